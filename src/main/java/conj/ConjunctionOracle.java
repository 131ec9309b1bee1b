/*
 * Generates random Boolean samples biased toward a target conjunction, labels them with
 * ConjunctionEvaluator, and then flips labels with a noise rate chosen by the true label.
 */
package conj;

import java.util.Random;

import learning.EvaluationException;
import learning.RandomOracle;
import learning.Sample;

public class ConjunctionOracle extends RandomOracle {

	ConjunctionEvaluator evaluator;

	ConjunctionHypothesis hypothesis;

	int dimension;

	Random random;

	double positiveNoiseRate;

	double negativeNoiseRate;

	/**
	 * Noise-free oracle.
	 */
	public ConjunctionOracle(ConjunctionHypothesis hypothesis) {
		this(hypothesis, 0, 0);
	}

	/**
	 * One rate is used for both label classes.
	 */
	public ConjunctionOracle(ConjunctionHypothesis hypothesis, double noiseRate) {
		this(hypothesis, noiseRate, noiseRate);
	}


	public ConjunctionOracle(ConjunctionHypothesis hypothesis, double positiveNoiseRate, double negativeNoiseRate) {
		this.evaluator = new ConjunctionEvaluator();
		this.evaluator.setHypothesis(hypothesis);
		this.hypothesis = hypothesis;
		this.dimension = hypothesis.getDimension();
		this.random = new Random();
		this.positiveNoiseRate = positiveNoiseRate;
		this.negativeNoiseRate = negativeNoiseRate;
	}


	public Sample getSample() {
		boolean classification = true;
		double d;

		Boolean[] values = new Boolean[this.dimension];
		// Each attribute required by the conjunction matches it with probability 0.9 and the
		// others are fair coins; with three required attributes, a sample is labelled true about
		// 0.9^3 = 0.729 of the time before noise.
		for (int i = 0; i < this.dimension; i++) {
			if (this.hypothesis.getLiteral(i) < 0) {
				d = this.random.nextDouble();
				if (d < 0.9)
					values[i] = new Boolean(false);
				else
					values[i] = new Boolean(true);
			}
			if (this.hypothesis.getLiteral(i) > 0) {
				d = this.random.nextDouble();
				if (d < 0.9)
					values[i] = new Boolean(true);
				else
					values[i] = new Boolean(false);
			}
			if (this.hypothesis.getLiteral(i) == 0)
				values[i] = new Boolean(this.random.nextBoolean());
		}

		// If evaluation throws, the error is printed and the label stays true.
		try {
			classification = this.evaluator.eval(values);
		} catch (EvaluationException e) {
			System.err.println("This error should absolutly not happen.");
			e.printStackTrace();
		}


		// Positive labels flip with positiveNoiseRate and negative ones with negativeNoiseRate;
		// for example, a rate of 0.2 flips about one label in five.
		if (classification) {
			if (this.positiveNoiseRate > random.nextDouble())
				classification = !classification;
		} else {
			if (this.negativeNoiseRate > random.nextDouble())
				classification = !classification;
		}

		return new Sample(values, classification);
	}
}
