/*
 * Checks the rectangle learners against known axis-aligned boxes: samples are written by a noisy
 * RectangleOracle, reloaded from file, learned, and then measured against the same box and range
 * sampled with no rates passed. Further tests cover learning exact integer intervals from a CSV
 * file, the in-place sort of the generalized learner, and the evaluator's rejection of bad input.
 */
package rect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import learning.DiscreteDoubleOracle;
import learning.DiscreteOracle;
import learning.EvaluationException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RectangleTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The same bounds on every axis give the cube [lower,upper]^dim.
	 */
	static RectangleHypothesis box(int dim, double lower, double upper) {
		RectangleHypothesis hypothesis = new RectangleHypothesis(dim);
		for (int i = 0; i < dim; i++) {
			hypothesis.setLowerBound(i, lower);
			hypothesis.setUpperBound(i, upper);
		}
		return hypothesis;
	}

	DiscreteOracle sample(RectangleOracle oracle, int n) throws Exception {
		String file = folder.newFile().getPath();
		oracle.writeSampleFile(file, n);
		DiscreteOracle sample = new DiscreteOracle();
		sample.loadSamples(file);
		return sample;
	}

	/**
	 * The oracle here gets only the range and the target, without the rates used for training.
	 */
	double noiseFreeError(RectangleHypothesis target, double min, double max, Object result) throws Exception {
		RectangleEvaluator evaluator = new RectangleEvaluator();
		evaluator.setOracle(new RectangleOracle(min, max, target));
		evaluator.setHypothesis((RectangleHypothesis) result);
		return evaluator.evalError(10000);
	}

	/**
	 * RectangleRunner: the statistical learner within a given range
	 */
	@Test
	public void statLearnerLearnsFromSampleFile() throws Exception {
		// The box covers 0.8*0.8 = 64% of the unit square.
		RectangleHypothesis target = box(2, 0.1, 0.9);
		DiscreteOracle oracle = sample(new RectangleOracle(0.2, 0, 1, target), 2000);

		RectangleLearnerStat learner = new RectangleLearnerStat();
		// The learner searches within the same [0,1]^2 range the oracle samples from.
		learner.setRange(new double[] { 0, 0 }, new double[] { 1, 1 });
		learner.learn(oracle);
		// guessing "true" errs on 36% of the samples
		assertTrue(noiseFreeError(target, 0, 1, learner.getResult()) < 0.15);
	}

	/**
	 * RectangleGeneralizedRunner: the generalized learner under asymmetric noise
	 */
	@Test
	public void generalizedLearnerLearnsFromSampleFile() throws Exception {
		// The box covers 20*20/900, about 44%, of [0,30]^2.
		RectangleHypothesis target = box(2, 5, 25);
		// The two different rates 0.1 and 0.05 make the noise asymmetric.
		DiscreteOracle oracle = sample(new RectangleOracle(0.1, 0.05, 0, 30, target), 5000);

		// Each rate list is offered for both classes.
		double[] noiseRates = { 0.0, 0.05, 0.1, 0.15 };
		RectangleLearnerGeneralized learner = new RectangleLearnerGeneralized(0.05, noiseRates, noiseRates);
		learner.setRange(new double[] { 0, 0 }, new double[] { 30, 30 });
		learner.learn(oracle);
		// guessing "false" errs on 44% of the samples
		assertTrue(noiseFreeError(target, 0, 30, learner.getResult()) < 0.25);
	}

	/**
	 * Integer values 0..99, positive from low up to high
	 */
	RectangleHypothesis learnIntegerValues(int low, int high) throws Exception {
		File csv = folder.newFile();
		FileWriter writer = new FileWriter(csv);
		for (int x = 0; x < 100; x++)
			writer.write(x + "," + (low <= x && x <= high ? 1 : 0) + "\n");
		writer.close();
		DiscreteDoubleOracle oracle = new DiscreteDoubleOracle();
		oracle.loadCSV(csv.getPath());

		// Each new double[1] is the single candidate rate 0.0, so the learner assumes no noise; no
		// range is set here.
		RectangleLearnerGeneralized learner = new RectangleLearnerGeneralized(0.1, new double[1], new double[1]);
		learner.learn(oracle);
		return (RectangleHypothesis) learner.getResult();
	}

	/**
	 * The upper end is searched in whole intervals, and the last interval ends at the largest value
	 */
	@Test
	public void generalizedLearnerCoversPositivesOfIntegerValues() throws Exception {
		RectangleHypothesis result = learnIntegerValues(0, 52);
		// The lowest positive is 0, so the lower bound must be exactly 0; the upper bound may go
		// past 52, up to the end of its search interval.
		assertEquals(0, result.getLower(0), 0);
		assertTrue(result.getUpper(0) >= 52);

		// 99 samples do not divide into 10 intervals
		assertTrue(learnIntegerValues(40, 99).getUpper(0) >= 99);
	}

	@Test
	public void sortsValuesWithRepeats() {
		double[] values = { 3, 1, 2, 3, 0, 1, 3, 3, 2, 0.5, 1 };
		// The sort works in place, and repeated values must all be kept.
		new RectangleLearnerGeneralized(0.1, new double[1], new double[1]).sort(values);
		assertArrayEquals(new double[] { 0, 0.5, 1, 1, 1, 2, 2, 3, 3, 3, 3 }, values, 0);
	}

	@Test
	public void rejectsWrongHypothesisAndSamples() {
		RectangleEvaluator evaluator = new RectangleEvaluator();
		// No hypothesis is set yet.
		assertThrows(EvaluationException.class, () -> evaluator.eval(new Double[] { 1. }));
		evaluator.setHypothesis(box(2, 0, 1));
		// Boolean values where the rectangle expects Double ones.
		assertThrows(EvaluationException.class, () -> evaluator.eval(new Boolean[] { true, true }));
		// One value against a two-dimensional box.
		assertThrows(EvaluationException.class, () -> evaluator.eval(new Double[] { 1. }));

		assertThrows(EvaluationException.class, () -> new ProbInterval().eval(new Boolean[] { true }, true));
	}
}
