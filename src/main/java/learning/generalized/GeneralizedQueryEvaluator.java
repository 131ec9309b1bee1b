package learning.generalized;

import learning.DataOracle;
import learning.EvaluationException;
import learning.QueryEvaluator;
import learning.Sample;

/**
 * An query evaluator for generalized learning
 * 
 * Generates an evaluator for estimating the average error on the hypothesis space 
 * for different assumed noise rates
 */
public class GeneralizedQueryEvaluator extends QueryEvaluator {

	/**
	 * The tested negative noise rates
	 */
	protected double[] negativeNoiseRates;

	
	/**
	 * The tested positive noise rates
	 */
	protected double[] positiveNoiseRates;


	/**
	 * Instantiates a new query evaluator for generalized learning
	 *
	 * @param oracle the data oracle
	 */
	public GeneralizedQueryEvaluator(DataOracle oracle) {
		super(oracle);
		positiveNoiseRates = null;
		negativeNoiseRates = null;
	}

	public double[][] query() throws EvaluationException {
		return query(numEval);
	}
	
	/**
	 * Estimate the probabilities for different positive and negative noise rates
	 *
	 * @param iNumEval overwrites the internal sample size
	 * @return the corresponding different noise rate probabilities as array of type [[pos noise][neg noise]]
	 * @throws EvaluationException
	 *             when the query cannot succeed with the given hypothesis and oracle
	 */
	public double[][] query(int iNumEval) throws EvaluationException {
		// setNoiseRates must be called before querying, because the constructor leaves both arrays
		// null.
		if (negativeNoiseRates == null || positiveNoiseRates == null) {
			throw new EvaluationException("Noise rates not defined");
		}

		int counterClassificationTrue = 0;
		int counterClassificationFalse = 0;
		// In counterEVab, a is the observed label (1 = true) and b is the label passed to chi. A
		// single sample can raise both counters of its label.
		int counterEV11 = 0;
		int counterEV01 = 0;
		int counterEV00 = 0;
		int counterEV10 = 0;
		for (int i=0; i<iNumEval; i++) {
			Sample sample = oracle.getSample();
			if (sample.getClassification()) {
				counterClassificationTrue++;
				if (chi.eval(sample.getValue(), true)) {
					counterEV11++;
				}
				if (chi.eval(sample.getValue(), false)) {
					counterEV10++;
				}
			} else {
				counterClassificationFalse++;
				if (chi.eval(sample.getValue(), true)) {
					counterEV01++;
				}
				if (chi.eval(sample.getValue(), false)) {
					counterEV00++;
				}				
			}				
		}
		
		// Each count is divided by the total iNumEval, not by the class count, so these are joint
		// frequencies. An iNumEval of 0 gives NaN.
		double estimatedValue00 = ((double) counterEV00) / iNumEval;
		double estimatedValue01 = ((double) counterEV01) / iNumEval;
		double estimatedValue10 = ((double) counterEV10) / iNumEval;
		double estimatedValue11 = ((double) counterEV11) / iNumEval;
		
		double[][] estimatedValues = new double[positiveNoiseRates.length][negativeNoiseRates.length];
		for (int i=0; i<positiveNoiseRates.length; i++)
		for (int j=0; j<negativeNoiseRates.length; j++) {
		// term1 uses positive-labelled samples with negative rate j, and term2 uses
		// negative-labelled samples with positive rate i. For example, rates pos 0.2 and neg 0.1
		// with EV11 0.3, EV01 0.05, EV00 0.4, EV10 0.1 give (0.265 + 0.30) / 0.7 ≈ 0.807. Rates
		// summing to 1 make the denominator zero.
		double term1 = (1-negativeNoiseRates[j]) * estimatedValue11 - negativeNoiseRates[j] * estimatedValue01;
		double term2 = (1-positiveNoiseRates[i]) * estimatedValue00 - positiveNoiseRates[i] * estimatedValue10;
		estimatedValues[i][j] = 
					(term1 + term2)
					/ (1 - negativeNoiseRates[j] - positiveNoiseRates[i]);
		}
		
		return estimatedValues;
	}

	/**
	 * Sets the tested noise rates
	 * 
	 * @param positiveNoiseRates the tested postive noise rates
	 * @param negativeNoiseRates the tested negative noise rates
	 */
	public void setNoiseRates(double[] positiveNoiseRates, double[] negativeNoiseRates) {
		// The arrays are stored by reference, not copied.
		this.positiveNoiseRates = positiveNoiseRates;
		this.negativeNoiseRates = negativeNoiseRates;
	}

}
