/*
 * Trims one letter from each end per frame until one or two letters remain.
 */
package be.velledex.titlemotdacore.text.effects;

import java.util.Map;

/**
 * The text shrinking from both ends
 */
public class ShrinkingEffect extends TextEffect {
	public ShrinkingEffect() {
		super("shrinking");
	}

	@Override
	protected int getFrameCount(String text, Map<String, String> arguments) {
		// For "abcde" this gives 3 frames: "abcde", "bcd" and "c"; "abcd" gives 2, "abcd" and
		// "bc"; empty text gives none.
		return (text.length() + 1) / 2;
	}

	@Override
	protected String getFrame(String text, int frame) {
		return text.substring(frame, text.length() - frame);
	}
}
