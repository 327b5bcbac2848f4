/*
 * Prefixes the whole text with one colour drawn at random from COLORS, drawn again for each of the
 * RANDOM_FRAMES frames.
 */
package be.velledex.titlemotdacore.text.effects;

/**
 * A random colour each frame
 */
public class ColorRandomEffect extends TextEffect {
	public ColorRandomEffect() {
		super("colorrandom", RANDOM_FRAMES);
	}

	@Override
	protected String getFrame(String text, int frame) {
		return color(COLORS, random.nextInt(COLORS.length())) + text;
	}
}
