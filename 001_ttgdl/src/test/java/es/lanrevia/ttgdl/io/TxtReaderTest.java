/*
 * Checks that TxtReader.loadTxtFile ends every line with a single newline, CRLF included, and
 * gives an empty string for a missing file. It also checks that parseIntArray turns a text level
 * into rows of ints.
 */
package es.lanrevia.ttgdl.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TxtReaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsLinesEachEndingInNewlineAndEmptyForMissingFile() throws Exception {
		File file = folder.newFile("level.txt");
		Files.write(file.toPath(), "2 3\r\n1 2 3\n4 5 6".getBytes(StandardCharsets.UTF_8));
		assertEquals("2 3\n1 2 3\n4 5 6\n", TxtReader.loadTxtFile(file.getPath()));
		assertEquals("", TxtReader.loadTxtFile(new File(folder.getRoot(), "none.txt").getPath()));
	}

	@Test
	public void parsesALevelMatrix() {
		// The first line gives the 2 rows and 3 columns that the following lines fill.
		assertArrayEquals(new int[][] { { 1, 2, 3 }, { 4, 5, 6 } }, TxtReader.parseIntArray("2 3\n1 2 3\n4 5 6"));
	}
}
