/*
 * Learns a conjunction from a boolean CSV sample with ConjunctionLearnerStat and prints the
 * hypothesis, its training error and the estimated noise rate. It then scores a fixed two-variable
 * hypothesis against the same oracle. Init and generateExampleSample share the static fields. Init
 * draws a random target and sets the sample size and noise rate, and generateExampleSample uses
 * them to write a noisy sample file, so Init has to run first since it is what sets hypothesis.
 */
package test;

import conj.ConjunctionEvaluator;
import conj.ConjunctionHypothesis;
import conj.ConjunctionLearnerStat;
import conj.ConjunctionOracle;

import java.util.Random;

import learning.DiscreteBooleanOracle;

public class ConjunctionRunner {
	
	static int iNumLiterals, iSizeTrainingset, iRuns;
	static double dNoiseRate;
	
	static ConjunctionHypothesis hypothesis;
	
	public static void main(String[] args) throws Exception {

		DiscreteBooleanOracle oracle = new DiscreteBooleanOracle();
		oracle.loadCSV("d:/ratio_4_4_c2.csv");
		
		ConjunctionLearnerStat myLearner = new ConjunctionLearnerStat();
		myLearner.learn(oracle);
		ConjunctionHypothesis currentResult = (ConjunctionHypothesis)myLearner.getResult();
		
		System.out.println("Berechnete Hypothese: ");
        currentResult.print();
        System.out.format("Fehler der Hypothese aus der Trainingsmenge: %.3f\n", myLearner.getError());
        System.out.format("Geschï¿½tzte Rauschrate: %.3f\n", myLearner.getEstimatedNoiseRate());

		// A hand-built hypothesis over two variables: variable 0 gets the value -1 and variable 1
		// gets +1. Its error is taken over as many examples as the loaded oracle reports.
		ConjunctionHypothesis fixedHypothesis = new ConjunctionHypothesis(2);
		
		fixedHypothesis.setLiteral(0, -1);
		fixedHypothesis.setLiteral(1, +1);
				
		ConjunctionEvaluator eval = new ConjunctionEvaluator();
		eval.setOracle(oracle);
		eval.setHypothesis(fixedHypothesis);
		
		System.out.println(eval.evalError(oracle.getNumSamples()));
				
	}
	
	public static void Init(int vars) {
		
		ConjunctionRunner.iSizeTrainingset = 500;
						
		ConjunctionRunner.dNoiseRate = 0.2;
		
		// generate the conjunction to learn		
		ConjunctionRunner.hypothesis = new ConjunctionHypothesis(vars);
		Random r = new Random();
		
		iNumLiterals = 0;
		for(int i = 0; i < vars; i++) {
			
			double cur = r.nextDouble();
			
			hypothesis.setLiteral(i, 0);
			
			// One draw decides each variable: below 0.1 it gets -1, above 0.9 it gets +1, and
			// otherwise it keeps the 0 set just before. Each nonzero value therefore has chance
			// 0.1; for example a draw of 0.95 gives +1 and increments iNumLiterals.
			if(cur < 0.1) {
				hypothesis.setLiteral(i, -1);
				iNumLiterals++;
			}
			if(cur > 0.9) {
				hypothesis.setLiteral(i, +1);
				iNumLiterals++;
			}
			
		}
		
		
		 
	}

	public static void generateExampleSample() throws Exception {
	
		
		ConjunctionOracle randOracle = new ConjunctionOracle(hypothesis, dNoiseRate);
		
		// write the sample to a file
		randOracle.writeSampleFile("/home/Local/sample", iSizeTrainingset);

		
	}
	

}
