/*
 * Each frame shows one more plain letter from the left, the rest in scrambled §k format.
 */
package be.velledex.titlemotdacore.text.effects;

/**
 * Obfuscated text revealed from the left
 */
public class ObfuscationAEffect extends TextEffect {
	public ObfuscationAEffect() {
		super("obfuscationa");
	}

	@Override
	protected String getFrame(String text, int frame) {
		// For "abc", frame 1 gives "a§kbc".
		return text.substring(0, frame) + "§k" + text.substring(frame);
	}
}
