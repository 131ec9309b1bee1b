/*
 * Scores a hypothesis against labelled samples from a data oracle. evalError draws the requested
 * number of samples, compares each label with the subclass's eval result and tallies a confusion
 * matrix, which the metric getters then read. setOracle must be called before evalError, and the
 * getters only make sense after evalError has filled the counts.
 */
package learning;

public abstract class Evaluator {
		
	DataOracle oracle;
	protected Hypothesis hypothesis;  
	
	
	/**
	 * The value -1 marks counts that have not been evaluated yet; evalError resets all four counts
	 * to zero.
	 */
	int falsePositives = -1;
	int falseNegatives = -1;
	int truePositives = -1;
	int trueNegatives = -1;
	
	/**
	 * Evaluates a sample
	 * @param value The value of the sample
	 * @return The result
	 */
	public abstract boolean eval(Object[] value) throws EvaluationException;
	
	
	/**
	 * Calculates the error for a number of samples taken from the oracle
	 * 
	 * @param numSamples
	 * @return
	 */
	public double evalError(int numSamples) throws EvaluationException {
		int numEqual = 0;
		
		
		this.falsePositives = 0;
		this.falseNegatives = 0;
		this.truePositives = 0;
		this.trueNegatives = 0;
		
		for(int i=0; i< numSamples; i++){
			Sample sample = oracle.getSample();
			
			if(sample.getClassification() == eval(sample.getValue())){
				if(sample.getClassification()){
					truePositives++;
				}else{
					trueNegatives++;
				}
				
				numEqual++;
			}else{
				if(sample.getClassification()){
					falseNegatives++;
				}else{
					falsePositives++;
				}
			}
		}
		// For example, 8 matches out of 10 gives 0.2; a request for 0 samples gives 0.0/0 and so
		// returns NaN.
		return 1 - (double)numEqual / numSamples;
	}

	
	public void setHypothesis(Hypothesis hypothesis){
		this.hypothesis = hypothesis;
	}
	
	public void setOracle(DataOracle oracle){
		this.oracle = oracle;
	}
	
	public double getPrecision(){
		// The double division makes a zero denominator yield NaN instead of throwing.
		return (double)truePositives / (truePositives + falsePositives); 
	}
	
	public double getRecall(){
		return (double)truePositives / (truePositives + falseNegatives);
	}
	
	public double getSpecificity(){
		return (double)trueNegatives / (trueNegatives + falsePositives);
	}
	
	public double getFScore(){
		return 2 *(getPrecision() * getRecall()) / (getPrecision() + getRecall());
	}
	
	public double getMatthewsCorrelation(){
		// The products are formed in double so large counts do not overflow int.
		double nominator = (double)truePositives * trueNegatives - (double)falsePositives * falseNegatives;
		double denomnitor = Math.sqrt(((double)truePositives + falsePositives) * (truePositives + falseNegatives) * (trueNegatives + falsePositives) * (trueNegatives + falseNegatives));
				
		double result = 0;
		// When any row or column total is zero the denominator is 0, and the method returns 0
		// instead of dividing.
		if(denomnitor > 0){
			result = nominator / denomnitor;
		}
		return result;
	} 
	
}
