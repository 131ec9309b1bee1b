/*
 * Learns a rectangle from every file in a fixed data folder. The underscore-separated middle parts
 * of each file name name one metric per dimension. Each dimension's search range runs from 0 to
 * the cap for its metric. RectangleLearnerStat is then trained on the file's CSV data, and its
 * rectangle, training error and estimated noise rate are printed.
 */
package test;

import java.io.File;

import learning.DiscreteDoubleOracle;

import rect.RectangleHypothesis;
import rect.RectangleLearnerStat;

public class RectangleFromCSV {
	
	public static void main(String[] args) throws Exception {
		
		String folder = "D:/TTCN3-data/";
		String[] filenames = new String[30];
		
		File f = new File(folder);
		// The folder must be a readable directory, since File.list otherwise returns null.
		filenames = f.list();
		
		double MAX_MCCABE = 30, MAX_CALLDEPTH = 15, MAX_NESTING = 10, MAX_STATEMENTS = 300;
		
		for (String filename: filenames) {
			// the metric names sit between the first and the last "_"-separated part of the file name
			String[] metrics = filename.split("_");
						
			// A name like a_mccabe_nesting_b.csv splits into 4 parts, giving 2 dimensions with
			// ranges [0, 30] and [0, 10]. A metric not in the list keeps the upper bound 0.0, and
			// a name without any "_" would make these sizes negative.
			double[] daMinRange = new double[metrics.length - 2];
			double[] daMaxRange = new double[metrics.length - 2];
			
			for(int i = 0; i < daMinRange.length; i++) {
				daMinRange[i] = 0.0;
				if(metrics[i+1].equals("mccabe")) 		daMaxRange[i] = MAX_MCCABE;
				if(metrics[i+1].equals("calldepth")) 	daMaxRange[i] = MAX_CALLDEPTH;
				if(metrics[i+1].equals("nesting")) 		daMaxRange[i] = MAX_NESTING;
				if(metrics[i+1].equals("statements"))	daMaxRange[i] = MAX_STATEMENTS;
			}
			
			DiscreteDoubleOracle oracle = new DiscreteDoubleOracle();
			oracle.loadCSV(folder+filename);
		
			RectangleLearnerStat learner = new RectangleLearnerStat(0.001, 0.0, 0.2, 20);
			learner.setRange(daMinRange, daMaxRange);
			learner.learn(oracle);		
			
			System.out.println();
			System.out.println();
			System.out.println("Sample: " + filename);
			RectangleHypothesis currentResult = (RectangleHypothesis)learner.getResult();
			
			System.out.println("Calculated hypothesis: ");
			currentResult.print();
			System.out.format("Error of the hypothesis on the training sample: %.3f\n", learner.getError());
			System.out.format("Estimated noise rate: %.3f\n", learner.getEstimatedNoiseRate());
			
		}


	}

}
