/*
 * Covers TextFileSupport's line files, key-value files and path lists, reading the bytes on disk
 * directly where the exact output format matters.
 */
package com.renvirel.cityconnect.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextFileSupportTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void linesAreWrittenWithCrlfAppendedAndReadBack() throws Exception
	{
		String path = folder.getRoot() + "/lines.txt";
		TextFileSupport.saveArrayContentsToTextFile(new ArrayList<String>(Arrays.asList("one", "")), path, false);
		TextFileSupport.saveArrayContentsToTextFile(new ArrayList<String>(Arrays.asList("three")), path, true);
		// Every line, the empty one too, ends in CRLF, and append mode adds after the earlier
		// write instead of replacing it.
		assertEquals("one\r\n\r\nthree\r\n", new String(Files.readAllBytes(new java.io.File(path).toPath())));
		assertEquals(Arrays.asList("one", "", "three"), TextFileSupport.loadTextDataFileContentsToArray(path));
	}

	@Test
	public void keyValueLinesGiveTheLastValueOfEachKey() throws Exception
	{
		String path = folder.getRoot() + "/pairs.txt";
		// Keys split from values at a space or a tab; a lone word maps to an empty value, blank
		// lines are skipped, a repeated key keeps its last value, and the three-word line is left
		// out of the expected map.
		Files.write(new java.io.File(path).toPath(), "name Springfield\nzoom\t13\n\nflag\nname Denver\nthree words here\n".getBytes());
		HashMap<String, String> pairs = TextFileSupport.loadKeyValuePairsFromTextFileToHash(path);
		HashMap<String, String> expected = new HashMap<String, String>();
		expected.put("name", "Denver");
		expected.put("zoom", "13");
		expected.put("flag", "");
		assertEquals(expected, pairs);

		Files.write(new java.io.File(path).toPath(), "\n\n".getBytes());
		// A file holding only blank lines gives null, not an empty map.
		assertNull(TextFileSupport.loadKeyValuePairsFromTextFileToHash(path));
	}

	@Test
	public void pathListsBecomeCanonicalUnderTheirRoot() throws Exception
	{
		String root = folder.getRoot().getCanonicalPath();
		// Entries are split at semicolons, the empty one is dropped, the ./ step is resolved, and
		// a leading slash still lands under the root.
		assertEquals(root + "/a.txt;" + root + "/b/c.txt", TextFileSupport.convertListToCanonicalPaths("a.txt;;/b/./c.txt", root + "/"));
	}
}
