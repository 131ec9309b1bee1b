/*
 * A checked exception declared by the eval methods of evaluators and query functions, with an
 * optional message.
 */
package learning;

public class EvaluationException extends Exception {

	private static final long serialVersionUID = 1L;

	public EvaluationException() {

	}

	public EvaluationException(String string) {
		super(string);
	}

}
