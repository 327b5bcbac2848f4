package be.velledex.titlemotdacore.text.effects;

/**
 * The letters in random order each frame
 */
public class ShuffleEffect extends TextEffect {
	public ShuffleEffect() {
		super("shuffle", RANDOM_FRAMES);
	}

	@Override
	protected String getFrame(String text, int frame) {
		return shuffle(text, "");
	}
}
