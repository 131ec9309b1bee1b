/*
 * Learns one conjunction for every pair of positive and negative noise rates, using statistical
 * queries through the shared query evaluator. It starts with every literal and its negation, drops
 * literals that are false in too many positively labelled samples, then greedily builds a cover of
 * literals from negatively labelled samples and clears those literals as well. Each phase swaps
 * the query function with setChi before it queries.
 */
package conj;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import learning.DataOracle;
import learning.EstimateClassification;
import learning.EvaluationException;
import learning.generalized.GeneralizedLearner;
import learning.generalized.GeneralizedQueryEvaluator;

public class ConjunctionLearnerGeneralized extends GeneralizedLearner {

	/**
	 * Indexed [positive rate][negative rate][literal]; slots 0..dimSamples-1 hold x_{i+1}, the
	 * slots from dimSamples on hold its negation, and 1 keeps the literal while 0 drops it.
	 */
	int[][][] internalHypothesis;

	protected int maxLiterals;

	public ConjunctionLearnerGeneralized(double epsilon, double positiveNoiseRates[], double negativeNoiseRates[]) {
		super(epsilon, new ConjunctionEvaluator(), positiveNoiseRates, negativeNoiseRates);
	}

	protected void calculateHypothesis() throws EvaluationException {
		
		int numPosRates = positiveNoiseRates.length;
		int numNegRates = negativeNoiseRates.length;

		internalHypothesis = new int[numPosRates][numNegRates][2 * dimSamples];

		for (int i=0; i < 2 * dimSamples; i++)
			for (int j = 0; j < numPosRates; j++)
				for (int k = 0; k < numNegRates; k++)
					internalHypothesis[j][k][i] = 1;

		EstimateClassification estQuery = new EstimateClassification();
		queryEvaluator.setChi(estQuery);
		double probTrue[][] = ((GeneralizedQueryEvaluator) queryEvaluator).query();

		ProbLiteralZero litZero = new ProbLiteralZero();
		queryEvaluator.setChi(litZero);
		// Attribute i is tested as i and as -i; a literal is dropped when the share of positive
		// samples in which it is false, relative to probTrue, exceeds epsilon.
		for (int i=1; i <= dimSamples; i++) {
			litZero.setCurrent(i);
			double probLiteralZero[][] = ((GeneralizedQueryEvaluator) queryEvaluator).query();
			for (int j = 0; j < numPosRates; j++)
				for (int k = 0; k < numNegRates; k++)
					if ((probLiteralZero[j][k] / probTrue[j][k]) > this.epsilon) {
						this.internalHypothesis[j][k][i-1] = 0;
					}

			litZero.setCurrent(-i);
			probLiteralZero = ((GeneralizedQueryEvaluator) queryEvaluator).query();
			for (int j = 0; j < numPosRates; j++)
				for (int k = 0; k < numNegRates; k++)
					if ((probLiteralZero[j][k] / probTrue[j][k]) > this.epsilon) {
						this.internalHypothesis[j][k][i+dimSamples-1] = 0;
					}
		}
		// Literals still kept move into sets as signed numbers, so attribute index 2 becomes 3 for
		// x3 and -3 for its negation.
		Vector<Vector<HashSet<Integer>>> setHypothesis = new Vector<Vector<HashSet<Integer>>>();
		Vector<Vector<HashSet<Integer>>> setCover = new Vector<Vector<HashSet<Integer>>>();
		for (int j = 0; j < numPosRates; j++) {
			setHypothesis.add(new Vector<HashSet<Integer>>());
			setCover.add(new Vector<HashSet<Integer>>());
			for (int k = 0; k < numNegRates; k++) {
				setHypothesis.get(j).add(new HashSet<Integer>());
				setCover.get(j).add(new HashSet<Integer>());
				for (int i = 0; i < dimSamples; i++) {
					if (this.internalHypothesis[j][k][i] == 1)
						setHypothesis.get(j).get(k).add(new Integer(i + 1));
					if (this.internalHypothesis[j][k][i + dimSamples] == 1)
						setHypothesis.get(j).get(k).add(new Integer(-i - 1));
				}
			}
		}

		// maxIndex carries the best literal of one pass into the next pass, where it is moved into
		// the cover.
		int maxIndex = 0;
		ProbCovered probCovered = new ProbCovered();
		queryEvaluator.setChi(probCovered);
		for (int j = 0; j < numPosRates; j++) {
			for (int k = 0; k < numNegRates; k++) {
				double maxProb = 0;
				do {
					if (maxProb > 0) {
						setCover.get(j).get(k).add(maxIndex);
						setHypothesis.get(j).get(k).remove(maxIndex);
					}
					maxProb = 0;
					probCovered.setCover(setCover.get(j).get(k));

					// With current set to 0 the literal check is skipped, so this counts negative
					// samples in which every cover literal is false.
					probCovered.setCurrent(0);
					double probFalse[][] = ((GeneralizedQueryEvaluator) queryEvaluator).query();

					Iterator<Integer> it = setHypothesis.get(j).get(k).iterator();
					while (it.hasNext()) {
						int cur = it.next();
						probCovered.setCurrent(cur);
						double probFalseZero[][] = ((GeneralizedQueryEvaluator) queryEvaluator).query();
						if (probFalseZero[j][k] / probFalse[j][k] > maxProb) {
							maxProb = probFalseZero[j][k] / probFalse[j][k];
							maxIndex = cur;
						}
					}
				} while (maxProb > 2.0 / maxLiterals);

				// Every literal in the cover is cleared from the hypothesis, using the same
				// signed-to-slot mapping as above.
				Iterator<Integer> it1 = setCover.get(j).get(k).iterator();
				while (it1.hasNext()) {
					int iCur = it1.next();
					if (iCur > 0)
						this.internalHypothesis[j][k][iCur-1] = 0;
					if (iCur < 0)
						this.internalHypothesis[j][k][-1 * iCur
								+ dimSamples - 1] = 0;
				}
			}
		}
		convertHypothesis();
	}

	/**
	 * Builds one ConjunctionHypothesis per rate pair; a kept positive literal wins over its
	 * negation, and an attribute with neither kept gets 0.
	 */
	private void convertHypothesis() {
		
		int numPosRates = positiveNoiseRates.length;
		int numNegRates = negativeNoiseRates.length;
		
		this.results = new ConjunctionHypothesis[numPosRates][numNegRates];

		for (int j = 0; j < numPosRates; j++)
			for (int k=0; k < numNegRates; k++)
				this.results[j][k] = new ConjunctionHypothesis(dimSamples);

		for (int i=0; i<dimSamples; i++) {
			for (int j = 0; j < numPosRates; j++)
				for (int k = 0; k < numNegRates; k++)
					if (internalHypothesis[j][k][i] == 1)
						((ConjunctionHypothesis)this.results[j][k]).setLiteral(i, 1);
					else if (internalHypothesis[j][k][i + dimSamples] == 1)
						((ConjunctionHypothesis)this.results[j][k]).setLiteral(i, -1);
					else
						((ConjunctionHypothesis)this.results[j][k]).setLiteral(i, 0);
		}
	}
	
	protected void initStat(DataOracle oracle) {
		super.initStat(oracle);
		this.maxLiterals = this.dimSamples / 5;
	}
}
