/*
 * Frame 0 puts the bold formatting code before the text, and any other frame returns it plain.
 */
package be.velledex.titlemotdacore.text.effects;

/**
 * Bold toggled on and off
 */
public class BoldEffect extends TextEffect {
	public BoldEffect() {
		super("bold", 2);
	}

	@Override
	protected String getFrame(String text, int frame) {
		return frame == 0 ? "§l" + text : text;
	}
}
