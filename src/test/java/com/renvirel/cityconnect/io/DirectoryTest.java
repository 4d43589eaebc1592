/*
 * Tests the Directory helpers against real folders in the Robolectric app's cache directory:
 * making nested folders, listing files with a filter, with recursion and with ignored subtrees,
 * counting entries, and deleting. One test also writes a date range with TextFileSupport and
 * PECalendar and reads it back as key-value pairs. The helpers at the bottom turn file arrays into
 * sorted name sets, so listings compare without regard to the order the file system gives.
 */
package com.renvirel.cityconnect.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.renvirel.cityconnect.utilities.PECalendar;

@RunWith(RobolectricTestRunner.class)
public class DirectoryTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void readmeExampleKeepsADateRangeInAFolder() throws Exception
	{
		PECalendar start = PECalendar.createPECalendar("05/17/2012");
		// Thirty days after 05/17/2012 is 2012-06-16: 14 days are left in May, plus 16 in June,
		// and that is what the end key must hold.
		PECalendar end = start.addDays(30);
		String dir = Path.combine(context.getCacheDir().getPath(), "ranges");
		Directory.createDirectory(dir);
		String file = Path.combine(dir, "range.txt");
		// Each line is "key value" with a space, the shape loadKeyValuePairsFromTextFileToHash
		// splits into the map read below.
		TextFileSupport.saveArrayContentsToTextFile(new ArrayList<String>(Arrays.asList(
				"start " + start.format("yyyy-MM-dd"), "end " + end.format("yyyy-MM-dd"))), file, false);
		HashMap<String, String> range = TextFileSupport.loadKeyValuePairsFromTextFileToHash(file);
		Directory.deleteRecursively(dir);

		assertEquals("2012-06-16", range.get("end"));
		assertFalse(Directory.exists(dir));
	}

	@Test
	public void createsListsWithFiltersAndDeletesATree() throws Exception
	{
		String root = context.getCacheDir().getCanonicalPath() + "/tree";
		assertTrue(Directory.createDirectory(root + "/a/b"));
		// Creating a folder that already exists is expected to return false, so the result reports
		// whether something was made, not whether the folder is there.
		assertFalse(Directory.createDirectory(root + "/a/b"));
		for(String name : new String[] { "one.txt", "two.log", "a/three.txt", "a/b/four.txt" })
			touch(root + "/" + name);
		FilenameFilter text = (dir, name) -> name.endsWith(".txt");

		// Without the recursive flag only the top level is listed, so three.txt and four.txt are
		// left out and two.log fails the filter.
		assertEquals(names("one.txt"), names(Directory.getFiles(root, text)));
		assertEquals(names("one.txt", "three.txt", "four.txt"), names(Directory.getFiles(root, text, true)));
		HashMap<String, String> ignore = new HashMap<String, String>();
		ignore.put(root + "/a/b", "");
		// The ignore map is keyed by full path; a/b is skipped along with its contents, so
		// four.txt drops out while three.txt in a stays.
		assertEquals(names("one.txt", "three.txt"), names(Directory.getFiles(root, text, true, null, null, ignore)));
		assertEquals(names("a"), names(Directory.getDirectories(root, null)));
		assertEquals(3, Directory.getFileCount(root));

		// A plain delete of a non-empty folder is expected to fail, which is why the tree needs
		// deleteRecursively.
		assertFalse(Directory.delete(root));
		assertTrue(Directory.deleteRecursively(root));
		assertFalse(Directory.exists(root));
	}

	@Test
	public void missingPathsAndFilesAreToldApartFromDirectories() throws Exception
	{
		String root = context.getCacheDir().getCanonicalPath();
		touch(root + "/plain.txt");
		// -1 marks a path that does not exist and -2 one that exists but is a file rather than a
		// folder.
		assertEquals(-1, Directory.getFileCount(root + "/missing"));
		assertEquals(-2, Directory.getFileCount(root + "/plain.txt"));
		assertNull(Directory.getFiles(root + "/missing"));
		assertFalse(Directory.createDirectory(root + "/plain.txt"));
		// deleteRecursively refuses a plain file instead of deleting it, as the exists check after
		// it confirms.
		assertFalse(Directory.deleteRecursively(root + "/plain.txt"));
		assertTrue(File.exists(root + "/plain.txt"));
	}

	private static void touch(String path) throws IOException
	{
		// Writes an empty file, creating it or truncating an existing one; the parent folders must
		// already exist.
		Files.write(new java.io.File(path).toPath(), new byte[0]);
	}

	private static TreeSet<String> names(String... names)
	{
		return new TreeSet<String>(Arrays.asList(names));
	}

	private static TreeSet<String> names(java.io.File[] files)
	{
		TreeSet<String> names = new TreeSet<String>();
		for(java.io.File file : files)
			names.add(file.getName());
		return names;
	}
}
