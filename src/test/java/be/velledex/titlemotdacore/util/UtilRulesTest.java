/*
 * Tests small utilities: date formatting by pattern, the numeric check, file hashing and zip entry
 * counting, using a temporary folder for the files.
 */
package be.velledex.titlemotdacore.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class UtilRulesTest {
	@TempDir
	Path dir;

	@Test
	void dateFormatterUsesThePattern() {
		Date date = new GregorianCalendar(2020, Calendar.MARCH, 5, 14, 7).getTime();
		// The pattern decides the layout: yy keeps two year digits, and HH uses the 24-hour clock,
		// giving 14 for the afternoon hour.
		assertEquals("2020-03-05 14:07", DateFormatter.format(date, "yyyy-MM-dd HH:mm"));
		assertEquals("05/03/20", DateFormatter.format(date, "dd/MM/yy"));
	}

	/**
	 * Only text that parses as an int counts, and a sign is allowed. Empty text, letters and
	 * decimals fail, as does 99999999999, which is past the int limit of 2147483647.
	 */
	@ParameterizedTest
	@CsvSource({ "42,true", "-7,true", "'',false", "4a,false", "1.5,false", "99999999999,false" })
	void numericMeansAnIntThatParses(String text, boolean numeric) {
		assertEquals(numeric, NumericCheck.isNumeric(text));
	}

	@Test
	void digestIsSha256OfTheFile() throws Exception {
		File file = Files.writeString(dir.resolve("abc.txt"), "abc").toFile();
		// Expects the SHA-256 digest of the file's bytes as 64 lowercase hex characters.
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Digests.hashFile(file));
	}

	@Test
	void zipEntriesAreCountedAndANonZipIsRefused() throws Exception {
		File zip = dir.resolve("t.zip").toFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// The directory entry a/ counts like the files, making 3.
			for (String name : new String[] { "plugin.yml", "a/", "a/b.class" }) {
				out.putNextEntry(new ZipEntry(name));
				out.closeEntry();
			}
		}
		assertEquals(3, ZipEntryCounter.countZipEntries(zip));
		File text = Files.writeString(dir.resolve("x.txt"), "not a zip").toFile();
		// Text that is not a zip fails with ZipException rather than giving a count of 0.
		assertThrows(ZipException.class, () -> ZipEntryCounter.countZipEntries(text));
	}
}
