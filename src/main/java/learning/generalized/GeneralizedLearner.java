package learning.generalized;

import java.util.ArrayList;
import java.util.List;

import learning.DataOracle;
import learning.EvaluationException;
import learning.Evaluator;
import learning.Hypothesis;
import learning.Learner;

/**
 * A generic generalized learning algorithm
 * 
 * Implements a generic active generalized learning algorithm for learning under 
 * bounded asymmetric noise
 */
public abstract class GeneralizedLearner extends Learner {

	/**
	 * The tested noise rates for positive noise
	 */
	protected double[] positiveNoiseRates;
	
	/**
	 * The tested noise rates for negative noise
	 */
	protected double[] negativeNoiseRates;
	
	/**
	 * The results
	 */
	protected Hypothesis[][] results;
	
	/**
	 * The optimal result
	 */
	protected int optimalResultPos;
		
	/**
	 * The optimal result
	 */
	protected int optimalResultNeg;
		
	/**
	 * The optimal results if more than one, necessary for calculation optimal noise rates
	 */
	protected List<Integer> optimalResultsPos;
		
	/**
	 * The optimal results if more than one, necessary for calculation optimal noise rates
	 */
	protected List<Integer> optimalResultsNeg;

	
	/**
	 * Instantiates a new generalized learner
	 *
	 * @param epsilon the epsilon error parameter
	 * @param evaluator the evaluator
	 * @param positiveNoiseRates the tested positive noise rates
	 * @param negativeNoiseRates the tested negative noise rates
	 */
	public GeneralizedLearner(double epsilon, Evaluator evaluator, double[] positiveNoiseRates, double[] negativeNoiseRates) {
		super(epsilon, evaluator);
		this.positiveNoiseRates = positiveNoiseRates;
		this.negativeNoiseRates = negativeNoiseRates;
		// -1 means nothing is selected yet. Until selectHypothesis finds an error below 1, the
		// getters that index with these fields throw ArrayIndexOutOfBoundsException.
		optimalResultNeg = -1;
		optimalResultPos = -1;
		results = null;
	}

	@Override
	protected void createQueryEvaluator(DataOracle oracle) {
		queryEvaluator = new GeneralizedQueryEvaluator(oracle);
		((GeneralizedQueryEvaluator) queryEvaluator).setNoiseRates(positiveNoiseRates, negativeNoiseRates);
		// Reset for every new oracle, so indices from an earlier run are not reused with new
		// results.
		optimalResultNeg= -1;
		optimalResultPos = -1;
	}
	
	/**
	 * Gets the estimated negative noise rate
	 * 
	 * @return the estimated negative noise rate
	 */
	public double getEstimatedNegativeNoiseRate() {
		return negativeNoiseRates[optimalResultNeg];
	}

	/**
	 * Gets the estimated noise rates
	 * 
	 * @return the estimated noise rates as array of form [[pos noise, neg noise]]
	 */
	public double[][] getEstimatedNoiseRates() {
		// The two lists are filled in lockstep, so entry i of both names one tied pair. They are
		// null until selectHypothesis has run.
		double[][] noiseRates = new double[optimalResultsPos.size()][2];
		for (int i=0; i<optimalResultsPos.size(); i++) {
			noiseRates[i][0] = positiveNoiseRates[optimalResultsPos.get(i)];
			noiseRates[i][1] = negativeNoiseRates[optimalResultsNeg.get(i)];
		}
		return noiseRates;
	}

	/**
	 * Gets the estimated positive noise rate
	 * 
	 * @return the estimated positive noise rate
	 */
	public double getEstimatedPositiveNoiseRate() {
		return positiveNoiseRates[optimalResultPos];
	}

	/**
	 * Get the best found hypothesis. If more than one best hypothesis was found, 
	 * the first used for calculation optimal noise rates is returned
	 * 
	 * @return the hypothesis
	 */
	@Override
	public Hypothesis getResult() {
		// This is the first pair that reached the minimum, because later ties only append to the
		// lists.
		return results[optimalResultPos][optimalResultNeg];
	}

	@Override
	protected void selectHypothesis() {
		// Starting at 1 means only an error strictly below 1 selects a pair. If none does, the
		// optimal indices keep their previous values.
		error = 1.;
		double curError = 1.;
		optimalResultsPos = new ArrayList<Integer>();
		optimalResultsNeg = new ArrayList<Integer>();
		evaluator.setOracle(evaluationOracle);
		double[][] errors= new double[positiveNoiseRates.length][negativeNoiseRates.length];
		for (int i=0; i<positiveNoiseRates.length; i++)
		for (int j=0; j<negativeNoiseRates.length; j++) {
			evaluator.setHypothesis(results[i][j]);
			try {
				curError = evaluator.evalError(numEval);
				errors[i][j] = curError;
			} catch (EvaluationException e) {
				System.err.println("An exception occured during the selection of the hypotheses");
				// 2 is above any real error, so a failed evaluation can neither win nor tie.
				curError = 2.;
				errors[i][j] = 2.;
			}
			// The strict comparison keeps the first minimum in row-major order, with positive
			// rates outer and negative rates inner.
			if (curError < error) {
				error = curError;
				optimalResultPos = i;
				optimalResultNeg = j;
				optimalResultsPos.clear();
				optimalResultsPos.add(i);
				optimalResultsNeg.clear();
				optimalResultsNeg.add(j);
			}
			else if (curError == error) {
				optimalResultsPos.add(i);
				optimalResultsNeg.add(j);
			}
		}
		
	}
}
