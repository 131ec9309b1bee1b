/*
 * Runs the command-line programs MainRectangleLearner and RunnerXML on a generated grid CSV file
 * and an XML experiment config, and checks what they print. System.out and System.err are swapped
 * for in-memory buffers before each test and put back after it, so the tests can read the output
 * and later tests print normally.
 */
package test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProgramsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The real streams, kept so release can restore them.
	 */
	PrintStream systemOut, systemErr;
	ByteArrayOutputStream out, err;

	@Before
	public void capture() {
		systemOut = System.out;
		systemErr = System.err;
		out = new ByteArrayOutputStream();
		err = new ByteArrayOutputStream();
		// Autoflush sends each println straight into the buffer.
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
	}

	@After
	public void release() {
		System.setOut(systemOut);
		System.setErr(systemErr);
	}

	/**
	 * A grid on [0,10]^2, positive within [0,5]^2
	 */
	String writeGrid() throws Exception {
		File csv = folder.newFile("grid.csv");
		FileWriter writer = new FileWriter(csv);
		for (int x = 0; x <= 10; x++)
			for (int y = 0; y <= 10; y++)
				writer.write(x + "," + y + "," + (x <= 5 && y <= 5 ? 1 : 0) + "\n");
		writer.close();
		return csv.getPath();
	}

	String writeConfig(String trainingfile) throws Exception {
		File config = folder.newFile("config.xml");
		FileWriter writer = new FileWriter(config);
		// Two metrics with bound 10 and threshold 5, matching the grid columns and its positive
		// region.
		writer.write("<experiment><start_table cols=\"2\"/>"
				+ "<col_name name=\"grid_x\" t_value=\"5\"/><col_name name=\"grid_y\" t_value=\"5\"/>"
				+ "<config numMetrics=\"2\"><trainingfile name=\"" + trainingfile + "\"/>"
				+ "<epsilon value=\"0.1\"/>"
				+ "<metric name=\"grid_x\" bound=\"10\" threshold=\"5\"/>"
				+ "<metric name=\"grid_y\" bound=\"10\" threshold=\"5\"/>"
				+ "</config><end_table/></experiment>");
		writer.close();
		return config.getPath();
	}

	@Test
	public void mainRectangleLearnerLearnsFromCSV() throws Exception {
		MainRectangleLearner.main(new String[] { writeGrid() });
		String printed = out.toString();
		// The output must name one search interval over [0,10] and learned upper bounds of 5 on
		// both axes.
		assertTrue(printed, printed.contains("search intervals (1): [0.0,10.0]"));
		assertTrue(printed, printed.contains("Upper Bound: 5.0 5.0"));
	}

	@Test
	public void runnerXMLPrintsTable() throws Exception {
		RunnerXML.main(new String[] { writeConfig(writeGrid()) });
		String printed = out.toString();
		assertTrue(printed, printed.contains("\\begin{longtable}"));
		assertTrue(printed, printed.contains("x & y & $\\epsilon_{eval}$"));
		// The row for thresholds 5 and 5 shows zero error, and each of the other five measures is
		// 1.
		assertTrue(printed, printed.contains("5.0 & 5.0 & 0.0000 & 1.0000 & 1.0000 & 1.0000 & 1.0000 & 1.0000 \\\\"));
		assertTrue(printed, printed.contains("\\end{longtable}"));
	}

	@Test
	public void runnerXMLGoesOnAfterMissingConfig() throws Exception {
		// a folder of experiments, one of them without its config.xml
		File found = folder.newFolder("experiments", "found");
		folder.newFolder("experiments", "missing");
		// Moves the config into the found folder under the name config.xml.
		new File(writeConfig(writeGrid())).renameTo(new File(found, "config.xml"));
		// The argument is the experiments folder followed by a second argument "-".
		RunnerXML.main(new String[] { folder.getRoot() + "/experiments/", "-" });
		// The missing config is reported on System.err.
		assertTrue(err.toString().contains("missing/config.xml"));
		// The found experiment still gets its table row after the missing one.
		assertTrue(out.toString().contains("5.0 & 5.0 & 0.0000"));
	}

	@Test
	public void runnerXMLSkipsConfigWithoutTrainingFile() throws Exception {
		// The config names a training file that is never created.
		RunnerXML.main(new String[] { writeConfig(folder.getRoot() + "/missing.csv") });
		assertTrue(err.toString().contains("missing.csv"));
		// No table is printed when the training file cannot be read.
		assertFalse(out.toString().contains("\\begin{longtable}"));
	}
}
