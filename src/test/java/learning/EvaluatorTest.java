/*
 * Checks the classification measures of an Evaluator on a hand-counted CSV sample, and the errors
 * raised when loading bad sample files or querying without noise rates.
 */
package learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectOutputStream;

import learning.generalized.GeneralizedQueryEvaluator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rect.RectangleEvaluator;
import rect.RectangleHypothesis;

public class EvaluatorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A one-dimensional rectangle is the closed interval from lower to upper.
	 */
	static RectangleHypothesis interval(double lower, double upper) {
		RectangleHypothesis hypothesis = new RectangleHypothesis(1);
		hypothesis.setLowerBound(0, lower);
		hypothesis.setUpperBound(0, upper);
		return hypothesis;
	}

	/**
	 * 3 true positives, 1 false positive, 2 false negatives and 4 true negatives
	 */
	@Test
	public void measuresClassification() throws Exception {
		File csv = folder.newFile("sample.csv");
		FileWriter writer = new FileWriter(csv);
		// The four rows at 0.5 fall inside [0,1]: three labeled 1 are true positives and one
		// labeled 0 is a false positive; the six rows at 2 are two false negatives and four true
		// negatives.
		writer.write("0.5,1\n0.5,1\n0.5,1\n0.5,0\n2,1\n2,1\n2,0\n2,0\n2,0\n2,0\n");
		writer.close();
		DiscreteDoubleOracle oracle = new DiscreteDoubleOracle();
		oracle.loadCSV(csv.getPath());

		Evaluator evaluator = new RectangleEvaluator();
		evaluator.setOracle(oracle);
		evaluator.setHypothesis(interval(0, 1));
		// Error (1+2)/10 = 0.3, precision 3/4, recall 3/5, specificity 4/5, and F =
		// 2*0.75*0.6/1.35 = 2/3.
		assertEquals(0.3, evaluator.evalError(10), 1e-9);
		assertEquals(0.75, evaluator.getPrecision(), 1e-9);
		assertEquals(0.6, evaluator.getRecall(), 1e-9);
		assertEquals(0.8, evaluator.getSpecificity(), 1e-9);
		assertEquals(2. / 3, evaluator.getFScore(), 1e-9);
		// (TP*TN - FP*FN) / sqrt((TP+FP)(TP+FN)(TN+FP)(TN+FN)) = (12-2) / sqrt(4*5*5*6).
		assertEquals(10 / Math.sqrt(600), evaluator.getMatthewsCorrelation(), 1e-9);

		// nothing classified positive: the correlation is 0
		evaluator.setHypothesis(interval(5, 6));
		// No value lies in [5,6], so each of the five positives is an error: 5/10.
		assertEquals(0.5, evaluator.evalError(10), 1e-9);
		assertEquals(0, evaluator.getMatthewsCorrelation(), 0);
	}

	@Test
	public void loadSamplesRejectsFilesWithoutSamples() throws Exception {
		File other = folder.newFile();
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(other));
		out.writeObject("no sample");
		out.close();
		// The file holds a serialized String rather than samples.
		assertThrows(NotReadableException.class, () -> new DiscreteOracle().loadSamples(other.getPath()));

		File empty = folder.newFile();
		// A zero-length file has no object stream to read at all.
		assertThrows(NotReadableException.class, () -> new DiscreteOracle().loadSamples(empty.getPath()));
	}

	@Test
	public void generalizedQueryNeedsNoiseRates() {
		GeneralizedQueryEvaluator evaluator = new GeneralizedQueryEvaluator(new DiscreteOracle());
		evaluator.setChi(new EstimateClassification());
		// The chi estimate is set, but no noise rates are, so the query fails.
		assertThrows(EvaluationException.class, () -> evaluator.query(1));
	}
}
