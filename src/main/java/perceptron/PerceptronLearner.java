package perceptron;

import learning.EvaluationException;
import learning.stat.StatLearner;
import learning.stat.StatQueryEvaluator;

/**
 * A Learner for perceptrons
 * 
 * Generates an active statistical query learning algorithm for perceptrons.
 */
public class PerceptronLearner extends StatLearner {

	/**
	 * Instantiates a new perceptron learner.
	 * 
	 * It will automatically test the noise rates between 0 and 0.4 with 41 steps
	 * and generates a hypothesis with epsilon=0.1
	 */
	public PerceptronLearner() {
		// The defaults give a noise step of (0.4 - 0) / 40 = 0.01.
		this(0.1, 0., 0.4, 41);
	}

	/**
	 * Instantiates a new perceptron learner with given options.
	 *
	 * @param epsilon the epsilon error parameter
	 * @param minNoise the minimum tested noise rate
	 * @param maxNoise the maximum tested noise rate
	 * @param noiseSteps the number of tested noise steps between min and max noise rate
	 */
	public PerceptronLearner(double epsilon, double minNoise, double maxNoise,
			int noiseSteps) {
		super(epsilon, minNoise, maxNoise, noiseSteps, new PerceptronEvaluator());
	}

	/* 
	 * @see learning.Learner#calculateHypothesis()
	 */
	@Override
	protected void calculateHypothesis() throws EvaluationException {
	
		//generate the angle's of all normal vectors in needed basis and apply probabilistical error function
		double[][] errors = new double[dimSamples][noiseSteps];
		ProbError estmimateError = new ProbError();
		queryEvaluator.setChi(estmimateError);
		// There is one query per coordinate axis, and each returns an estimate for every noise
		// rate. The single chi instance is retargeted by setCurrent, so the queries must run one
		// after another.
		for (int i=0; i<dimSamples; i++) {
			estmimateError.setCurrent(i);
			// This replaces the row allocated above with the array returned by query.
			errors[i] = ((StatQueryEvaluator) queryEvaluator).query();
		}
		
			
		//construct the hypothesen
		results = new PerceptronHypothesis[noiseSteps];
		for (int j=0; j<noiseSteps; j++) {
			double[] normalVector = new double[dimSamples];
			for (int i=0; i<dimSamples; i++) {
				// The estimate e becomes the angle π·e to axis i. e = 0 gives 1, e = 0.5 gives 0
				// and e = 1 gives -1.
				normalVector[i] = Math.cos(Math.PI * errors[i][j]);
			}
			// Only the direction matters, because positive scaling does not change the sign of the
			// scalar product used by the evaluator.
			LinearAlgebra.normalize(normalVector);
			//TODO: Add offset here, current implementation: offset hardcoded = 0.
			results[j] = new PerceptronHypothesis();
			((PerceptronHypothesis) results[j]).setNormalVector(normalVector);			
		}
		
	}

}
