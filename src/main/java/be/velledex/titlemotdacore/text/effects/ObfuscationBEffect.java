/*
 * Each frame turns one more letter from the right into scrambled §k format, until all are hidden.
 */
package be.velledex.titlemotdacore.text.effects;

/**
 * The text obfuscated from the right
 */
public class ObfuscationBEffect extends TextEffect {
	public ObfuscationBEffect() {
		super("obfuscationb");
	}

	@Override
	protected String getFrame(String text, int frame) {
		// For "abc", frame 1 gives "ab§kc".
		return text.substring(0, text.length() - frame) + "§k" + text.substring(text.length() - frame);
	}
}
