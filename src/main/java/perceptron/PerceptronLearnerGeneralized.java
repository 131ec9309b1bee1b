package perceptron;

import learning.EvaluationException;
import learning.generalized.GeneralizedLearner;
import learning.generalized.GeneralizedQueryEvaluator;

/**
 * A Learner for perceptrons in the generalized framework
 * 
 * Generates an active generalized learning algorithm for perceptrons
 * under bounded asymmetric noise. For each different combination of positive and negative 
 * noise rates, an independent hypothesis is calculated.
 */
public class PerceptronLearnerGeneralized extends GeneralizedLearner {

	/**
	 * Instantiates a new perceptron generalized learner.
	 * 
	 * @param epsilon the epsilon error parameter
	 * @param positiveNoiseRates the positive noise rates to test
	 * @param negativeNoiseRates the negative noise rates to test
	 */
	public PerceptronLearnerGeneralized(double epsilon, double[] positiveNoiseRates, double[] negativeNoiseRates) {
		super(epsilon, new PerceptronEvaluator(), positiveNoiseRates, negativeNoiseRates);
	}

	/* 
	 * @see learning.Learner#calculateHypothesis()
	 */
	@Override
	protected void calculateHypothesis() throws EvaluationException {
	
		int numPosNoise = positiveNoiseRates.length;
		int numNegNoise = negativeNoiseRates.length;
		//generate the angle's of all normal vectors in needed basis and apply probabilistical error function
		double[][][] errors = new double[dimSamples][numPosNoise][numNegNoise];
		ProbError estmimateError = new ProbError();
		// One chi instance serves every axis. setCurrent retargets it between queries, so these
		// queries must not overlap.
		queryEvaluator.setChi(estmimateError);
		for (int i=0; i<dimSamples; i++) {
			estmimateError.setCurrent(i);
			// Each query returns a [positive][negative] grid for axis i. This relies on
			// createQueryEvaluator having set the noise rates.
			errors[i] = ((GeneralizedQueryEvaluator) queryEvaluator).query();
		}
			
		//construct the hypothesen
		results = new PerceptronHypothesis[numPosNoise][numNegNoise];
		for (int i=0; i<numPosNoise; i++)
		for (int j=0; j<numNegNoise; j++) {
			double[] normalVector = new double[dimSamples];
			for (int k=0; k<dimSamples; k++) {
				// The same angle mapping applies per pair: an estimate e gives the component
				// cos(π·e).
				normalVector[k] = Math.cos(Math.PI * errors[k][i][j]);
			}
			// Scaling does not change which side of the hyperplane a point is on. Each rate pair
			// gets its own independent hypothesis.
			LinearAlgebra.normalize(normalVector);
			results[i][j] = new PerceptronHypothesis();
			((PerceptronHypothesis) results[i][j]).setNormalVector(normalVector);			
		}
		
	}

}
