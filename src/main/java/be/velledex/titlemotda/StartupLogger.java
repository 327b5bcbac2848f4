/*
 * Adds nine startup messages to a license key object, each made from decoded text; the first two
 * have the owning plugin's name inserted between two decoded pieces.
 */
package be.velledex.titlemotda;

import be.velledex.titlemotdacore.license.LicenseKey;

/**
 * Class used for displaying Startup messages
 * 
 * 
 */
public class StartupLogger {

	/**
	 * The messages are added in the order of these calls, and each call passes two decoded
	 * strings. lKey and its getPlugin() result must not be null.
	 */
	public static void logStartupMessages(LicenseKey lKey) {
		lKey.addMessage(StringCipher.decryptString(""), 
				StringCipher.decryptString("")
				+ lKey.getPlugin().getName()
				+ StringCipher.decryptString(""));
		lKey.addMessage(StringCipher.decryptString(""), 
				StringCipher.decryptString("")
				+ lKey.getPlugin().getName()
				+ StringCipher.decryptString(""));
		lKey.addMessage(StringCipher.decryptString(""), 
				StringCipher.decryptString(""));
		lKey.addMessage(StringCipher.decryptString(""), 
				StringCipher.decryptString(""));
		lKey.addMessage(StringCipher.decryptString(""), 
				StringCipher.decryptString(""));
		lKey.addMessage(StringCipher.decryptString(""), 
				StringCipher.decryptString(""));
		lKey.addMessage(StringCipher.decryptString(""), 
				StringCipher.decryptString(""));
		lKey.addMessage(StringCipher.decryptString(""), 
				StringCipher.decryptString(""));
		lKey.addMessage(StringCipher.decryptString(""), 
				StringCipher.decryptString(""));
	}

}
