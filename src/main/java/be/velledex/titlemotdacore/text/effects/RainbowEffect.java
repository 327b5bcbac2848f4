/*
 * Colours letter i with RAINBOW entry (frame + i) modulo its length, so each frame shifts every
 * colour one letter along.
 */
package be.velledex.titlemotdacore.text.effects;

/**
 * Rainbow colours cycling through the letters
 */
public class RainbowEffect extends TextEffect {
	public RainbowEffect() {
		super("rainbow", RAINBOW.length());
	}

	@Override
	protected String getFrame(String text, int frame) {
		return eachLetter(text, i -> color(RAINBOW, frame + i) + text.charAt(i));
	}
}
