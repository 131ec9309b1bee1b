package learning;

/**
 * A Hypothesis
 *  
 */
public interface Hypothesis {	

	/**
	 * Number of input values this hypothesis expects.
	 */
	public int getDimension();

}
