package be.velledex.titlemotdacore.text.effects;

/**
 * All colours cycling through the letters, in bold
 */
public class RainbowExtremeEffect extends TextEffect {
	public RainbowExtremeEffect() {
		super("rainbowextreme", COLORS.length());
	}

	@Override
	protected String getFrame(String text, int frame) {
		return eachLetter(text, i -> color(COLORS, frame + i) + "§l" + text.charAt(i));
	}
}
