/*
 * Answers a query that is true only for a positive sample whose value on the chosen axis lies
 * within the closed interval [lowerBound, upperBound]. A negative sample always gives false.
 */
package rect;

import learning.EvaluationException;
import learning.QueryFunction;

public class ProbInterval implements QueryFunction {

	/**
	 * This is an index into the sample array, so it must be smaller than the sample's length.
	 */
	int current;
	double lowerBound;
	double upperBound;
	
	@Override
	public boolean eval(Object[] values, boolean classification) throws EvaluationException
	{
		// Make sure the sample is valid
		if (!(values instanceof Double[]))
			throw new EvaluationException("Sample must contain Doubles");
		
		Double[] daValues = (Double[])values;
		
		if (classification)
			if (daValues[current] < lowerBound || daValues[current] > upperBound)
				return false;
			else
				return true;
		else
			return false;
	}
	
	public void setAxis(int axis) 
	{
		current = axis;
	}
	
	public void setInterval(double lowerBound, double upperBound) 
	{
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}

}
