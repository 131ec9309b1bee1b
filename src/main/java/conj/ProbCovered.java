/*
 * Statistical-query predicate for the greedy cover: it is true for a negatively labelled sample in
 * which literal current is false and every cover literal is false too, with literals given as
 * signed 1-based attribute numbers.
 */
package conj;

import java.util.Set;

import learning.EvaluationException;
import learning.QueryFunction;

public class ProbCovered implements QueryFunction {

	Set<Integer> currentCover;

	int current;

	public boolean eval(Object[] values, boolean classification) throws EvaluationException {
		if (!(values instanceof Boolean[]))
			throw new EvaluationException("Sample must contain Booleans");

		if (classification)
			return false;

		Boolean[] baValues = (Boolean[]) values;

		// A current of 0 skips this check, so only the cover is tested.
		if ( current > 0 && baValues[current-1] )
			return false;
		if ( current < 0 && !baValues[current*-1-1] )
			return false;

		Integer cover[] = new Integer[currentCover.size()];
		currentCover.toArray(cover);

		for (int i=0; i < currentCover.size(); i++) {
			if ( cover[i] > 0 && baValues[cover[i]-1] )
				return false;
			if ( cover[i] < 0 && !baValues[-cover[i]-1])
				return false;
		}

		return true;
	}

	public void setCover(Set<Integer> cover) {
		this.currentCover = cover;
	}

	public void setCurrent(int current) {
		this.current = current;
	}
}
