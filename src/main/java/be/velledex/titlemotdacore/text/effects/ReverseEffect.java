/*
 * Yields a single frame, the text reversed, and ignores the frame index.
 */
package be.velledex.titlemotdacore.text.effects;

/**
 * The text reversed
 */
public class ReverseEffect extends TextEffect {
	public ReverseEffect() {
		// With one frame, animate holds the reversed text while longer tags on the line go on.
		super("reverse", 1);
	}

	@Override
	protected String getFrame(String text, int frame) {
		return new StringBuilder(text).reverse().toString();
	}
}
