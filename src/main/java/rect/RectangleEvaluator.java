package rect;

import learning.EvaluationException;
import learning.Evaluator;

/**
 * A sample is inside only when every coordinate lies within its axis bounds. The bounds are
 * inclusive at both ends.
 */
public class RectangleEvaluator extends Evaluator {
	
	@Override
	public boolean eval(Object[] values) throws EvaluationException
	{
		// Make sure the hypothesis is a valid class
		if (!(hypothesis instanceof RectangleHypothesis))
			throw new EvaluationException("Hypothesis must be a RectangleHypothesis");

		// Make sure the sample is valid
		if (!(values instanceof Double[]))
			throw new EvaluationException("Sample must contain Doubles");
		
		// Make sure the dimension is right
		if (hypothesis.getDimension() != values.length)
			throw new EvaluationException("Wrong sample dimension");
		
		// Starts true so that each axis can only clear it. A zero-dimensional hypothesis therefore
		// accepts every sample.
		boolean stillTrue = true;
		
		Double[] doubleValues = (Double[])values;
		
		////////////////////////////////////////////////////////////////////////
		// Algorithm specific code
		for (int i = 0; i < hypothesis.getDimension(); i++)
			stillTrue = stillTrue && doubleValues[i] >= ((RectangleHypothesis)hypothesis).getLower(i)
								  && doubleValues[i] <= ((RectangleHypothesis)hypothesis).getUpper(i);
		////////////////////////////////////////////////////////////////////////

		return stillTrue;
	}

}
