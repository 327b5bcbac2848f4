package be.velledex.titlemotdacore.text.effects;

/**
 * Random letters settling at random into the text
 */
public class RandomizedAEffect extends TextEffect {
	public RandomizedAEffect() {
		super("randomizeda", RANDOM_FRAMES);
	}

	@Override
	protected String getFrame(String text, int frame) {
		return resolve(text, frame, i -> String.valueOf((char) ('a' + random.nextInt(26))));
	}
}
