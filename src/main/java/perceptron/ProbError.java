package perceptron;

import learning.EvaluationException;
import learning.QueryFunction;

/**
 * The probabilistical error function for perceptrons.
 * 
 * An charakter function defined by \(f(x,1) = [n_i x <0]\) and \(f(x,0) = [n_i x \ge 0]\),
 * \(n_i\) the currently selected basis vector and \(x\in\mathbb{R}^n\)
 */
public class ProbError implements QueryFunction {
	
	/**
	 * The current selected basis
	 */
	int current;

	@Override
	public boolean eval(Object[] values, boolean classification) throws EvaluationException {
		if (!(values instanceof Double[])) {
			throw new EvaluationException("Sample must contain Doubles");
		}
		
		double[] doubleValues = new double[values.length];
		// The basis is the unit vector of axis current, so the scalar product equals the
		// coordinate at current. If current is out of range, the product is always 0.
		double[] basis = new double[values.length];
		for (int i=0; i<values.length; i++) {
			doubleValues[i] = (Double) values[i];
			if (i==current) {
				basis[i] = 1.;
			} else {
				basis[i] = 0.;
			}
		}
		
		// Exactly one of the two labels holds for any sample. True holds for a negative coordinate
		// and false for a zero or positive one.
		if (classification) {
			if (LinearAlgebra.scalarProduct(doubleValues, basis) < 0) {
				return true;
			}
			return false;
		}
		if (LinearAlgebra.scalarProduct(doubleValues, basis) >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the currently chosen basis vector
	 * 
	 * @param i the index of the basis
	 */
	public void setCurrent(int i) {
		// This must be below the sample dimension for the basis to be non-zero.
		current = i;	
	}
		
}
