package be.velledex.titlemotdacore.text.effects;

/**
 * The whole text cycling through the rainbow colours
 */
public class RainbowBEffect extends TextEffect {
	public RainbowBEffect() {
		super("rainbowb", RAINBOW.length());
	}

	@Override
	protected String getFrame(String text, int frame) {
		return color(RAINBOW, frame) + text;
	}
}
