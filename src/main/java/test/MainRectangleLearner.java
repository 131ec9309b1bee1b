/*
 * Reads a real-valued CSV sample named by the first argument and finds the smallest and largest
 * value in each dimension. It prints those intervals and passes them as the search range to
 * RectangleLearnerStat, then learns and prints a rectangle.
 */
package test;

import learning.DiscreteDoubleOracle;

import rect.RectangleHypothesis;
import rect.RectangleLearnerStat;

public class MainRectangleLearner {
	
	public static void main(String[] args) throws Exception {
		
		DiscreteDoubleOracle oracle = new DiscreteDoubleOracle();
		oracle.loadCSV(args[0]);
	
		int sampleDim = oracle.getSample().getDim();
		
		double[] daMinRange = new double[sampleDim];
		double[] daMaxRange = new double[sampleDim];
		
		// Starting at MAX_VALUE and -MAX_VALUE lets the first value seen set both bounds. If one
		// dimension yields 2.0, 5.0 and 3.5, its interval ends as [2.0, 5.0].
		for(int i = 0; i < sampleDim; i++) { 
			    daMinRange[i] = Double.MAX_VALUE;
			    daMaxRange[i] = -Double.MAX_VALUE;		
		}
		
		for(int curSample = 0; curSample < oracle.getNumSamples(); curSample++) {
									
			Double[] sample = (Double[])oracle.getSample().getValue();
			
			for(int i = 0; i < sampleDim; i++) { 
				if(sample[i] < daMinRange[i]) daMinRange[i] = sample[i];
				if(sample[i] > daMaxRange[i]) daMaxRange[i] = sample[i];		
			}	
			
		}	

		for(int i = 0; i < sampleDim; i++) { 
			System.out.println("search intervals (" + i + "): [" + daMinRange[i] + "," + daMaxRange[i] + "]");	
		}

		
		RectangleLearnerStat learner = new RectangleLearnerStat();
		learner.setRange(daMinRange, daMaxRange);
		learner.learn(oracle);		
		RectangleHypothesis hypothesis = (RectangleHypothesis)learner.getResult();
		hypothesis.print();
				
	}
	
	

}
