/*
 * A test applied to a sample's values together with its classification, which may fail with
 * EvaluationException.
 */
package learning;

public interface QueryFunction {
	
	public boolean eval(Object[] values, boolean classification) throws EvaluationException;

}
