/*
 * Learns one rectangle for each pair of positive and negative noise rates. learnDistribution first
 * cuts each axis into ceil(1/epsilon) buckets at sample quantiles. Each hypothesis then starts
 * just outside the sampled range. On each axis a sweep from the left and a sweep from the right
 * let the first bucket whose share of positives passes its threshold fix the lower or the upper
 * bound.
 */
package rect;

import learning.EstimateClassification;
import learning.EvaluationException;
import learning.generalized.GeneralizedLearner;
import learning.generalized.GeneralizedQueryEvaluator;

public class RectangleLearnerGeneralized extends GeneralizedLearner {
	
	protected boolean integerMode = true;

	protected double[] rangeMax;
	protected double[] rangeMin;
	
	double[][] intervalBounds;
	/**
	 * For each axis and bucket, this holds the length to-from of a run of buckets with equal cut
	 * points, and 0 outside any run. It scales epsilon in the sweeps.
	 */
	int[][] intervalEquals;
	
	public RectangleLearnerGeneralized(double eps, double[] posN, double[] negN) {
		super(eps,new RectangleEvaluator(),posN,negN);
	}
	
	protected void calculateHypothesis() throws EvaluationException
	{

		int nPos = positiveNoiseRates.length;
		int nNeg = negativeNoiseRates.length;
		
		double[][] probTrue = new double[nPos][nNeg];
		double[][] probInterval = new double[nPos][nNeg];
		
		RectangleHypothesis[][] hypothesis = new RectangleHypothesis[nPos][nNeg];
		for (int i = 0; i < nPos; i++)
			for (int j = 0; j < nNeg; j++)
				hypothesis[i][j] = new RectangleHypothesis(dimSamples);
		
		int numIntervals = (int)Math.ceil(1/epsilon);
				
		learnDistribution(numIntervals);
		
		for (int i = 0; i < dimSamples; i++)
			for (int j = 0; j < nPos; j++)
				for (int k = 0; k < nNeg; k++) 
				{
					// Bounds one unit outside the first and last cut points mark that side as
					// unset. The sweeps test exactly this, so each side is set at most once.
					hypothesis[j][k].setLowerBound(i, intervalBounds[i][0]-1);
					hypothesis[j][k].setUpperBound(i, intervalBounds[i][intervalBounds[i].length-1]+1);
				}
		
		EstimateClassification estClass = new EstimateClassification();
		queryEvaluator.setChi(estClass);
		// The overall positive probability for each noise pair is queried once and is used as the
		// denominator for every bucket below.
		probTrue = ((GeneralizedQueryEvaluator) queryEvaluator).query();
			
		ProbInterval probIntervalQuery = new ProbInterval();
		queryEvaluator.setChi(probIntervalQuery);
								
		for (int i = 0; i < dimSamples; i++) {
			
			// Adjust the lower end from the left side
			probIntervalQuery.setAxis(i);
			for (int j = 0; j < numIntervals; j++) {

				double curMin = intervalBounds[i][j];
				double curMax = intervalBounds[i][j+1];
				// Example: cut points 3 and 7 give the interval [3,6], and 3 and 4 give [3,3]. The
				// last bucket keeps its upper end so that the largest value stays covered.
				if (integerMode) {
					if (curMax <= curMin+1)
						curMax = curMin;	
					else
						if (j != numIntervals-1) 
							curMax--;
				}
				probIntervalQuery.setInterval(curMin, curMax);
				// Divided by probTrue, each entry is the bucket's share of positives for one noise
				// pair. It is compared with intervalEquals times epsilon.
				probInterval = ((GeneralizedQueryEvaluator) queryEvaluator).query();

				// Evaluate
				for (int k = 0; k < nPos; k++)
					for (int l = 0; l < nNeg; l++)
						if (  (hypothesis[k][l].getLower(i)<intervalBounds[i][0]) 
						    && probInterval[k][l]/probTrue[k][l] > intervalEquals[i][j]*epsilon)
							hypothesis[k][l].setLowerBound(i, curMin);
			}
			
			// Adjust the upper end from the right side
			for (int j = numIntervals; j > 0; j--) {
				double curMin = intervalBounds[i][j-1];
				double curMax = intervalBounds[i][j];
				if (integerMode) {
					// This mirrors the left sweep: the lower end moves up by one, except in the
					// first bucket.
					if (curMax-1 <= curMin)
						curMin = curMax;			
					else
						if (j != 1) 
							curMin++;
				}

				probIntervalQuery.setInterval(curMin,curMax);
				probInterval = ((GeneralizedQueryEvaluator) queryEvaluator).query();

				// Evaluate
				for (int k = 0; k < nPos; k++)
					for (int l = 0; l < nNeg; l++)
						if (  (hypothesis[k][l].getUpper(i)>intervalBounds[i][intervalBounds[i].length-1]) 
						    && probInterval[k][l]/probTrue[k][l] > intervalEquals[i][j-1]*epsilon)
							hypothesis[k][l].setUpperBound(i, curMax);
			}
		}
		

		results = hypothesis;
	}	
	
	public void setRange(double[] min, double[] max) {
		
		rangeMin = min;
		rangeMax = max;

	}
	
	protected void learnDistribution(int numIntervals) {
		double[][] trainingSet = new double[dimSamples][numSamples];
		intervalBounds = new double[dimSamples][numIntervals+1];
		intervalEquals = new int[dimSamples][numIntervals+1];
		
		// Generate a sample set, organized differently from the original 
		for (int i = 0; i < numSamples; i++) {
			Double[] currentSample = (Double[])oracle.getSample().getValue();
			for (int j = 0; j < dimSamples; j++)
				trainingSet[j][i] = currentSample[j];
		}
		
		// Calculate an approximation of the inverse of the density distribution
		for (int i = 0; i < dimSamples; i++) {
			
			sort(trainingSet[i]);
			
			intervalBounds[i][0] = trainingSet[i][0];
			for (int j = 1; j < numIntervals+1; j++) {
				// Example: 101 samples and 10 buckets give indices 0, 10, 20 up to 100, so the
				// last cut point is the maximum.
				int index = (numSamples-1) * j / numIntervals;
				intervalBounds[i][j] = trainingSet[i][index];
			}
			
			// Second round: Calculate "intervalEquals"
			int from=-1, to=-1;
			for (int j = 0; j < numIntervals; j++) {
								
				// Example: cut points 1,2,2,2,5 open a run at bucket 1 and close it at bucket 3,
				// which sets entries 1 to 3 to 2.
				if ((from == -1) && (intervalBounds[i][j] == intervalBounds[i][j+1]))
					from = j;
				
				if ((j != from) && (from!=-1) && (intervalBounds[i][j] != intervalBounds[i][j+1]))
					to = j;
			
				if ((from!=-1) && (to!=-1)) {
					for (int k = from; k <= to; k++)
						intervalEquals[i][k] = to-from;
					from = -1;
					to = -1;
				}
			}
		}
		
	
		
	}
	
	
	protected void sort(double[] array) {
		sort(array,0,array.length-1);
	}
	
	protected void sort(double[] array,int from, int to) {
		if (to == from)
			return;
				
		// This is a quicksort into the ascending order that the quantiles need. The pivot is the
		// mean of the two end values, and once up and down meet, each side is sorted recursively.
		double pivot = (array[from] + array[to]) / 2;
		
		int up = from, down = to;
		
		while (up < down) {
			while ((up < down) && (array[up] <= pivot))
				up++;
			while ((up != down) && (array[down] > pivot))
				down--;
			swap(array,up,down);
		}
			
		sort(array,from,up-1);
		sort(array,down,to);

	}
	
	protected void swap(double[] array, int pos1, int pos2) {
		double tmp = array[pos1];
		array[pos1] = array[pos2];
		array[pos2] = tmp;
	}
	
}
