package be.velledex.titlemotdacore.text.effects;

/**
 * The text sliding in from the right
 */
public class SlideAEffect extends TextEffect {
	public SlideAEffect() {
		super("slidea");
	}

	@Override
	protected String getFrame(String text, int frame) {
		return " ".repeat(text.length() - frame) + text;
	}
}
