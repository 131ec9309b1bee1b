/*
 * Learns one rectangle for each noise step inside the range given by setRange, which must be
 * called before calculateHypothesis. Each axis is split into ceil(1/epsilon) equal buckets.
 * Sweeping from the left and then from the right, the first bucket holding more than an epsilon
 * share of positives sets the lower or the upper bound.
 */
package rect;

import learning.EstimateClassification;
import learning.EvaluationException;
import learning.stat.StatLearner;
import learning.stat.StatQueryEvaluator;

/**
 * Query trainer for learning axis-parallel Rectangles
 */
public class RectangleLearnerStat extends StatLearner {

	protected double[] rangeMax;
	protected double[] rangeMin;
	
	public RectangleLearnerStat() {
		this(0.1,0.0,0.4,41);
	}
	
	public RectangleLearnerStat(double eps, double min, double max, int num) {
		super(eps,min,max,num,new RectangleEvaluator());
	}
	
	protected void calculateHypothesis() throws EvaluationException
	{

		double[] probTrue = new double[noiseSteps];
		double[] probInterval = new double[noiseSteps];
		
		RectangleHypothesis[] hypothesis = new RectangleHypothesis[noiseSteps]; 
		for (int j=0; j<noiseSteps; j++)
			hypothesis[j] = new RectangleHypothesis(dimSamples);
		
		for (int i=0; i<dimSamples; i++)
			for (int j=0; j<noiseSteps; j++) {
				// Starting one unit outside the range marks a bound as unset. The sweeps overwrite
				// it only while it is still there, and an axis with no qualifying bucket keeps it.
				hypothesis[j].setLowerBound(i, rangeMin[i]-1);
				hypothesis[j].setUpperBound(i, rangeMax[i]+1);
			}
		
		EstimateClassification estClass = new EstimateClassification();
		queryEvaluator.setChi(estClass);
		probTrue = ((StatQueryEvaluator) queryEvaluator).query();
			
		ProbInterval probIntervalQuery = new ProbInterval();
		queryEvaluator.setChi(probIntervalQuery);
								
		int numIntervals = (int)Math.ceil(1/epsilon);
		
		for (int i=0; i<dimSamples; i++) {
			
			probIntervalQuery.setAxis(i);
			for (int j=0; j<numIntervals; j++) {
				
				// Example: the range [0,10] with 4 buckets gives [2.5,5] for j=1.
				double curMin = rangeMin[i] + j * ((rangeMax[i] - rangeMin[i]) / numIntervals);
				double curMax = rangeMin[i] + (j+1) * ((rangeMax[i] - rangeMin[i]) / numIntervals);
				probIntervalQuery.setInterval(curMin, curMax);
				// Each entry is one noise step's positive probability in this bucket. Dividing it
				// by probTrue gives the share of positives there.
				probInterval = ((StatQueryEvaluator) queryEvaluator).query();

				// Evaluate
				for (int k=0; k<noiseSteps; k++)
					if (  (hypothesis[k].getLower(i)<rangeMin[i]) 
					    && probInterval[k]/probTrue[k] > epsilon  )
						hypothesis[k].setLowerBound(i, curMin);
			}
			for (int j=numIntervals; j>0; j--) {

				double curMin = rangeMin[i] + (j-1) * ((rangeMax[i] - rangeMin[i]) / numIntervals);
				double curMax = rangeMin[i] + j * ((rangeMax[i] - rangeMin[i]) / numIntervals);
				probIntervalQuery.setInterval(curMin,curMax);
				probInterval = ((StatQueryEvaluator) queryEvaluator).query();

				// Evaluate
				for (int k=0; k<noiseSteps; k++)
					if (  (hypothesis[k].getUpper(i)>rangeMax[i]) 
						  && probInterval[k]/probTrue[k] > epsilon  )
						hypothesis[k].setUpperBound(i, curMax);
			}
		}

		results = hypothesis;
	}	
	
	public void setRange(double[] min, double[] max) {
		rangeMin = min;
		rangeMax = max;
	}
		
}
