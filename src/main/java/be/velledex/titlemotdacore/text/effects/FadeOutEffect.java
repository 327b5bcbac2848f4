package be.velledex.titlemotdacore.text.effects;

/**
 * Fading out from white through gray to dark gray
 */
public class FadeOutEffect extends TextEffect {
	public FadeOutEffect() {
		super("fadeout", 3);
	}

	@Override
	protected String getFrame(String text, int frame) {
		return color("f78", frame) + text;
	}
}
