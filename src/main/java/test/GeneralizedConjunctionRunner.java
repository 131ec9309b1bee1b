/*
 * Repeats a learning experiment on random conjunctions with separate noise rates for the two
 * labels. Init draws a 100-variable target and fixes the sample size, both noise rates, epsilon
 * and the candidate noise-rate grids. Each run of main writes a fresh noisy sample with
 * ConjunctionOracle to sampleLocation, reads it back through DiscreteOracle and trains a new
 * ConjunctionLearnerGeneralized. It then reports the training error, the estimated noise rates,
 * the error on 10000 noise-free examples and how many literals match the target. The file at
 * sampleLocation is overwritten on every run, so writing must come before loading.
 */
package test;

import conj.ConjunctionEvaluator;
import conj.ConjunctionHypothesis;
import conj.ConjunctionLearnerGeneralized;
import conj.ConjunctionOracle;

import java.util.Random;

import learning.DiscreteOracle;

public class GeneralizedConjunctionRunner {
	
	static int iDim, iNumLiterals, iNumSamples, iRuns;
	static double dPositiveNoiseRate = 0.1, dNegativeNoiseRate = 0.1;
	static String sampleLocation = "/home/Local/sample";
	
	static double[] daPositiveNoiseRates; 
	static double[] daNegativeNoiseRates;
	static double epsilon;
	
	static ConjunctionHypothesis hypothesis;
		
	public static void main(String[] args) throws Exception {

		iRuns = 5;
		Init();
		System.out.println();
		System.out.println("Original Perceptron:");
		hypothesis.print();
		System.out.println("Size of the training samples: " + iNumSamples);
		System.out.println("Number of iterations (on different training samples): " + iRuns);
		System.out.println("Noise rates: " + dPositiveNoiseRate + " / " + dNegativeNoiseRate);
		
		// Testoracle for error evaluation
		ConjunctionOracle noiseFree = new ConjunctionOracle(hypothesis, 0.0);
		// Built once before the loop from a noise-free oracle on the target; only its hypothesis
		// changes from run to run.
		ConjunctionEvaluator evaluator = new ConjunctionEvaluator();
        evaluator.setOracle(noiseFree);  
        
		for(int i = 0; i < iRuns; i++) {
			
			System.out.println();
			System.out.println("Starte " + (i+1) +"-ten Trainingslauf");
			
			generateExampleSample();
		
			DiscreteOracle oracle = new DiscreteOracle();
			oracle.loadSamples(sampleLocation);
					
			// A new learner is created for each run, so no learner state carries over between
			// training samples.
			ConjunctionLearnerGeneralized learner = new ConjunctionLearnerGeneralized(
					epsilon, daPositiveNoiseRates, daNegativeNoiseRates);
						
			learner.learn(oracle);
			
			// Get the result
			ConjunctionHypothesis currentResult = (ConjunctionHypothesis)learner.getResult();
			System.out.println("Calculated hypothesis: ");
	        currentResult.print();
	        System.out.format("Error of the hypothesis on the training sample: %.3f\n", learner.getError());
	        // Each row of the estimate is printed as two values after the row count.
	        double[][] noiseRates = learner.getEstimatedNoiseRates(); 
	        System.out.println("Estimated noise rates: " + noiseRates.length);
	        for(int j = 0; j < noiseRates.length; j++) { 
	        	System.out.format(" - %.2f / %.2f", noiseRates[j][0], noiseRates[j][1]);
	        }
	        System.out.println();
			
			evaluator.setHypothesis(currentResult);
		
			System.out.format("Error of the hypothesis on noise free data: %.3f\n", evaluator.evalError(10000));
			
			int iCount = 0, iNonZero = 0, iCorNonZero = 0;
			
			// iCount counts positions where the learned and target values agree, zeros included,
			// while iCorNonZero counts only the agreeing nonzero ones. For example, target +1,0,-1
			// and result +1,0,0 give iCount 2 and iCorNonZero 1.
			for (int j = 0; j < iDim; ++j) {
				if (currentResult.getLiteral(j) == hypothesis.getLiteral(j)) {
					++iCount;
				}
				if (currentResult.getLiteral(j) != 0) {
					++iNonZero;
				}
				
				if (currentResult.getLiteral(j) == hypothesis.getLiteral(j) && currentResult.getLiteral(j) != 0) {
					++iCorNonZero;
				}
			}
			System.out.println("Correct literals: " + iCount + " (" + iDim + ")");

		}

		
	}
	
	public static void Init() {
		
		iDim = 100;
		
		hypothesis = new ConjunctionHypothesis(iDim);
		Random r = new Random();
		
		iNumLiterals = 0;
		for(int i = 0; i < iDim; i++) {
			
			double cur = r.nextDouble();
			
			hypothesis.setLiteral(i, 0);
			
			if(cur < 0.1) {
				hypothesis.setLiteral(i, -1);
				iNumLiterals++;
			}
			if(cur > 0.9) {
				hypothesis.setLiteral(i, +1);
				iNumLiterals++;
			}
			
		}
		
		iNumSamples = 1000;
		dPositiveNoiseRate = 0.1;
		dNegativeNoiseRate = 0.1;		
						
		epsilon = 0.01;
		daPositiveNoiseRates = new double[31]; 
		daNegativeNoiseRates = new double[31];
		
		// Both grids hold 31 candidate rates from 0.00 to 0.30 in steps of 0.01 (up to
		// floating-point rounding); for example, index 15 gives 0.15.
		for(int i = 0; i < daPositiveNoiseRates.length; i++) { 
			daPositiveNoiseRates[i] = 0.0 + i*0.01;
			daNegativeNoiseRates[i] = 0.0 + i*0.01;
		}
		 
	}

	public static void generateExampleSample() throws Exception {
	
		
		ConjunctionOracle randOracle = new ConjunctionOracle(hypothesis, dPositiveNoiseRate, dNegativeNoiseRate);
		
		// write the sample to a file
		randOracle.writeSampleFile(sampleLocation, iNumSamples);

		
	}
	

}
