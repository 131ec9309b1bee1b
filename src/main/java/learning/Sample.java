package learning;

import java.io.Serializable;

/**
 * one sample from our trainings datas
 * 
 * holds dimension, values, classification
 * 
 * 
 */
public class Sample implements Serializable {

	private static final long serialVersionUID = 1L;

	protected int dimension;
	protected Object[] values;
	protected boolean classification;

	/**
	 * The array is stored as given, and a null array throws NullPointerException.
	 */
	public Sample(Object[] Values, boolean classification) {
		this.values = Values;
		this.classification = classification;
		// The dimension is fixed here, so later changes to the array length are not reflected.
		this.dimension = Values.length;
	}

	/**
	 * Returns the classification of the sample
	 * 
	 * @return TRUE if the sample belongs to the class, FALSE if not.
	 */
	public boolean getClassification() {
		return this.classification;
	}

	/**
	 * * Returns the dimension of this point
	 * 
	 * @return
	 */
	public int getDim() {
		return dimension;
	}

	/**
	 * Returns the value
	 * 
	 * @return
	 */
	public Object[] getValue() {
		return values;
	}

}
