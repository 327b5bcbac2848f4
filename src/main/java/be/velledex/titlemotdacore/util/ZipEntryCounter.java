package be.velledex.titlemotdacore.util;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Counts the entries of a zip or jar file
 */
public class ZipEntryCounter {
	public static int countZipEntries(File file) throws IOException {
		try (ZipFile zip = new ZipFile(file)) {
			return zip.size();
		}
	}
}
