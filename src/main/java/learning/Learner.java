package learning;

/**
 * Basic Implementation of a learning algorithm
 * 
 * 
 */

public abstract class Learner {

	protected double error;
	protected double epsilon;
	protected int dimSamples;
	protected QueryEvaluator queryEvaluator;
	protected int numSamples;
	protected int numEval;
	protected Evaluator evaluator;
	protected DataOracle oracle;
	
	protected DataOracle evaluationOracle;
	
	/**
	 * Constructor.
	 * 
	 * @param epsilon
	 *            The epsilon within which we ask for a hypothesis
	 * @param evaluator
	 *            The evaluator that evaluates our hypothesis
	 */
	protected Learner(double epsilon, Evaluator evaluator) {
		
		this.epsilon = epsilon;
		this.evaluator = evaluator;

	}

	/**
	 * The main method of the Learner which calculates the hypothesis.
	 */
	protected abstract void calculateHypothesis() throws EvaluationException;
	
	/**
	 * Creates the QueryEvaluator
	 * @param oracle
	 */
	protected abstract void createQueryEvaluator(DataOracle oracle);

	/**
	 * Returns the error of this Learner
	 * 
	 * @return
	 */
	public double getError() {
		return this.error;
	}


	/**
	 * Returns the hypothesis of this learner
	 * @return
	 */
	public abstract Hypothesis getResult();

	/**
	 * Sets up the statistics
	 * @param oracle The oracle to learn from
	 */
	protected void initStat(DataOracle oracle){		
		createQueryEvaluator(oracle);
		// A DiscreteOracle reports its size, while any other oracle is sampled 1000 times.
		if (oracle instanceof DiscreteOracle){			
			this.numSamples = ((DiscreteOracle) oracle).getNumSamples();
		} else{
			this.numSamples = 1000;
		}
		
		// This reads evaluationOracle, so learn must set it before calling initStat.
		if(evaluationOracle instanceof DiscreteOracle){			
			this.numEval = ((DiscreteOracle) evaluationOracle).getNumSamples();
		} else{
			this.numEval= 1000;
		}
		// The query evaluator receives the training sample count, not numEval.
		this.queryEvaluator.setNumEval(this.numSamples);
		
		// This draws one sample, which advances a DiscreteOracle's cursor and fails if the oracle
		// returns null.
		dimSamples = oracle.getSample().getDim();
		
		this.oracle = oracle;
	}

	/**
	 * Learns a hypothesis from the data provided by oracle
	 * @param oracle
	 * @throws EvaluationException
	 */
	public void learn(DataOracle oracle) throws EvaluationException {
		// The training data is also used for evaluation.
		learn(oracle, oracle);
	}
	
	/**
	 * Learns a hypothesis from the data provided by oracle and evaluates with a seperate oracle
	 * @param oracle The Oracle you learn from
	 * @param evaluationOracle The Oracle you evaluate with
	 * @throws EvaluationException
	 */
	public void learn(DataOracle oracle, DataOracle evaluationOracle) throws EvaluationException {
		// Steps run in this order: set the evaluation oracle, set up statistics, compute, then
		// select.
		this.evaluationOracle = evaluationOracle;
		initStat(oracle); 		
		calculateHypothesis();
		selectHypothesis();
	}
	
	/**
	 * Selects the best hypothesis
	 */
	protected abstract void selectHypothesis();

	/**
	 * Changes epsilon
	 * @param epsilon
	 */
	public void setEpsilon(double epsilon){
		this.epsilon=epsilon;
	}
}
