package perceptron;

import learning.Hypothesis;

/**
 * The perceptron hypothesis.
 * 
 * A hypothesis which stores the normal vector of the seperating hyperplane which evaluates
 * the classification of a sample
 */
public class PerceptronHypothesis implements Hypothesis {
	
	/**
	 * The normal vector
	 */
	double[] normalVector;

	@Override
	public int getDimension() {
		// Throws NullPointerException until setNormalVector has been called.
		return normalVector.length;
	}

	/**
	 * Get the normal vector
	 * 
	 * @return the normalVector
	 */
	public double[] getNormalVector() {
		// Returns the stored array itself, so changes made by the caller alter this hypothesis.
		return normalVector;
	}
	
	/**
	 * Print the normal vector
	 */
	public void print() {
		for (int i=0; i<normalVector.length; i++) {
			System.out.format("%.3f ", normalVector[i]);			
		}
		System.out.println();
		
	}

	/**
	 * Set the normal vector
	 * 
	 * @param normalVector the normalVector to set
	 */
	public void setNormalVector(double[] normalVector) {
		// Stored without copying.
		this.normalVector = normalVector;
	}

}
