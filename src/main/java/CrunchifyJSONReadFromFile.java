/*
 * Reads colon-separated entries from one file and a JSON object from another, then runs a fixed
 * number of getInteraction workers over the entries and prints each worker's buffer. Workers share
 * the static entry array and JSON object and each one appends only to its own StringBuffer. Main
 * must therefore fill myarray, jsonObject and result before it submits the workers, and it prints
 * the buffers only after the pool terminates.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class CrunchifyJSONReadFromFile {

	static JSONObject jsonObject = null;
	static int threadnumber = 4;
	static String[] myarray = null;
	/**
	 * There is one buffer per worker, indexed by the worker's seqIndex, so its length follows
	 * threadnumber.
	 */
	static StringBuffer[] result = new StringBuffer[threadnumber];
	static String inputfile = "/sc/orga/scratch/user01/testtt";
	static String dicfile = "/sc/orga/scratch/user01/interactions";

	static HashMap<Integer, String> pairhash = new HashMap<Integer, String>();

	@SuppressWarnings("resource")
	public static String[] getPairs(String filename) {

		String linestring = null;
		String[] myarray = null;
		int k = 0;

		try{
			File file = new File(filename);
			FileReader fileReader = new FileReader(file);
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			StringBuffer stringBuffer = new StringBuffer();
			String line;
			// Lines are joined with no separator, so "a:b" followed by "c" becomes "a:bc", and
			// only colons separate entries.
			while((line = bufferedReader.readLine()) != null)
			{
				stringBuffer.append(line);
			}
			fileReader.close();
			linestring = stringBuffer.toString();

		} catch(IOException e) {
			e.printStackTrace();
		}

		// If the read failed, linestring is still null and split throws a NullPointerException;
		// trailing empty entries are dropped, so "a:b:" yields two.
		myarray = linestring.split(":");

		System.out.println("end of read file " + myarray.length);

		return myarray;

	}

	public static void main(String[] args) {
		// Both paths must be given together, and any other argument count keeps the defaults.
		if (args.length == 2) {
			inputfile = args[0];
			dicfile = args[1];
		}
		long startTime = System.currentTimeMillis();
		System.out.println("start" + startTime);
		myarray = getPairs(inputfile);
		long endtime = System.currentTimeMillis();
		System.out.println("Construct protein protein pairs");
		System.out.println(endtime - startTime);

		JSONParser parser = new JSONParser();

		startTime = System.currentTimeMillis();

		for (int i = 0; i < threadnumber; i++)
			result[i] = new StringBuffer();

		int i = 0;
		try {
			Object obj = parser.parse(new FileReader(dicfile));

			jsonObject = (JSONObject) obj;

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		endtime = System.currentTimeMillis();

		ExecutorService executor = Executors.newFixedThreadPool(15);

		int size = pairhash.size() / threadnumber;

		System.out.println("Generate Hash table");
		System.out.println(endtime - startTime);

		startTime = System.currentTimeMillis();

		// Worker i scans slice i of ceil(length/threadnumber) entries; for example, 10 entries
		// over 4 workers gives slices 0-2, 3-5, 6-8 and 9.
		for (i = 0; i < threadnumber; i++) {
			Runnable worker = new getInteraction(i,  jsonObject, myarray, threadnumber, result[i]);
			executor.execute(worker);
		}

		// After shutdown, submitted workers still run, and isTerminated becomes true only once all
		// of them finish, so the buffers are complete before printing.
		executor.shutdown();

		// Wait until all threads are finished
		while (!executor.isTerminated()) {

		}

		endtime = System.currentTimeMillis();


		for (i = 0; i < threadnumber; i++) {
			System.out.println(result[i]);
		}

		System.out.println("Running Time for query interactions");
		System.out.println(endtime - startTime);

		System.out.println("Finished all threads");
	}

}
