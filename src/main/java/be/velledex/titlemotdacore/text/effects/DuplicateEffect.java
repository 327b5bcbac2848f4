/*
 * Doubles the first frame letters of the text, so one more letter is doubled on each frame.
 */
package be.velledex.titlemotdacore.text.effects;

/**
 * The letters doubled one by one
 */
public class DuplicateEffect extends TextEffect {
	public DuplicateEffect() {
		// With no frame count given, frames run from 0 to the text length; "ab" gives "ab", "aab"
		// and "aabb".
		super("duplicate");
	}

	@Override
	protected String getFrame(String text, int frame) {
		return text.substring(0, frame).replaceAll("(.)", "$1$1") + text.substring(frame);
	}
}
