/*
 * Runs the same literal elimination and greedy cover as the generalized learner, but over a single
 * list of noiseSteps noise levels handed to StatLearner, so hypotheses and query results are
 * one-dimensional. Queries run in order: first the classification estimate, then per-literal
 * elimination, then cover passes for each step.
 */
package conj;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import learning.DataOracle;
import learning.EstimateClassification;
import learning.EvaluationException;
import learning.stat.StatLearner;
import learning.stat.StatQueryEvaluator;

public class ConjunctionLearnerStat extends StatLearner {

	/**
	 * Indexed [noise step][literal], with slot i for x_{i+1} and slot i+dimSamples for its
	 * negation.
	 */
	protected int[][] internalHypothesis;

	protected int maxLiterals;

	/**
	 * Defaults are epsilon 0.1 and noise from 0.0 to 0.4 in 41 steps.
	 */
	public ConjunctionLearnerStat() {
		this(0.1, 0.0, 0.4, 41);
	}

	public ConjunctionLearnerStat(double epsilon, double minNoise, double maxNoise, int noiseSteps) {
		super(epsilon, minNoise, maxNoise, noiseSteps, new ConjunctionEvaluator());
	}

	protected void calculateHypothesis() throws EvaluationException {
		this.internalHypothesis = new int[noiseSteps][2 * dimSamples];

		for (int i=0; i < 2 * dimSamples; i++)
			for (int j = 0; j < noiseSteps; j++)
				this.internalHypothesis[j][i] = 1;

		EstimateClassification estQuery = new EstimateClassification();
		queryEvaluator.setChi(estQuery);
		double probTrue[] = ((StatQueryEvaluator) queryEvaluator).query();

		ProbLiteralZero litZero = new ProbLiteralZero();
		queryEvaluator.setChi(litZero);
		for (int i=1; i <= dimSamples; i++) {
			litZero.setCurrent(i);
			// A literal is dropped for step j when its false-in-positive ratio to probTrue[j]
			// passes epsilon; for example, 0.03/0.2 = 0.15 > 0.1.
			double probLiteralZero[] = ((StatQueryEvaluator) queryEvaluator).query();
			for (int j = 0; j < noiseSteps; j++)
				if ((probLiteralZero[j] / probTrue[j]) > this.epsilon) {
					this.internalHypothesis[j][i-1] = 0;
				}

			litZero.setCurrent(-i);
			probLiteralZero = ((StatQueryEvaluator) queryEvaluator).query();
			for (int j = 0; j < noiseSteps; j++)
				if ((probLiteralZero[j] / probTrue[j]) > this.epsilon) {
					this.internalHypothesis[j][i+dimSamples-1] = 0;
				}
		}
		Vector<HashSet<Integer>> setHypothesis = new Vector<HashSet<Integer>>();
		Vector<HashSet<Integer>> setCover = new Vector<HashSet<Integer>>();
		for (int j = 0; j < noiseSteps; j++) {
			setHypothesis.add(new HashSet<Integer>());
			setCover.add(new HashSet<Integer>());
			for (int i = 0; i < dimSamples; i++) {
				if (this.internalHypothesis[j][i] == 1)
					setHypothesis.get(j).add(new Integer(i + 1));
				if (this.internalHypothesis[j][i + dimSamples] == 1)
					setHypothesis.get(j).add(new Integer(-i - 1));
			}
		}

		int maxIndex = 0;
		ProbCovered probCovered = new ProbCovered();
		queryEvaluator.setChi(probCovered);
		for (int j = 0; j < noiseSteps; j++) {
			double maxProb = 0;
			do {
				// On each repeat, the best literal of the previous pass joins the cover and leaves
				// the candidates.
				if (maxProb > 0) {
					setCover.get(j).add(maxIndex);
					setHypothesis.get(j).remove(maxIndex);
				}
				maxProb = 0;
				probCovered.setCover(setCover.get(j));

				probCovered.setCurrent(0);
				double probFalse[] = ((StatQueryEvaluator) queryEvaluator).query();

				Iterator<Integer> it = setHypothesis.get(j).iterator();
				while (it.hasNext()) {
					int cur = it.next();
					probCovered.setCurrent(cur);
					double probFalseZero[] = ((StatQueryEvaluator) queryEvaluator).query();
					// Only entry j is read; the candidate with the highest share of uncovered
					// negatives in which it is also false becomes maxIndex.
					if (probFalseZero[j] / probFalse[j] > maxProb) {
						maxProb = probFalseZero[j] / probFalse[j];
						maxIndex = cur;
					}
				}
			} while (maxProb > 2.0/maxLiterals);

			Iterator<Integer> it1 = setCover.get(j).iterator();
			while (it1.hasNext()) {
				int cur = it1.next();
				if (cur > 0)
					this.internalHypothesis[j][cur-1] = 0;
				if (cur < 0)
					this.internalHypothesis[j][-1*cur+dimSamples-1] = 0;
			}
		}

		convertHypothesis();
	}

	/**
	 * A kept positive literal takes precedence over its negation; when neither is kept the status
	 * is 0.
	 */
	private void convertHypothesis() {
		this.results = new ConjunctionHypothesis[noiseSteps];

		for (int j = 0; j < noiseSteps; j++)
			this.results[j] = new ConjunctionHypothesis(dimSamples);

		for (int i=0; i<dimSamples; i++) {
			for (int j = 0; j < noiseSteps; j++)
				if (internalHypothesis[j][i] == 1)
					((ConjunctionHypothesis)this.results[j]).setLiteral(i, 1);
				else if (internalHypothesis[j][i + dimSamples] == 1)
					((ConjunctionHypothesis)this.results[j]).setLiteral(i, -1);
				else
					((ConjunctionHypothesis)this.results[j]).setLiteral(i, 0);
		}
	}

	/**
	 * calculateHypothesis reads the maxLiterals set here; if it is left at 0, the cover stays
	 * empty.
	 */
	protected void initStat(DataOracle oracle) {
		super.initStat(oracle);
		this.maxLiterals = this.dimSamples / 5;
	}
}
