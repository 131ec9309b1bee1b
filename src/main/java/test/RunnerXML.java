/*
 * Reads XML configurations with a validating SAX parser, learns a rectangle for each config block
 * from CSV samples, and prints each result as a row of a LaTeX longtable. The SAX callbacks drive
 * everything: a config start element sizes the per-metric arrays, and child elements fill in file
 * names, epsilon and the per-metric bounds. The config end element then calls startLearning, which
 * loads the oracles, trains the learner, evaluates it and prints one row. Table elements set the
 * column names and thresholds, and the first row after a start_table also prints the header. Each
 * file gets a new handler, so parser state does not carry over between files.
 */
package test;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import learning.DiscreteDoubleOracle;
import learning.EvaluationException;
import learning.Evaluator;
import learning.NotReadableException;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import rect.RectangleEvaluator;
import rect.RectangleHypothesis;
import rect.RectangleLearnerGeneralized;

/**
 * Liest XML-Konfigurationen, lernt darauf Rechtecke und gibt die Ergebnisse als LaTeX-Tabellen aus.
 */

public class RunnerXML extends DefaultHandler {
	/**
	 * Gates the subsection title, the table header and the table closing; data rows print
	 * regardless.
	 */
	private static final boolean latexOutput = true;
	private static final boolean debugOutput = false;
	
	protected int numMetrics;
	protected double[] minRange, maxRange, thresholds;
	protected double epsilon;
	protected String[] metricNames;
	protected String trainingfile, selectfile, evalfile, allfile;
	/**
	 * Slot for the next metric element; it is reset at each config, so metrics fill the arrays in
	 * document order.
	 */
	protected int currentIndex;
	protected double[] positiveNoiseRates,negativeNoiseRates;
	protected String[] colNames, colThresholds;
	protected int colIndex;
	/**
	 * Set when a start_table closes and cleared once the header is printed, so each table gets one
	 * header.
	 */
	protected boolean firstRow;
	protected int countLines;
	
	public RunnerXML() {
		resetFilenames();
		initNoiseRates();
	}

	public static void main(String[] args) {
		
		System.out.println("Time: "+(System.currentTimeMillis()/1000));

		String[] filenames = new String[0];
		// With two or more arguments, args[0] is a directory whose entries each hold a config.xml,
		// and the later arguments are ignored. args[0] is joined without a separator, so it must
		// end in one. Otherwise every argument is a config file path.
		if(args.length > 1){
			String[] folders = (new File(args[0])).list();
			filenames = new String[folders.length];
			for(int i = 0; i < filenames.length; i++)
				filenames[i] = args[0] + folders[i] + "/config.xml"; 
		} else {
			filenames = args;
		}
		
		for(String filename : filenames){
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setValidating(true);
			SAXParser saxParser = null;
			InputSource inputSource = null;
			try {
			// no external general entities; the DTD is still loaded for validation
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParser = spf.newSAXParser();
			inputSource = new InputSource(new FileReader(filename));
			} catch (SAXException e) {
			    e.printStackTrace();
			    // A setup failure skips only this file, and the loop continues with the next.
			    continue;
			} catch (ParserConfigurationException e) {
			    e.printStackTrace();
			    continue;
			} catch(FileNotFoundException e) {
				e.printStackTrace();
				continue;
			}
			
			// The system id gives the parser a base for resolving a relative DTD reference against
			// the config file's location.
			inputSource.setSystemId("file://" + (new File(filename)).getAbsolutePath());
			RunnerXML handler = new RunnerXML();
			if(latexOutput){
				// Escapes underscores for LaTeX; quoteReplacement keeps the backslash from being
				// read as an escape, so "run_a/config.xml" prints as "run\_a/config.xml".
				String temp = filename.replaceAll("_",Matcher.quoteReplacement("\\_"));
				System.out.println("\\subsubsection{" + temp + "}");
			}
			try {
				saxParser.parse(inputSource, handler);
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		System.out.println("Time: "+(System.currentTimeMillis()/1000));
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if(qName.equals("config")) {
			numMetrics = Integer.parseInt(attributes.getValue("numMetrics"));
			currentIndex = 0;
			initArrays();
			resetFilenames();
		}
		else if(qName.equals("trainingfile"))
			trainingfile = attributes.getValue("name");
		else if(qName.equals("selectfile"))
			selectfile = attributes.getValue("name");
		else if(qName.equals("evalfile"))
			evalfile = attributes.getValue("name");
		else if(qName.equals("allfile"))
			allfile = attributes.getValue("name");
		else if(qName.equals("epsilon"))
			epsilon = Double.parseDouble(attributes.getValue("value"));
		else if(qName.equals("metric")) {
			// Only the upper bound is read from XML; minRange keeps its 0.0 defaults. More metric
			// elements than numMetrics overflow the arrays.
			maxRange[currentIndex] = Double.parseDouble(attributes.getValue("bound"));
			thresholds[currentIndex] = Double.parseDouble(attributes.getValue("threshold"));
			metricNames[currentIndex] = attributes.getValue("name");
			currentIndex++;
		}
		else if(qName.equals("start_table")) {
			int numCols = Integer.parseInt(attributes.getValue("cols"));
			colNames = new String[numCols];
			colThresholds = new String[numCols];
			colIndex = 0;
		}
		else if(qName.equals("col_name")) {
			// The order of col_name elements sets the column order; more than the declared cols
			// overflow the arrays.
			colNames[colIndex] = attributes.getValue("name");
			colThresholds[colIndex] = attributes.getValue("t_value");
			colIndex++;
		}
		else if(qName.equals("end_table")) {
			if(latexOutput){
				System.out.println("\\hline");
				System.out.println("\\end{longtable}");
				System.out.println("");
			}
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) {
		// Learning waits for the closing config tag, so every file, epsilon and metric element
		// inside it has been read by then.
		if(qName.equals("config")) {
			startLearning();
		}
		else if(qName.equals("start_table")){
			firstRow = true;
		}
	}
	
	protected void initArrays() {
		minRange = new double[numMetrics];
		maxRange = new double[numMetrics];
		thresholds = new double[numMetrics];
		metricNames = new String[numMetrics];
	}
	
	protected void resetFilenames() {
		trainingfile = null;
		selectfile = null;
		evalfile = null;
		allfile = null;
	}
	
	/**
	 * Builds 31 candidate rates from 0.00 to 0.30 in steps of 0.01 for each class and hands them
	 * to the learner.
	 */
	protected void initNoiseRates(){
		positiveNoiseRates = new double[31];
		negativeNoiseRates = new double[31];
		for(int i = 0; i < positiveNoiseRates.length; i++){
			positiveNoiseRates[i] = i * 0.01;
			negativeNoiseRates[i] = i * 0.01;
		}
	}
	
	protected void startLearning() {
		DiscreteDoubleOracle trainingOracle, selectOracle, evalOracle, allOracle;
		double errorSelect = 1.0, errorEval = 1.0, errorAll = 1.0;
		double precision = 0, recall = 0, specificity = 0, fscore = 0, matthewsCorrelation = 0;  
		// first open all files
		try {
			// With no training file, the config produces no row at all.
			if(trainingfile == null)
				return; // no file there for training of hypothesis
			trainingOracle = new DiscreteDoubleOracle();
			trainingOracle.loadCSV(trainingfile);
			// Defaults chain: select falls back to training and eval falls back to select, so with
			// neither file all three share one oracle; the all file is optional.
			if(selectfile == null)
				selectOracle = trainingOracle;
			else {
				selectOracle = new DiscreteDoubleOracle();
				selectOracle.loadCSV(selectfile);
			}
			if(evalfile == null)
				evalOracle = selectOracle;
			else {
				evalOracle = new DiscreteDoubleOracle();
				evalOracle.loadCSV(evalfile);
			}
			if(allfile == null)
				allOracle = null;
			else {
				allOracle = new DiscreteDoubleOracle();
				allOracle.loadCSV(allfile);
			}
		} catch(FileNotFoundException e) {
			System.err.println(e);
			return;
		} catch(NotReadableException e) {
			System.err.println(e);
			return;
		}
		// create learner
		RectangleLearnerGeneralized rectLearner = new RectangleLearnerGeneralized(epsilon,positiveNoiseRates,negativeNoiseRates);
		rectLearner.setRange(minRange,maxRange);
		try {
			rectLearner.learn(trainingOracle,selectOracle);
		} catch(EvaluationException e) {
			System.err.println("An EvaluationException occured during the learning progress");
			return;
		}
		RectangleHypothesis result = (RectangleHypothesis)rectLearner.getResult();
		Evaluator evaluator = new RectangleEvaluator();
		evaluator.setOracle(evalOracle);
		evaluator.setHypothesis(result);
		try {
			// Evaluates on every eval sample; the precision, recall, specificity, F-score and
			// correlation getters are read after this call.
			errorEval = evaluator.evalError(evalOracle.getNumSamples());
			precision = evaluator.getPrecision();
			recall = evaluator.getRecall();
			specificity = evaluator.getSpecificity();
			fscore = evaluator.getFScore();
			matthewsCorrelation = evaluator.getMatthewsCorrelation();
		} catch(EvaluationException e) {
			e.printStackTrace();
			return;
		}
		errorSelect = rectLearner.getError();
		// A failed evaluation on the full set is ignored, and errorAll keeps its 1.0.
		if(allOracle != null) {
			evaluator.setOracle(allOracle);
			try {
				errorAll = evaluator.evalError(allOracle.getNumSamples());
			} catch(EvaluationException e) {
				// here it should not matter if it does not work
			}
		}
		if(firstRow) {
 			if(latexOutput){
 				// Declares colNames.length + 6 left-aligned columns: one per configured column
 				// plus six statistics.
 				System.out.print("\\begin{longtable}{|");
 				for(int i = 0; i < colNames.length + 6; i++)
 					System.out.print(" l");
 				System.out.println(" |}");
 				System.out.println("\\hline");
 				for(int i = 0; i < colNames.length; i++){
 					// Column headers show only the part after the last underscore, so "metric_loc"
 					// becomes "loc".
 					String[] split = colNames[i].split("_");
 					String temp = split[split.length-1];
 					System.out.print(temp + " & ");
 				}
 				System.out.println("$\\epsilon_{eval}$ & $prec$ & $recall$ & $spec$ & $fscore$ & $mattcorel$ \\\\");  
 				
 				for(int i = 0; i < colNames.length; i++)
 					System.out.print(colThresholds[i] + " & ");
 				System.out.println("& & & & &\\\\");
 				System.out.println("\\hline");
 				// Each size label spans the metric columns, and its value spans the six statistic
 				// columns.
 				System.out.print("\\multicolumn{"+colNames.length+"}{| l}");
 				System.out.print("{Size of Training sample:} & \\multicolumn{6}{l |}");
 				System.out.println("{"+trainingOracle.getNumSamples()+"} \\\\");
 				System.out.print("\\multicolumn{"+colNames.length+"}{| l}");
 				System.out.print("{Size of Select sample:} & \\multicolumn{6}{l |}");
 				System.out.println("{"+selectOracle.getNumSamples()+"} \\\\");
 				System.out.print("\\multicolumn{"+colNames.length+"}{| l}");
 				System.out.print("{Size of Evaluation sample:} & \\multicolumn{6}{l |}");
 				System.out.println("{"+evalOracle.getNumSamples()+"} \\\\");
 				System.out.print("\\multicolumn{"+colNames.length+"}{| l}");
 				System.out.print("{Total sample size:} & \\multicolumn{6}{l |}");
 				System.out.println("{"+(allOracle != null ? String.valueOf(allOracle.getNumSamples()) : "-")+"} \\\\");
 				System.out.println("\\hline");
 				// In longtable, rows before \endfirsthead head the first page; the repeated column
 				// names before \endhead head later pages.
 				System.out.println("\\endfirsthead");
 				for(int i = 0; i < colNames.length; i++){
 					String[] split = colNames[i].split("_");
 					String temp = split[split.length-1];
 					System.out.print(temp + " & ");
 				}
 				System.out.println("$\\epsilon_{eval}$ & $prec$ & $recall$ & $spec$ & $fscore$ & $mattcorel$ \\\\");
 				System.out.println("\\endhead");
 				System.out.println("\\hline");
 				System.out.println("\\endfoot");
 			}
			firstRow = false;
		}
		// Matches each column to a metric by name and prints the learned upper bound on that
		// dimension, or a dash when no metric has that name.
		for(int i = 0; i < colNames.length; i++) {
			int index = findIndex(metricNames,colNames[i]);
			if(index != -1)
				System.out.print((result.getUpper(index)) + " & ");
 			else
				System.out.print("- & "); // no upper bound regarded
		}
		String endline = System.getProperty("line.separator");
		// Prints the six statistics to four decimals and ends the row with LaTeX's \\ and the
		// platform line separator.
		System.out.format("%.4f & %.4f & %.4f & %.4f & %.4f & %.4f \\\\"+endline,errorEval,precision,recall,specificity,fscore,matthewsCorrelation);
		countLines++;
	}
	
	/**
	 * Linear scan that returns the first index whose element equals other, or -1 if none does; the
	 * retVal test stops the loop at the first match. Elements are dereferenced, so any null before
	 * a match throws, for example metricNames slots left empty when fewer metric elements than
	 * numMetrics appear.
	 */
	public static int findIndex(Object[] array, Object other) {
		int retVal = -1;
		for(int i = 0; i < array.length && retVal == -1; i++)
			if(array[i].equals(other))
				retVal = i;
		return retVal;
	}
}
