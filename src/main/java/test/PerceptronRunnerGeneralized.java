/*
 * Repeats perceptron learning with separate noise rates for the two labels. Init draws a random
 * 50-dimensional target normal vector, normalizes it and sets 30000 samples per run, both noise
 * rates to 0.1, and the epsilon and candidate grids for PerceptronLearnerGeneralized. In each run,
 * main writes a noisy sample to sampleLocation, reloads it and trains the single learner built
 * before the loop. It then prints the result, the training error, the estimated noise-rate pairs
 * and the error on 10000 noise-free examples.
 */
package test;

import java.util.Random;

import learning.DiscreteOracle;

import perceptron.LinearAlgebra;
import perceptron.PerceptronEvaluator;
import perceptron.PerceptronHypothesis;
import perceptron.PerceptronLearnerGeneralized;
import perceptron.PerceptronOracle;

public class PerceptronRunnerGeneralized {
	
	static int iDim;
	static PerceptronHypothesis hypothesis;
	static int iNumSamples, iSizeTrainingset, iRuns;
	static double dPositiveNoiseRate = 0.1, dNegativeNoiseRate = 0.1;
	static String sampleLocation = "/home/Local/sample";
	
	static double[] daPositiveNoiseRates; 
	static double[] daNegativeNoiseRates;
	static double epsilon;
	
	public static void main(String[] argv) throws Exception {

		iRuns = 5;
		Init();
		System.out.println();
		System.out.println("Original Perceptron:");
		hypothesis.print();
		System.out.println("Size of the training samples: " + iNumSamples);
		System.out.println("Number of iterations (on different training samples): " + iRuns);
		System.out.println("Noise rates: " + dPositiveNoiseRate + " / " + dNegativeNoiseRate);
		
		// Testoracle for error evaluation
		PerceptronOracle noiseFree = new PerceptronOracle(0.0, hypothesis);
		PerceptronEvaluator evaluator = new PerceptronEvaluator();
        evaluator.setOracle(noiseFree);  
      
		// Built once with the grids from Init, so Init must already have run; the same learner is
		// reused across all runs.
		PerceptronLearnerGeneralized learner = new PerceptronLearnerGeneralized(
				epsilon, daPositiveNoiseRates, daNegativeNoiseRates);

		for (int i = 0; i < iRuns; ++i) {
			System.out.println();
			System.out.println("Starte " + (i+1) +"-ten Trainingslauf");
			
			generateSample();
			DiscreteOracle oracle = new DiscreteOracle();
			oracle.loadSamples(sampleLocation);
			
			// Calculate the hypothesis
			learner.learn(oracle);
						
	        // Get the result
	        PerceptronHypothesis result = (PerceptronHypothesis)learner.getResult();
	        System.out.println("Calculated hypothesis: ");
	        result.print();

	        System.out.format("Error of the hypothesis on the training sample: %.3f\n", learner.getError());
	        // Each row of the estimate is printed as two values after the row count.
	        double[][] noiseRates = learner.getEstimatedNoiseRates(); 
	        System.out.println("Estimated noise rates: " + noiseRates.length);
	        for(int j = 0; j < noiseRates.length; j++) { 
	        	System.out.format(" - %.2f / %.2f", noiseRates[j][0], noiseRates[j][1]);
	        }
	        System.out.println();
	        
	        evaluator.setHypothesis(result);
	        System.out.format("Error of the hypothesis on noise free data: %.3f\n", evaluator.evalError(10000));

		}

		
	}
	
	private static void Init() {
		
		iDim = 50;
		
		double[] daNormal = new double[iDim];
		Random r = new Random();
		for (int i = 0; i < iDim; ++i) {
			// Each component is uniform in [-1, 1); for example, a draw of 0.25 gives -0.5.
			daNormal[i] = 2.0 * r.nextDouble() - 1.0;
		}
		hypothesis = new PerceptronHypothesis();
		LinearAlgebra.normalize(daNormal);
		hypothesis.setNormalVector(daNormal);
		
		iNumSamples = 30000;
		dPositiveNoiseRate = 0.1;
		dNegativeNoiseRate = 0.1;
		
		epsilon = 0.01;
		daPositiveNoiseRates = new double[31]; 
		daNegativeNoiseRates = new double[31];
		// Each grid holds 31 candidates, from 0.00 up to 0.30 in steps of 0.01.
		for(int i = 0; i < daPositiveNoiseRates.length; i++) { 
			daPositiveNoiseRates[i] = 0.0 + i*0.01;
			daNegativeNoiseRates[i] = 0.0 + i*0.01;
		}
		
	}
	
	private static void generateSample() throws Exception {
		
		// Takes the two noise rates first, then the target; the sample file is overwritten on each
		// call.
		PerceptronOracle oracle = new PerceptronOracle(dPositiveNoiseRate, dNegativeNoiseRate, hypothesis);
		oracle.writeSampleFile(sampleLocation, iNumSamples);
	}

}
