/*
 * Inserts a bar at position frame, so it moves from before the first letter to after the last.
 */
package be.velledex.titlemotdacore.text.effects;

/**
 * A wall passing through the text
 */
public class NoClippingEffect extends TextEffect {
	public NoClippingEffect() {
		super("noclipping");
	}

	@Override
	protected String getFrame(String text, int frame) {
		return text.substring(0, frame) + "|" + text.substring(frame);
	}
}
