/*
 * Loads a comma-separated text file into the inherited sample list and discards any earlier
 * samples first. Every field except the last becomes a Boolean feature, and the last field becomes
 * the classification; in both cases the value is true only when the field parses as the integer 1.
 */
package learning;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class DiscreteBooleanOracle extends DiscreteOracle {

	public void loadCSV(String filename) throws NotReadableException,
			FileNotFoundException {
		reset();

		File f = new File(filename);
		FileReader reader = new FileReader(f);

		char[] buffer = new char[(int) f.length()];

		try (reader) {
			reader.read(buffer);
		} catch (IOException e) {
			throw new NotReadableException(filename
					+ "not correctly readable. Unknown error");
		}
		
		String lines[] = new String(buffer).split("\n");
		
		
		for (String line : lines) {
						
			String stringValues[] = line.split(",");
			// The last column is the label, so the line "1,0,1" gives the features [true, false]
			// and the label true; a feature of "2" becomes false rather than failing.
			Boolean booleanValues[] = new Boolean[stringValues.length -1]; 
			for(int j=0; j< booleanValues.length; j++){
				booleanValues[j] = new Boolean(Integer.parseInt(stringValues[j]) == 1);
			}
			
			// Splitting on "\n" leaves a trailing "\r" on CRLF files, and trim removes it so
			// parseInt still succeeds on the label column.
			int intClassfication =  Integer.parseInt(stringValues[stringValues.length -1].trim()); 
			boolean booleanClassification = intClassfication == 1;
			Sample sample = new Sample(booleanValues, booleanClassification);
			samples.add(sample);
			numSamples++;
			
			
		}
	}

	
	
}
