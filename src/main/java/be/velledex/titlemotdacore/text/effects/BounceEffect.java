/*
 * For frames 0 to 8 the spaces add up to 8: frame 0 puts all 8 after the text, frame 4 all before,
 * and frames 2 and 6 split them 4 and 4.
 */
package be.velledex.titlemotdacore.text.effects;

/**
 * The text bouncing left and right
 */
public class BounceEffect extends TextEffect {
	public BounceEffect() {
		super("bounce", 8);
	}

	@Override
	protected String getFrame(String text, int frame) {
		return " ".repeat(2 * (4 - Math.abs(4 - frame))) + text + " ".repeat(2 * Math.abs(4 - frame));
	}
}
