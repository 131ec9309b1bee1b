/*
 * A checked exception thrown by the oracle loaders when a sample file cannot be read or parsed;
 * its message names the file.
 */
package learning;

public class NotReadableException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotReadableException() {
		
	}

	public NotReadableException(String string) {
		super(string);
	}

}
