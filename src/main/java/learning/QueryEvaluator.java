/*
 * Base for query evaluators that holds the source oracle, a query function chi and an evaluation
 * count. The count defaults to 1000 until setNumEval changes it, and chi stays null until setChi
 * is called.
 */
package learning;

/**
 * Basic Implementation of a Query Evaluator
 * 
 * 
 */
public abstract class QueryEvaluator {

	protected QueryFunction chi;
	protected DataOracle oracle;
	protected int numEval;
	
	protected QueryEvaluator(DataOracle oracle){
		this.oracle = oracle;
		this.numEval = 1000;
	}
	
	public DataOracle getOracle() {
		return oracle;
	}
	
	public QueryFunction getQueryFunction() {
		return this.chi;
	}
	
	/**
	 * Initializes chi
	 * @param chi
	 */
	public void setChi(QueryFunction chi) {
		this.chi = chi;		
	}
	
	public void setNumEval(int numEval){
		this.numEval = numEval;
	}
	
}
