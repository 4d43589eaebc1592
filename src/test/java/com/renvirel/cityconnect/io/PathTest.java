/*
 * Pins down how Path joins and splits slash-separated strings, using dots in both folder and file
 * names to show which dot marks the extension, and that a wildcard only counts in the file name
 * part.
 */
package com.renvirel.cityconnect.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PathTest
{
	@Test
	public void combineJoinsWithOneSeparator()
	{
		assertEquals("/data/app/notes.txt", Path.combine("/data/app/", "/notes.txt"));
		assertEquals("/data/app/notes.txt", Path.combine("/data/app", "notes.txt"));
	}

	@Test
	public void splitsAPathIntoItsParts()
	{
		String path = "/data/icons.v2/theft.small.png";
		assertEquals("/data/icons.v2", Path.getDirectoryName(path));
		assertEquals("theft.small.png", Path.getFileName(path));
		// Only the last dot of the file name counts: theft.small.png loses .png, and the dot in
		// icons.v2 is never taken.
		assertEquals("theft.small", Path.getFileNameWithoutExtension(path));
		assertEquals(".png", Path.getExtension(path));
		assertEquals("", Path.getExtension("/data/icons.v2/readme"));
		assertFalse(Path.hasExtension("/data/icons.v2/readme"));
		assertTrue(Path.fileNameContainsWildCard("/data/*.png"));
		assertFalse(Path.fileNameContainsWildCard("/data*/a.png"));
	}
}
