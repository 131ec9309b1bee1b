/*
 * Holds a CNF formula as a list of integer clauses, where bit i of a clause marks variable x_i as
 * present, and prints each clause in parentheses.
 */
package cnf;

import java.util.List;

import learning.Hypothesis;

public class CNFHypothesis implements Hypothesis {

	protected int dimension;
	protected List<Integer> clauses;

	@Override
	public int getDimension() {
		return 0;
	}

	/**
	 * True when bit literal of clauseNo is set; for example, clause 6 (binary 110) contains
	 * literals 1 and 2.
	 */
	boolean isInClause(int clauseNo, int literal){
		if ((clauseNo & (1<<literal)) != 0)
			return true;
		return false;
	}

	public void printHypothesis(){

		for (Integer clause : clauses) {
			boolean firstInClause = true;
			System.out.print("( ");
			for (int i = 0; i < dimension; i++) {
				if (isInClause(clause, i)){
					if (firstInClause){
						System.out.print("x_"+i);
						firstInClause = false;
					}else{
						System.out.print("or x_"+i);
					}
				}
			}
			System.out.print(") ");
		}
	}
}
