/*
 * Computes a file's SHA-256 by streaming it through a MessageDigest in 8192-byte chunks, then
 * writes the 32-byte result as 64 lowercase hex characters.
 */
package be.velledex.titlemotdacore.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File digests
 */
public class Digests {
	/**
	 * SHA-256 of a file
	 * 
	 * @param file
	 *            File
	 * @return Lowercase hex digest
	 */
	public static String hashFile(File file) throws IOException, NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		// The stream is closed even when a read throws.
		try (InputStream in = Files.newInputStream(file.toPath())) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				// A read can fill less than the buffer, so only the first read bytes are fed.
				digest.update(buffer, 0, read);
			}
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : digest.digest()) {
			// The format pads each byte to two digits, so 10 gives "0a", and a negative byte
			// prints unsigned, so -1 gives "ff".
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
