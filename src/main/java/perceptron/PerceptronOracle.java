package perceptron;

import java.util.Random;

import learning.EvaluationException;
import learning.RandomOracle;
import learning.Sample;

/**
 * A data oracle for a given perceptron.
 * 
 * Draws samples classified by a perceptron, without noise or with fixed asymmetric noise.
 * The dimension and classification hyperplane are fixed by the given hypothesis.
 * The sample values are drawn uniformly random from \([-1,1]^n\)
 */
public class PerceptronOracle extends RandomOracle {
	
	/**
	 * The dimension of the hypothesis.
	 */
	int dimension;

	/**
	 * The internal random generator
	 */
	Random random;

	/**
	 * The internal evaluator
	 */
	PerceptronEvaluator evaluator;

	/**
	 * The positive noise rate
	 */
	double positiveNoiseRate;

	/**
	 * The negative noise rate
	 */
	double negativeNoiseRate;

	/**
	 * Instantiates a new perceptron oracle without noise.
	 * The noise rates are set to zero.
	 * 
	 * @param hypothesis the target hypothesis
	 */
	public PerceptronOracle(PerceptronHypothesis hypothesis) {
		this(0., 0., hypothesis);
	}

	/**
	 * Instantiates a new perceptron oracle with symmetric noise.
	 * The noise rates are set to noiseRate.
	 * 
	 * @param noiseRate the symmetric noise rate
	 * @param hypothesis the target hypothesis
	 */
	public PerceptronOracle(double noiseRate, PerceptronHypothesis hypothesis) {
		this(noiseRate, noiseRate, hypothesis);
	}

	/**
	 * Instantiates a new perceptron oracle.
	 * 
	 * @param positiveNoiseRate the positive noise rate
	 * @param negativeNoiseRate the negative noise rate
	 * @param hypothesis the target hypothesis
	 */
	public PerceptronOracle(double positiveNoiseRate, double negativeNoiseRate, PerceptronHypothesis hypothesis) {
		this.positiveNoiseRate = positiveNoiseRate;
		this.negativeNoiseRate = negativeNoiseRate;
		// The dimension is fixed here. Every sample has exactly as many coordinates as the target
		// normal vector.
		dimension = hypothesis.getDimension();
		evaluator = new PerceptronEvaluator();
		evaluator.setHypothesis(hypothesis);
		// The generator is unseeded, so the samples differ from run to run.
		random = new Random();
	}

	/* 
	 * @see learning.DataOracle#getSample()
	 */
	@Override
	public Sample getSample() {
		
		Double[] values = new Double[dimension];
		boolean classification = false;
		for (int i=0; i<dimension; i++) {
			// nextDouble lies in [0,1), so each coordinate lies in [-1,1).
			values[i] = (2*random.nextDouble())-1;
		}
		try {
			// If evaluation fails, classification stays false and the sample goes on with the
			// negative label.
			classification = evaluator.eval(values);
		} catch (EvaluationException e) {
			System.err.println("This error should absolutly not happen.");
			e.printStackTrace();
		}
		
		// The flip probability depends on the true label, so this models asymmetric noise. A rate
		// of 0 never flips and a rate of 1 or more always flips.
		if (classification) {
			if (positiveNoiseRate > random.nextDouble()) {
				classification = !classification;
			}
		}
		else if (negativeNoiseRate > random.nextDouble()) {
			classification = !classification;
		}
		
		return new Sample(values, classification);
	}
}
