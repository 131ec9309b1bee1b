package learning;

/**
 * Source of samples for learning and evaluation; DiscreteOracle returns null here when it holds no
 * samples.
 */
public interface DataOracle {
	
	/**
	 * Returns a sample
	 * @return
	 */
	public Sample getSample();

}
