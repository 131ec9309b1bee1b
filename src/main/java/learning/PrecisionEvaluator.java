/*
 * An evaluator that returns false for every sample, so each positive counts as a false negative.
 */
package learning;

public class PrecisionEvaluator extends Evaluator {

	@Override
	public boolean eval(Object[] value) throws EvaluationException {
		return false;
	}

}
