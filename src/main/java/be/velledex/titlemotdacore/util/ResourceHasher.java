package be.velledex.titlemotdacore.util;

import be.velledex.titlemotdacore.BasePlugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Checks the resources of the plugin jar against their CRC-32 checksums.
 */
public class ResourceHasher {
	/**
	 * Read every resource of the plugin jar, which checks its CRC-32
	 * 
	 * @throws IOException
	 *             A resource is damaged (ZipException) or the jar can't be read
	 */
	public static void checkIntegrity() throws IOException {
		try (ZipFile jar = new ZipFile(BasePlugin.getInstance().getFile())) {
			Enumeration<? extends ZipEntry> entries = jar.entries();
			while (entries.hasMoreElements()) {
				try (InputStream in = jar.getInputStream(entries.nextElement())) {
					in.transferTo(OutputStream.nullOutputStream());
				}
			}
		}
	}
}
