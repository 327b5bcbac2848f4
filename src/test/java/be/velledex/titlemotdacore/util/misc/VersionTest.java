/*
 * Tests Version parsing, its flags, and compareTo, using versions of three digits.
 */
package be.velledex.titlemotdacore.util.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The separator and the snapshot marker are hidden strings (""): a version is
 * split per character, and every part "contains" the marker.
 */
class VersionTest {

	@Test
	void threeCharactersAreMajorMinorPatch() {
		// Each digit fills one part in order, 1, 2 and 3, and toString joins them back.
		Version v = new Version("123");
		assertEquals(1, v.getMajor());
		assertEquals(2, v.getMinor());
		assertEquals(3, v.getPatch());
		assertTrue(v.isSnapshot());
		assertFalse(v.isDevelopment());
		assertEquals("123", v.toString());
		// 012 counts as development, while 123 does not.
		assertTrue(new Version("012").isDevelopment());
		// A non-digit character gives 0 for its part.
		assertEquals(0, new Version("1x3").getMinor());
	}

	@Test
	void otherLengthsStayZero() {
		// Five characters match none of the parts, so all parts stay 0 and neither flag is set.
		Version v = new Version("1.2.3");
		assertEquals("000", v.toString());
		assertFalse(v.isSnapshot());
		assertFalse(v.isDevelopment());
	}

	@Test
	void compareToIsOneWhenTheOtherIsNewer() {
		// compareTo returns 1 when the argument is newer and -1 when it is older. For 199 against
		// 213 the major part decides, and for 130 against 129 the minor part decides. A Version
		// built without text counts as newer than 000.
		assertEquals(1, new Version("123").compareTo(new Version("124")));
		assertEquals(-1, new Version("124").compareTo(new Version("123")));
		assertEquals(1, new Version("199").compareTo(new Version("213")));
		assertEquals(-1, new Version("130").compareTo(new Version("129")));
		assertEquals(0, new Version("123").compareTo(new Version("123")));
		assertEquals(1, new Version("000").compareTo(new Version()));
		assertEquals(-1, new Version().compareTo(new Version("000")));
	}
}
