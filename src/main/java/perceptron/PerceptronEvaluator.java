package perceptron;

import learning.EvaluationException;
import learning.Evaluator;

/**
 * An evaluator for perceptrons.
 * 
 * A evaluator for calculating the classification of a sample by a given perceptron hypothesis.
 */
public class PerceptronEvaluator extends Evaluator {

	/* 
	 * @see learning.Evaluator#eval(java.lang.Object[])
	 */
	@Override
	public boolean eval(Object[] values) throws EvaluationException {
		if (!(hypothesis instanceof PerceptronHypothesis)) {
			throw new EvaluationException("Hypothesis must be a PerceptronHypothesis");
		}
		// Double is final, so the array must have been created as Double[]. A Object[] holding
		// Doubles fails this check.
		if (!(values instanceof Double[])) {
			throw new EvaluationException("Sample must contain Booleans");
		}
		if (values.length != hypothesis.getDimension()) {
			throw new EvaluationException("Wrong sample dimension");
		}
		double[] doubleValues = new double[values.length];
		for (int i=0; i<values.length; i++) {
			doubleValues[i] = (Double) values[i];
		}
		// There is no offset, so the hyperplane passes through the origin. Points lying on it,
		// with product 0, count as positive.
		if (0 <= LinearAlgebra.scalarProduct(doubleValues, ((PerceptronHypothesis) hypothesis).getNormalVector())) {
			return true;
		}
		return false;
	}

}
