/*
 * Checks the File helpers on a JUnit temporary folder, without Robolectric: copy result codes with
 * and without overwrite, and how size, delete, last-write time and reading treat a directory, a
 * missing path and a real file.
 */
package com.renvirel.cityconnect.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void copyKeepsAnExistingDestinationUnlessToldToOverwrite() throws Exception
	{
		String source = write("source.txt", "first");
		String destination = folder.getRoot() + "/copy.txt";
		assertEquals(File.COPYFILERESULTS_FileCopied, File.copy(source, destination, false));
		write("source.txt", "second");
		// With overwrite false an existing destination is kept even though the source changed, as
		// the content check after it shows.
		assertEquals(File.COPYFILERESULTS_DestinationFileExists, File.copy(source, destination, false));
		assertArrayEquals("first".getBytes(), File.readFileToByteArray(destination));
		assertEquals(File.COPYFILERESULTS_FileCopied, File.copy(source, destination, true));
		assertArrayEquals("second".getBytes(), File.readFileToByteArray(destination));
		// A missing source gives the IO error code rather than an exception.
		assertEquals(File.COPYFILERESULTS_IOError, File.copy(folder.getRoot() + "/missing.txt", destination, true));
	}

	@Test
	public void aDirectoryOrMissingPathIsNotTakenForAFile() throws Exception
	{
		String dir = folder.newFolder("empty").getPath();
		// Size uses -2 for a directory and -1 for a missing path, so neither can be mistaken for a
		// real length such as the 3 below.
		assertEquals(Long.valueOf(-2), File.getSize(dir));
		assertEquals(Long.valueOf(-1), File.getSize(dir + "/missing.txt"));
		assertFalse(File.delete(dir));
		assertTrue(Directory.exists(dir));
		assertNull(File.getLastWriteTime(dir));
		try
		{
			// Reading a directory must throw IOException; reaching the next line means it did not.
			File.readFileToByteArray(dir);
			throw new AssertionError("a directory was read as a file");
		}
		catch(IOException expected)
		{
		}

		String file = write("a.txt", "abc");
		assertEquals(Long.valueOf(3), File.getSize(file));
		assertEquals(new java.io.File(file).lastModified(), File.getLastWriteTime(file).getTimeInMillis());
		assertTrue(File.delete(file));
		assertFalse(File.exists(file));
	}

	private String write(String name, String text) throws IOException
	{
		java.io.File file = new java.io.File(folder.getRoot(), name);
		Files.write(file.toPath(), text.getBytes());
		return file.getPath();
	}
}
