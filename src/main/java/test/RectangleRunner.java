/*
 * Sets up a ten-dimensional target rectangle inside a unit search cube, then runs five training
 * rounds and reports how well each learned rectangle matches the target. In each round a noisy
 * oracle writes a fresh sample file, a statistical rectangle learner reads that file back through
 * a discrete oracle, and a noise-free evaluator scores the result. The static fields are shared
 * state, so init must run before main or generateSample reads them, and every round overwrites the
 * same sample file before loading it.
 */
package test;

import learning.DiscreteOracle;

import rect.RectangleEvaluator;
import rect.RectangleHypothesis;
import rect.RectangleLearnerStat;
import rect.RectangleOracle;

public class RectangleRunner {

	static RectangleHypothesis hypothesis;
	static double[] daMinRange, daMaxRange;
	static int iNumSamples, iDim;
	/**
	 * Only the oracle that writes the training samples uses this rate; the evaluation oracle in
	 * main is built with 0.0.
	 */
	static double dNoiseRate = 0.2;
	static String sampleLocation = "/home/Local/sample";
	
	public static void main(String[] args) throws Exception {
		
		// Suchparameter setzen nachdem Dimension gesetzt wurde
		iDim = 10;
		int iRuns = 5;
		
		// The printing below reads the arrays and the hypothesis, so they must be filled first.
		init(iDim);
		
		System.out.println("Dimension: "+iDim);
		System.out.println("Untere Schranke f\u00ef\u00bf\u00bdr den Suchbereich des Rechtecks: ");
		for(int i=0;i<iDim;i++)
			System.out.print(daMinRange[i]+" ");
		System.out.println();
		System.out.println("Obere Schranke f\u00ef\u00bf\u00bdr den Suchbereich des Rechtecks: ");
		for(int i=0;i<iDim;i++)
			System.out.print(daMaxRange[i]+" ");
		System.out.println();
		System.out.println("Zu lernendes Rechteck:");
		hypothesis.print();
		System.out.println("Gr\u00ef\u00bf\u00bd\u00ef\u00bf\u00bde der Trainingsmenge: "+iNumSamples);
		System.out.println("Anzahl Durchl\u00ef\u00bf\u00bdufe (auf unterschiedlichen Trainingsmengen): "+iRuns);
		System.out.println("Rauschrate: "+dNoiseRate);
		
		// Rauschfreies Orakel zur Bewertung der Hypothesen
		RectangleOracle noiseFree = new RectangleOracle(0.0,daMinRange[0],daMaxRange[0],hypothesis);

		RectangleEvaluator evaluator = new RectangleEvaluator();
		evaluator.setOracle(noiseFree);
		
		for(int i=0;i<iRuns;i++){
			System.out.println();
			System.out.println("Starte "+(i+1)+"-ten Trainingslauf");
			
			// Erzeuge Beispiele
			generateSample();
			
			// Lerne
			RectangleLearnerStat learner = new RectangleLearnerStat();
			DiscreteOracle oracle = new DiscreteOracle();
			oracle.loadSamples(sampleLocation);
			learner.setRange(daMinRange,daMaxRange);
			learner.learn(oracle);
			RectangleHypothesis currentResult = (RectangleHypothesis)learner.getResult();
	
			// Ausgabe
			System.out.println("Berechnete Hypothese: ");
			currentResult.print();
			System.out.format("Fehler der Hypothese aus der Trainingsmenge: %.3f\n",learner.getError());
			System.out.format("Gesch\u00ef\u00bf\u00bdtzte Rauschrate: %.3f\n",learner.getEstimatedNoiseRate());
			evaluator.setHypothesis(currentResult);
			// The error is measured over 10000 noise-free queries, so it shows distance from the
			// true rectangle rather than label noise.
			System.out.format("Fehler der Hypothese auf rauschfreien Daten: %.3f\n",evaluator.evalError(10000));
			
		}
		
	}

	static void init(int iDim){
		
		iNumSamples = 1000;
		daMinRange = new double[iDim];
		daMaxRange = new double[iDim];
		hypothesis = new RectangleHypothesis(iDim);
		
		// Each dimension gets the search range [0,1] and the target [0.1,0.9], so the target
		// covers 0.8^10 ≈ 0.107 of the cube.
		for(int i=0;i<iDim;i++){
			daMinRange[i] = 0;
			daMaxRange[i] = 1;
			hypothesis.setLowerBound(i,0.1);
			hypothesis.setUpperBound(i,0.9);
		}
	}

	static void generateSample() throws Exception{

		RectangleOracle oracle = new RectangleOracle(dNoiseRate,daMinRange[0],daMaxRange[0],hypothesis);
		// Writes iNumSamples labelled points, replacing the previous round's file, which main then
		// loads.
		oracle.writeSampleFile(sampleLocation,iNumSamples);
		
	}

}
