/*
 * Stores a conjunction as one status per attribute: 1 requires the attribute to be true, -1
 * requires it to be false, and 0 leaves it out. print names attributes from 1, so index 0 prints
 * as x1.
 */
package conj;

import learning.Hypothesis;

public class ConjunctionHypothesis implements Hypothesis {

	int conjunction[];

	public ConjunctionHypothesis(int dimSamples) {
		this.conjunction = new int[dimSamples];
	}

	public int getDimension() {
		return this.conjunction.length;
	}
	public int getLiteral(int i) {
		return this.conjunction[i];
	}

	public void print() {
		for (int i=0; i < this.conjunction.length; i++) {
			if (this.conjunction[i] == 1)
				System.out.print("x" + (i+1) + " ");
			if (this.conjunction[i] == -1)
				System.out.print("not(x" + (i+1) + ") ");
		}
		System.out.println();
	}

	/**
	 * Statuses outside -1..1 are ignored and leave the old value in place.
	 */
	public void setLiteral(int i, int status) {
		if (status < -1 || status > 1)
			return; // illegal status
		this.conjunction[i] = status;
	}
}
