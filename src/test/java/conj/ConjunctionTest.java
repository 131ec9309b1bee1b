/*
 * Checks that the conjunction learners recover a known conjunction from a CSV file and from a
 * sample file written by a noisy oracle, and that the evaluator and probability helpers reject bad
 * input with EvaluationException. Each learning test writes its data into the temporary folder,
 * loads it into an oracle and then inspects the learned ConjunctionHypothesis.
 */
package conj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.HashSet;

import learning.DiscreteBooleanOracle;
import learning.DiscreteOracle;
import learning.EvaluationException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConjunctionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * ConjunctionRunner: learns not(x1) x2 from a 0/1 CSV file
	 */
	@Test
	public void learnsConjunctionFromCSV() throws Exception {
		File csv = folder.newFile("ratio.csv");
		FileWriter writer = new FileWriter(csv);
		// Each repeat writes the four inputs once, and only x1=0, x2=1 gets label 1, so 200 rows
		// follow not(x1) x2 exactly.
		for (int i = 0; i < 50; i++) {
			writer.write("0,1,1\n0,0,0\n1,1,0\n1,0,0\n");
		}
		// These two rows contradict the target, so the learner must tolerate a small share of
		// wrong labels.
		writer.write("1,1,1\n0,1,0\n");
		writer.close();

		DiscreteBooleanOracle oracle = new DiscreteBooleanOracle();
		oracle.loadCSV(csv.getPath());
		ConjunctionLearnerStat learner = new ConjunctionLearnerStat();
		learner.learn(oracle);
		ConjunctionHypothesis result = (ConjunctionHypothesis) learner.getResult();

		// The expected literal is -1 for the negated x1 and 1 for the plain x2.
		assertEquals(-1, result.getLiteral(0));
		assertEquals(1, result.getLiteral(1));
	}

	/**
	 * GeneralizedConjunctionRunner: learns from a sample file written by the noisy oracle
	 */
	@Test
	public void generalizedLearnerLearnsFromSampleFile() throws Exception {
		ConjunctionHypothesis target = new ConjunctionHypothesis(10);
		target.setLiteral(1, 1);
		target.setLiteral(4, -1);
		String file = folder.newFile("sample").getPath();
		new ConjunctionOracle(target, 0.1, 0.1).writeSampleFile(file, 1000);

		DiscreteOracle oracle = new DiscreteOracle();
		oracle.loadSamples(file);
		// The same three candidate rates go to both rate arguments of the learner.
		double[] noiseRates = { 0.0, 0.1, 0.2 };
		ConjunctionLearnerGeneralized learner = new ConjunctionLearnerGeneralized(0.01, noiseRates, noiseRates);
		learner.learn(oracle);

		ConjunctionEvaluator evaluator = new ConjunctionEvaluator();
		// This oracle is built from the target alone, without the two 0.1 rates used when the
		// sample was written.
		evaluator.setOracle(new ConjunctionOracle(target));
		evaluator.setHypothesis(learner.getResult());
		// guessing "true" errs on about 19% of the samples
		assertTrue(evaluator.evalError(10000) < 0.08);
	}

	@Test
	public void rejectsWrongHypothesisAndSamples() {
		ConjunctionEvaluator evaluator = new ConjunctionEvaluator();
		// No hypothesis has been set yet, so even a well-formed sample fails.
		assertThrows(EvaluationException.class, () -> evaluator.eval(new Boolean[] { true }));
		evaluator.setHypothesis(new ConjunctionHypothesis(2));
		// Double values where the conjunction expects Boolean ones.
		assertThrows(EvaluationException.class, () -> evaluator.eval(new Double[] { 1., 0. }));
		// One value against a hypothesis over two variables.
		assertThrows(EvaluationException.class, () -> evaluator.eval(new Boolean[] { true }));

		assertThrows(EvaluationException.class, () -> new ProbLiteralZero().eval(new Double[] { 1. }, true));
		ProbCovered probCovered = new ProbCovered();
		probCovered.setCover(new HashSet<Integer>());
		assertThrows(EvaluationException.class, () -> probCovered.eval(new Double[] { 1. }, false));
	}
}
