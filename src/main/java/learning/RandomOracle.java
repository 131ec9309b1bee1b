package learning;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Main Class for a Oracle that produces random values
 * 
 * 
 */
public abstract class RandomOracle implements DataOracle {

	public RandomOracle() {

	}

	/**
	 * Writes sample file
	 * 
	 * @param filename
	 * @param n
	 * @throws IOException
	 */
	public void writeSampleFile(String filename, int n) throws IOException {		
		// Each sample is written as its own object, so loadSamples can read the file back until
		// end of file.
		FileOutputStream fos = new FileOutputStream(filename);
		ObjectOutputStream o = new ObjectOutputStream(fos);
		
		Sample s;
		int counter = 0;
		for (int i = 0; i < n; i++) {
			s = this.getSample();
			if(s.getClassification()) counter++;
			o.writeObject(s);
		}
		
		// The printed counter is the number of positive samples written.
		System.out.println("Counter: " +counter);
		
		fos.close();
	}

}
