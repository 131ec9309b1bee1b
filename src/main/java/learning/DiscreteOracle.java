/*
 * Keeps labelled samples in memory and hands them out round-robin through getSample. The list is
 * filled by subclasses' CSV loaders or by loadSamples, and reset empties it and rewinds the
 * cursor. numSamples counts the samples added and bounds the cursor, while getNumSamples reports
 * the list size.
 */
package learning;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

/**
 * Oracle that produces Discrete Values
 * 
 * 
 */
public class DiscreteOracle implements DataOracle {

	protected Vector<Sample> samples;
	protected int numSamples;
	/**
	 * Index of the next sample getSample returns; it always stays below numSamples.
	 */
	protected int lastSample;

	public DiscreteOracle() {
		reset();
	}

	/**
	 * Resets this Oracle
	 */
	protected void reset() {
		this.numSamples = 0;
		this.samples = new Vector<Sample>();
		this.lastSample = 0;
	}

	public int getNumSamples() {
		return this.samples.size();
	}

	/**
	 * Returns a sample
	 */
	public Sample getSample() {
		// With no samples the method returns null instead of cycling.
		if (this.numSamples <= 0) {
			return null;
		}
		int i = this.lastSample;
		this.lastSample++;
		// The cursor wraps to the start, so with 3 samples the calls return indices 0, 1, 2, 0, 1
		// and so on.
		if (this.lastSample >= this.numSamples) {
			this.lastSample = 0;
		}
		return samples.get(i);
	}

	/**
	 * Appends deserialized samples without calling reset, so they add to whatever is already
	 * loaded.
	 */
	public void loadSamples(String filename) throws NotReadableException,
			FileNotFoundException {
		Object buffer = null;
		ObjectInputStream reader = null;
		FileInputStream fis = new FileInputStream(filename);

		try {
			reader = new ObjectInputStream(fis);
		} catch (IOException e) {
			try {
				fis.close();
			} catch (IOException ee) {
				System.err.println("An error while closing the file "
						+ filename);
			}
			throw new NotReadableException(filename
					+ " not correctly readable. Cannot initialize InputStream");
		}

		try {
			// Objects are read until the stream ends; the EOFException that follows is the normal
			// exit.
			for (;;) {
				buffer = reader.readObject();

				if (buffer instanceof Sample) {
					samples.add((Sample) buffer);
					numSamples++;
				} else {
					// Any object that is not a Sample aborts the load, and the samples added
					// before it stay in the list.
					throw new NotReadableException(
							filename
									+ " not correctly readable. It does not contain samples.");
				}
			}
		} catch (ClassNotFoundException e) {
			throw new NotReadableException(filename
					+ " not correctly readable. Class not found.");
		} catch (EOFException e) {
			// end of the file reached
		} catch (IOException e) {
			throw new NotReadableException(filename
					+ "not correctly readable. Unknown error");
		} finally {
			try {
				fis.close();
			} catch (IOException ee) {
				System.err.println("An error while closing the file "
						+ filename);
			}
		}

	}
}
