package conj;

import learning.EvaluationException;
import learning.Evaluator;

/**
 * Evaluates a ConjunctionHypothesis whose literals are -1 (negated), 0 (absent) or 1 (positive).
 */
public class ConjunctionEvaluator extends Evaluator {

	/**
	 * The checks run in this order so that both casts below cannot fail. A null element in values
	 * still fails when it is unboxed.
	 */
	public boolean eval(Object[] values) throws EvaluationException {
		boolean stillTrue;

		// make sure the hypothesis is set to a ConjunctionHypothesis
		if (!(this.hypothesis instanceof ConjunctionHypothesis))
			throw new EvaluationException("Hypothesis must be a ConjunctionHypothesis");

		// make sure the sample contains Booleans
		if (!(values instanceof Boolean[]))
			throw new EvaluationException("Sample must contain Booleans");

		// make sure hypothesis and sample have the same length
		if (values.length != this.hypothesis.getDimension())
			throw new EvaluationException("Wrong sample dimension");

		ConjunctionHypothesis conjHypothesis = (ConjunctionHypothesis) this.hypothesis;

		// the hypothesis is true until it is proved false
		stillTrue = true;

		// iterate through all the literals in the conjunction part of the hypothesis
		for (int i = 0; i < conjHypothesis.getDimension(); i++) {
			// if the literal is negative, the attribute has to be false
			if (conjHypothesis.getLiteral(i) == -1)
				stillTrue &= !(Boolean)values[i];
			// if the literal is positive, the attribute has to be true
			else if (conjHypothesis.getLiteral(i) == 1)
				stillTrue &= (Boolean)values[i];
			// it is possible that the value of the literal is zero;
			// that simply means it is irrelevant
		}

		// everything is fine, no exceptions or negativ assumption lead to false
		// so the hypothesis is true
		return stillTrue;
	}
}
