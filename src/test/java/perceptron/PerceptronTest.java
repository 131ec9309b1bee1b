/*
 * Trains the plain and the generalized perceptron learner on noisy samples of a fixed hyperplane
 * and requires their error against a sampler with rate 0.0 to stay below 0.2. It also checks that
 * the evaluator and ProbError reject a missing hypothesis and samples of the wrong type or length.
 */
package perceptron;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import learning.DiscreteOracle;
import learning.EvaluationException;
import learning.Hypothesis;
import learning.RandomOracle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PerceptronTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static PerceptronHypothesis target() {
		// Squares sum to 2.02, so normalize divides each entry by about 1.421 to give unit length.
		double[] normal = { 0.5, -1., 0.3, 0.8, -0.2 };
		LinearAlgebra.normalize(normal);
		PerceptronHypothesis hypothesis = new PerceptronHypothesis();
		hypothesis.setNormalVector(normal);
		return hypothesis;
	}

	/**
	 * Writing n samples to a file and reloading them gives the learner a fixed sample.
	 */
	DiscreteOracle sample(RandomOracle oracle, int n) throws Exception {
		String file = folder.newFile().getPath();
		oracle.writeSampleFile(file, n);
		DiscreteOracle sample = new DiscreteOracle();
		sample.loadSamples(file);
		return sample;
	}

	double noiseFreeError(PerceptronHypothesis target, Hypothesis result) throws Exception {
		PerceptronEvaluator evaluator = new PerceptronEvaluator();
		// Sampling with the first argument 0.0 instead of the 0.2 or 0.1 used for training.
		evaluator.setOracle(new PerceptronOracle(0.0, target));
		evaluator.setHypothesis(result);
		return evaluator.evalError(10000);
	}

	/**
	 * PerceptronRunner: a random hyperplane errs on about half of the samples
	 */
	@Test
	public void statLearnerLearnsFromSampleFile() throws Exception {
		PerceptronHypothesis target = target();
		PerceptronLearner learner = new PerceptronLearner();
		learner.learn(sample(new PerceptronOracle(0.2, target), 2000));
		// A random hyperplane errs on about half of the samples, so 0.2 needs real learning.
		assertTrue(noiseFreeError(target, learner.getResult()) < 0.2);
	}

	/**
	 * PerceptronRunnerGeneralized
	 */
	@Test
	public void generalizedLearnerLearnsFromSampleFile() throws Exception {
		PerceptronHypothesis target = target();
		double[] noiseRates = { 0.0, 0.1, 0.2 };
		PerceptronLearnerGeneralized learner = new PerceptronLearnerGeneralized(0.01, noiseRates, noiseRates);
		// Sampling with two rates, 0.1 and 0.2, where the plain learner's test passes one.
		learner.learn(sample(new PerceptronOracle(0.1, 0.2, target), 5000));
		assertTrue(noiseFreeError(target, learner.getResult()) < 0.2);
	}

	@Test
	public void rejectsWrongHypothesisAndSamples() {
		PerceptronEvaluator evaluator = new PerceptronEvaluator();
		// No hypothesis is set yet.
		assertThrows(EvaluationException.class, () -> evaluator.eval(new Double[] { 1. }));
		evaluator.setHypothesis(target());
		assertThrows(EvaluationException.class, () -> evaluator.eval(new Boolean[] { true }));
		// One value against a five-dimensional normal vector.
		assertThrows(EvaluationException.class, () -> evaluator.eval(new Double[] { 1. }));

		assertThrows(EvaluationException.class, () -> new ProbError().eval(new Boolean[] { true }, true));
	}
}
