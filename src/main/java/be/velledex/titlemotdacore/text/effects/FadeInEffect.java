package be.velledex.titlemotdacore.text.effects;

/**
 * Fading in from dark gray through gray to white
 */
public class FadeInEffect extends TextEffect {
	public FadeInEffect() {
		super("fadein", 3);
	}

	@Override
	protected String getFrame(String text, int frame) {
		return color("87f", frame) + text;
	}
}
