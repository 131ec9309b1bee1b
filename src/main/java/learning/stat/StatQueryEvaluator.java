package learning.stat;

import learning.DataOracle;
import learning.EvaluationException;
import learning.QueryEvaluator;
import learning.Sample;

/**
 * An query evaluator for statistical learning
 * 
 * Generates an evaluator for estimating the average error on the hypothesis space 
 * for different assumed noise rates
 */
public class StatQueryEvaluator extends QueryEvaluator {

	/**
	 * The tested noise rates
	 */
	protected double[] noiseRates;

	/**
	 * Instantiates a new query evaluator for statistical learning
	 *
	 * @param oracle the data oracle
	 */
	public StatQueryEvaluator(DataOracle oracle) {
		super(oracle);
	}

	public double[] query() throws EvaluationException {
		return query(numEval);
	}
	
	/**
	 * Estimate the probabilities for different noise rates
	 *
	 * @param numEval overwrites the internal sample size
	 * @return the corresponding different noise rate probabilities
	 * @throws EvaluationException
	 *             when the query cannot succeed with the given hypothesis and oracle
	 */
	public double[] query(int numEval) throws EvaluationException {

		// countPCN counts samples where chi holds for the observed label. countp1 counts samples
		// where chi differs between the two labels. countPX2 counts samples where chi is true for
		// both labels.
		int countPCN = 0;
		int countp1 = 0;
		int countPX2 = 0;
		for (int i=0; i<numEval; i++) {
			Sample sample = oracle.getSample();
			if (chi.eval(sample.getValue(), sample.getClassification())) {
				countPCN++;
			}
			if (chi.eval(sample.getValue(), false) != chi.eval(sample.getValue(), true)) {
				countp1++;
			} else {
				if (chi.eval(sample.getValue(), false)) {
					countPX2++;
				}				
			}
		}
		
		double PCN = ((double) countPCN) / numEval;
		// PX2 is taken only over samples whose chi does not depend on the label.
		double PX2 = countPX2 / ((double) numEval - countp1);
		//if PX2 is NaN (i.e. count p1=n) set PX2 to 0
		if (Double.isNaN(PX2)) {
			PX2 = 0;
		}
		double p1 = ((double) countp1) / numEval; 
		double p2 = 1.-p1;
		
		double[] daProbabilities = new double[noiseRates.length];
		for (int i = 0; i < noiseRates.length; i++) {
			// For example, PCN 0.3, p1 0.8, PX2 0.5 and rate 0.1 give (0.3 - 0.1 - 0.08) / 0.8 +
			// 0.1 = 0.25. A rate of 0.5 makes the denominator zero. noiseRates must be set first.
			daProbabilities[i] = 
					(PCN - p2 * PX2 - p1 * noiseRates[i])
					/ (1 - 2 * noiseRates[i])
					+ p2 * PX2;
		}
		return daProbabilities;
	}

	/**
	 * Sets the tested noise rates
	 * 
	 * @param noiseRates the tested noise rates
	 */
	public void setNoiseRates(double[] noiseRates) {
		this.noiseRates = noiseRates;
	}

}
