/*
 * A query function that ignores the feature values and returns the sample's own classification.
 */
package learning;

public class EstimateClassification implements QueryFunction {

	@Override
	public boolean eval(Object[] values, boolean classification) {
		return classification;
	}

}
