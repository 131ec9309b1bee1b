/*
 * Holds an axis-parallel box as a lower and an upper bound per axis. Both arrays get the length
 * passed to the constructor, and every bound starts at 0.0 until a setter changes it.
 */
package rect;

import learning.Hypothesis;

public class RectangleHypothesis implements Hypothesis
{
	double[] lowerBounds;
	double[] upperBounds;
	
	public RectangleHypothesis(int dimension)
	{
		lowerBounds = new double[dimension];
		upperBounds = new double[dimension];
	}
	
	@Override
	public int getDimension()
	{
		return lowerBounds.length;
	}
	
	public double getLower(int i)
	{
		return lowerBounds[i];
	}
	
	public double getUpper(int i)
	{
		return upperBounds[i];
	}

	public void print()
	{
		System.out.print("Lower Bound: ");
		for (int i=0; i<lowerBounds.length; i++)
			System.out.format("%.1f ",lowerBounds[i]);
		System.out.println();
		
		System.out.print("Upper Bound: ");
		// Both arrays have the same length, so lowerBounds.length also bounds this loop over the
		// upper bounds.
		for (int i=0; i<lowerBounds.length; i++)
			System.out.format("%.1f ",upperBounds[i]);
		System.out.println();
	}
	
	public void setLowerBound(int axis,double bound)
	{
		lowerBounds[axis] = bound;
	}
	
	public void setUpperBound(int axis,double bound)
	{
		upperBounds[axis] = bound;
	}
}
