/*
 * Runs a rectangle-learning experiment with label noise that differs by class. init fixes a
 * 5-dimensional search area of [0, 3] per dimension and a target rectangle of [0.1, 2.9] per
 * dimension. It also sets 50000 samples per run, epsilon and the candidate noise-rate grids. Each
 * run writes a noisy sample from RectangleOracle to sampleLocation, reloads it and trains a new
 * RectangleLearnerGeneralized limited to the search area. It prints the learned rectangle, the
 * training error, the estimated noise-rate pairs and the error on 10000 noise-free examples.
 */
package test;

import learning.DiscreteOracle;

import rect.RectangleEvaluator;
import rect.RectangleHypothesis;
import rect.RectangleLearnerGeneralized;
import rect.RectangleOracle;

public class RectangleGeneralizedRunner {

	static RectangleHypothesis hypothesis;
	static double[] daMinRange, daMaxRange;
	static int iNumSamples, iDim;

	static double dPositiveNoiseRate = 0.1, dNegativeNoiseRate = 0.1;
	static String sampleLocation = "/home/Local/sample";
	
	static double[] daPositiveNoiseRates; 
	static double[] daNegativeNoiseRates;
	static double epsilon;
	
	public static void main(String[] args) throws Exception {
		iDim = 5;
		int iRuns = 5;
		
		init(iDim);
		System.out.println("Dimension: " + iDim);
		System.out.println("Lower bound of the search area");
		for (int i = 0; i < iDim; ++i) {
			System.out.print(daMinRange[i] + " ");
		}
		System.out.println();
		System.out.println("Upper bound of the search area");
		for (int i = 0; i < iDim; ++i) {
			System.out.print(daMaxRange[i] + " ");
		}
		System.out.println();

		System.out.println("Original Rectangle:");
		hypothesis.print();
		System.out.println("Size of the training samples: " + iNumSamples);
		System.out.println("Number of iterations (on different training samples): " + iRuns);
		System.out.println("Noise rates: " + dPositiveNoiseRate + " / " + dNegativeNoiseRate);
		
		// Testoracle for error evaluation
		RectangleOracle noiseFree = new RectangleOracle(0.0, daMinRange[0], daMaxRange[0], hypothesis);
		RectangleEvaluator evaluator = new RectangleEvaluator();
        evaluator.setOracle(noiseFree);        
        
		for (int i = 0; i < iRuns; ++i) {
			System.out.println();
			System.out.println("Start training number " + (i+1));
			
			generateSample();
			RectangleLearnerGeneralized learner = new RectangleLearnerGeneralized(epsilon, daPositiveNoiseRates, daNegativeNoiseRates);
			
			DiscreteOracle oracle = new DiscreteOracle();
			oracle.loadSamples(sampleLocation);

			// The learner gets the full per-dimension search area before learn is called.
			learner.setRange(daMinRange, daMaxRange);
			learner.learn(oracle);			
			RectangleHypothesis currentResult = (RectangleHypothesis)learner.getResult();
			
			System.out.println("Calculated hypothesis: ");
			currentResult.print();
			System.out.format("Error of the hypothesis on the training sample: %.3f\n", learner.getError());
			double[][] noiseRates = learner.getEstimatedNoiseRates(); 
	        System.out.println("Estimated noise rates: " + noiseRates.length);
	        for(int j = 0; j < noiseRates.length; j++) { 
	        	System.out.format(" - %.2f / %.2f", noiseRates[j][0], noiseRates[j][1]);
	        }
	        System.out.println();
			
			evaluator.setHypothesis(currentResult);
		
			System.out.format("Error of the hypothesis on noise free data: %.3f\n", evaluator.evalError(10000));
			
		}
	}
	

	static void init(int iDim) {
		
		iNumSamples = 50000;
				
		daMinRange = new double[iDim];
		daMaxRange = new double[iDim];
		
		hypothesis = new RectangleHypothesis(iDim);

		for(int i = 0; i < iDim; i++) {
			daMinRange[i] = 0.0;
			daMaxRange[i] = 3.0;
			// The target sits 0.1 inside the search area on both sides in every dimension: [0.1,
			// 2.9] within [0, 3].
			hypothesis.setLowerBound(i, 0.1);
			hypothesis.setUpperBound(i, 2.9);
		}
		
		epsilon = 0.005;
		daPositiveNoiseRates = new double[31]; 
		daNegativeNoiseRates = new double[31];
		// Each grid holds 31 rates, from 0.00 to 0.30 in steps of 0.01.
		for(int i = 0; i < daPositiveNoiseRates.length; i++) { 
			daPositiveNoiseRates[i] = 0.0 + i*0.01;
			daNegativeNoiseRates[i] = 0.0 + i*0.01;
		}
	}
	
	static void generateSample() throws Exception {
		// Uses the same first-dimension bounds as the noise-free oracle, with both noise rates at
		// 0.1, and overwrites the sample file on each run.
		RectangleOracle oracle = new RectangleOracle(dPositiveNoiseRate, dNegativeNoiseRate, daMinRange[0], daMaxRange[0], hypothesis);
		oracle.writeSampleFile(sampleLocation, iNumSamples);
	}

}
