/*
 * Samples come unchanged from ConjunctionOracle; isInClause tests whether bit literal of clauseNo
 * is set.
 */
package cnf;

import conj.ConjunctionHypothesis;
import conj.ConjunctionOracle;

import learning.Sample;

public class CNFOracle extends ConjunctionOracle {

	public CNFOracle(ConjunctionHypothesis hypothesis) {
		super(hypothesis);

	}

	public Sample getSample(){
		return super.getSample();
	}

	boolean isInClause(int clauseNo, int literal){
		if ((clauseNo & (1<<literal)) != 0)
			return true;
		return false;
	}
}
