/*
 * Produces random samples for a target rectangle. Each coordinate is uniform in [rangeMin,
 * rangeMax), and the label is whether the point lies inside h. The label is then flipped with the
 * positive or the negative noise rate. The shorter constructors set both rates to 0 or to one
 * shared value.
 */
package rect;

import java.util.Random;

import learning.EvaluationException;
import learning.RandomOracle;
import learning.Sample;

/**
 * Oracle for learning axis-parallel Rectangles
 */
public class RectangleOracle extends RandomOracle {
	
	RectangleEvaluator evaluator;
	RectangleHypothesis hypothesis;
	
	Double rangeMin;
	Double rangeMax;
	double noiseRatePos;
	double noiseRateNeg;
	
	Random random;
	
	public RectangleOracle(double min, double max, RectangleHypothesis h) {
		this(0.0, 0.0, min, max, h);
	}

	public RectangleOracle(double n, double min, double max, RectangleHypothesis h) {
		this(n, n, min, max, h);
	}
	
	public RectangleOracle(double posN, double negN, double min, double max, RectangleHypothesis h) {
		
		noiseRatePos = posN;
		noiseRateNeg = negN;
		rangeMin = min;
		rangeMax = max;
		
		hypothesis = h;
		
		evaluator = new RectangleEvaluator();
		evaluator.setHypothesis(h);
		
		random = new Random();
	}
	
	public Sample getSample() {
		Double[] values = new Double[hypothesis.getDimension()];
		boolean classification = false;

		// Randomly generate values within [rangeMin, rangeMax)
		for (int i=0; i < hypothesis.getDimension(); i++)
			values[i] = new Double(rangeMin + (rangeMax - rangeMin) * random.nextDouble());

		try {
			// The values are Doubles with the hypothesis's dimension, so neither eval check can
			// fail here.
			classification = evaluator.eval(values);
		} catch (EvaluationException e) {
			System.err.println("This error should absolutly not happen.");
			e.printStackTrace();
		}

		// Apply noise
		if (classification) {
			// nextDouble is uniform in [0,1), so a rate of 0.2 flips about one positive in five. A
			// rate of 0 never flips a label, and a rate of 1 always does.
			if (noiseRatePos > random.nextDouble())
				classification = !classification;
		} else {
			if (noiseRateNeg > random.nextDouble())
				classification = !classification;
		}

		return new Sample(values, classification);
	}
}
