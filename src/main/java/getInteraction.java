import java.util.HashMap;

import org.json.simple.JSONObject;

public class getInteraction implements Runnable {

	private JSONObject toWorkWith = null;
	private HashMap<Integer, String> myhash = null;
	private String[] tarray = null;
	private int seqIndex = 0;
	private int threadNumber = 0;
	private StringBuffer result = null;
	public getInteraction(int s, JSONObject workOnMe, String[] myarray, int threadNumber, StringBuffer result) {
		this.toWorkWith = workOnMe;
		this.tarray = myarray;
		this.seqIndex = s;
		this.threadNumber = threadNumber;
		this.result = result;
	}

	/**
	 * Pairs every entry with the entries of this thread's slice and appends
	 * each pair key found in the JSON object to the result buffer.
	 */
	@Override
	public void run() {
		int i = 0;
		// Ceiling division so the slices cover every entry: 10 entries over 4 threads gives 3
		// each, slices 0-2, 3-5, 6-8 and 9.
		int tasknumber = (tarray.length + threadNumber - 1) / threadNumber;

		System.out.println("Thread " + seqIndex + " Calculate from " + seqIndex * tasknumber + ":" + (seqIndex+1) * tasknumber);

		for (i = 0; i < tarray.length; i++) {
			// The length bound trims the last slice.
			for (int j = seqIndex * tasknumber; j < (seqIndex+1) * tasknumber && j < tarray.length; j++) {
				// Keys are ordered, so a!b and b!a are checked separately, and each entry is also
				// paired with itself.
				String key = tarray[i] + "!" + tarray[j];
				if (toWorkWith.containsKey(key)) {
					result.append(key);
					result.append(":");
				}
			}
		}

		return;

	}
}
