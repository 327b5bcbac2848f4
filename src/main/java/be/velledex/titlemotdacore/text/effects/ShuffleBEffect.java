package be.velledex.titlemotdacore.text.effects;

/**
 * The words in random order each frame
 */
public class ShuffleBEffect extends TextEffect {
	public ShuffleBEffect() {
		super("shuffleb", RANDOM_FRAMES);
	}

	@Override
	protected String getFrame(String text, int frame) {
		return shuffle(text, " ");
	}
}
