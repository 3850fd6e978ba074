/*
 * Tests `CrunchifyJSONReadFromFile.main` by writing a colon-separated list and a JSON dictionary
 * to temporary files, capturing what it prints, and checking both the reported pairs and that a
 * truncated dictionary raises a `RuntimeException`.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CrunchifyJSONReadFromFileTest {

	@Test
	public void mainPrintsEachWorkersFoundPairs() throws Exception {
		File list = tempFile("P1:P2:\nP3:P4:\nP5\n");
		File dic = tempFile("{\"P3!P1\": 1, \"P2!P4\": 1, \"P1!P5\": 1, \"P2!X9\": 1}");

		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			CrunchifyJSONReadFromFile.main(new String[] { list.getPath(), dic.getPath() });
		} finally {
			// Restored in `finally` so later tests print normally even when `main` throws.
			System.setOut(out);
		}

		// Limit -1 keeps trailing empty strings, so the blank line before the marker survives the
		// split.
		List<String> lines = Arrays.asList(captured.toString().split("\\R", -1));
		int end = lines.indexOf("Running Time for query interactions");
		// The three pairs whose parts both appear in the list must print in this order, then a
		// blank line, right before the timing header; the `P2!X9` entry is not expected.
		assertEquals(Arrays.asList("P3!P1:", "P2!P4:", "P1!P5:", ""), lines.subList(end - 4, end));
	}

	@Test(expected = RuntimeException.class)
	public void mainStopsOnAMalformedDictionary() throws Exception {
		CrunchifyJSONReadFromFile.main(new String[] { tempFile("P1:P2").getPath(), tempFile("{\"P1!P2\": 1,").getPath() });
	}

	private static File tempFile(String text) throws Exception {
		File file = File.createTempFile("input", null);
		file.deleteOnExit();
		Files.writeString(file.toPath(), text);
		return file;
	}
}
