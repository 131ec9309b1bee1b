/*
 * Statistical-query predicate that is true for a positively labelled sample in which literal
 * current is false: for current 3, attribute index 2 is false, and for -3, it is true.
 */
package conj;

import learning.EvaluationException;
import learning.QueryFunction;

public class ProbLiteralZero implements QueryFunction {

	int current;

	public boolean eval(Object[] values, boolean classification)
			throws EvaluationException {
		// make sure the sample contains Booleans
		if (!(values instanceof Boolean[]))
			throw new EvaluationException("Sample must contain Booleans");

		Boolean[] booleanValues = (Boolean[]) values;

		if (classification) {
			if (this.current > 0) {
				if (booleanValues[this.current - 1] == false) {
					return true;
				}
			}
			else {
				if (booleanValues[-1 * this.current - 1] == true) {
					return true;
				}
			}
		}
		return false;
	}

	void setCurrent(int i) {
		current = i;
	}
}
