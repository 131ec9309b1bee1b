package learning.stat;

import learning.DataOracle;
import learning.EvaluationException;
import learning.Evaluator;
import learning.Hypothesis;
import learning.Learner;

/**
 * A Statistical Query Learner
 * 
 * Generates a generic active statistical query learning algorithm 
 * for learning under bounded symmetric noise
 */
public abstract class StatLearner extends Learner {

	/**
	 * The number of tested noise rates
	 */
	protected int noiseSteps;
	
	/**
	 * The tested noise rates
	 */
	protected double[] noiseRates;
	
	/**
	 * The results
	 */
	protected Hypothesis[] results;
	
	/**
	 * The optimal result
	 */
	protected int optimalResult;

	/**
	 * Instantiates a new statistal learner
	 * 
	 * @param epsilon the epsilon error parameter
	 * @param minNoise the minimum tested noise rate
	 * @param maxNoise the maximum tested noise rate
	 * @param noiseSteps the number of tested noise steps between min and max noise rate
	 * @param evaluator the evaluator for the selection algorithm
	 */
	protected StatLearner(double epsilon, double minNoise, double maxNoise, int noiseSteps, Evaluator evaluator) {
		super(epsilon, evaluator);
		this.noiseSteps = noiseSteps;
		noiseRates = new double[noiseSteps];
		for (int i = 0; i < noiseSteps; i++) {
			// The rates are evenly spaced and include both ends. For example, min 0, max 0.4 and
			// 41 steps give a step of 0.01, so the rates are 0, 0.01, ..., 0.4. noiseSteps 1
			// divides by zero and yields NaN.
			noiseRates[i] = minNoise + ((maxNoise - minNoise) / (noiseSteps - 1)) * i;
		}
	}

	@Override
	protected void createQueryEvaluator(DataOracle oracle) {
		queryEvaluator = new StatQueryEvaluator(oracle);
		((StatQueryEvaluator) queryEvaluator).setNoiseRates(noiseRates);
	}

	/**
	 * Gets the estimated noise rate
	 * 
	 * @return the estimated noise rate
	 */
	public double getEstimatedNoiseRate() {
		return noiseRates[optimalResult];
	}

	/**
	 * Get the best found hypothesis
	 * 
	 * @return the hypothesis
	 */
	@Override
	public Hypothesis getResult() {
		return results[optimalResult];
	}

	@Override
	protected void selectHypothesis() {
		// Only an error strictly below 1 selects a result. If none does, optimalResult keeps its
		// previous value, which is 0 initially.
		error = 1.;
		double curError = 1.;
		evaluator.setOracle(evaluationOracle);
		for (int j = 0; j < noiseSteps; j++) {
			evaluator.setHypothesis(results[j]);
			try {
				curError = evaluator.evalError(numEval);
			} catch (EvaluationException e) {
				System.err.println("An exception occured during the selection of the hypotheses");
				// 2 exceeds any real error, so a failed evaluation is never chosen.
				curError = 2.;
			}
			// The strict comparison keeps the first of equal minima.
			if (curError < error) {
				error = curError;
				optimalResult = j;
			}
		}
		
	}
}
