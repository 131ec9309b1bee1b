/*
 * Trains a perceptron on noisy samples of a random hyperplane over several runs. Init draws the
 * target's normal vector and sets the sample size and noise rate. Each run writes a fresh sample
 * with that noise to sampleLocation, reloads it through DiscreteOracle and trains the one
 * PerceptronLearner shared across runs. It prints the learned normal vector, the training error,
 * the estimated noise rate and the error on 10000 examples from a noise-free oracle. Init must run
 * before generateSample, which reads hypothesis and dNoiseRate.
 */
package test;

import java.util.Random;

import learning.DiscreteOracle;

import perceptron.LinearAlgebra;
import perceptron.PerceptronEvaluator;
import perceptron.PerceptronHypothesis;
import perceptron.PerceptronLearner;
import perceptron.PerceptronOracle;

public class PerceptronRunner {
	
	static PerceptronHypothesis hypothesis;
	static int iNumSamples, iSizeTrainingset, iRuns;
	static double dNoiseRate;
	static String sampleLocation = "/home/Local/sample";
	
	public static void main(String[] argv) throws Exception {
		
		int iDim = 10;
		iRuns = 5;
		Init(iDim);
		System.out.println("Dimension: " + iDim);
		System.out.println("Normalenvektor der zu lernenden Hyperebene:");
		hypothesis.print();
		System.out.println("Grï¿½ï¿½e der Trainingsmenge: " + iNumSamples);
		System.out.println("Anzahl Durchlï¿½ufe (auf unterschiedlichen Trainingsmengen): " + iRuns);
		System.out.println("Rauschrate: " + dNoiseRate);
		
		// Testoracle for error evaluation
		PerceptronOracle noiseFree = new PerceptronOracle(0.0, hypothesis);
		PerceptronEvaluator evaluator = new PerceptronEvaluator();
        evaluator.setOracle(noiseFree);  

		// Created once and reused for every run; each learn call gets that run's freshly loaded
		// oracle.
		PerceptronLearner learner = new PerceptronLearner();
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
	        System.out.println("Normalenvektor der gelernten Hyperebene");
	        result.print();
	        System.out.format("Fehler der Hypothese aus der Trainingsmenge: %.3f\n", learner.getError());
	        System.out.format("Geschï¿½tzte Rauschrate: %.3f\n", learner.getEstimatedNoiseRate());
	        
	        evaluator.setHypothesis(result);
	        System.out.format("Fehler der Hypothese auf rauschfreien Daten: %.3f\n", evaluator.evalError(10000));

		}

		
	}
	
	private static void Init(int iDim) {
		double[] daNormal = new double[iDim];
		Random r = new Random();
		for (int i = 0; i < iDim; ++i) {
			// 2 * nextDouble() - 1 maps [0, 1) to [-1, 1), so each component is uniform in that
			// range; for example, a draw of 0.75 becomes 0.5.
			daNormal[i] = 2.0 * r.nextDouble() - 1.0;
		}
		hypothesis = new PerceptronHypothesis();
		LinearAlgebra.normalize(daNormal);
		hypothesis.setNormalVector(daNormal);
		
		iNumSamples = 1000;
		dNoiseRate = 0.2;
	}
	
	private static void generateSample() throws Exception {
		// In this constructor the noise rate comes before the hypothesis, and sampleLocation is
		// rewritten on each call.
		PerceptronOracle oracle = new PerceptronOracle(dNoiseRate, hypothesis);
		oracle.writeSampleFile(sampleLocation, iNumSamples);
	}

}
