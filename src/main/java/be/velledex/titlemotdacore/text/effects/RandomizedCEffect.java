/*
 * Upper- or lowercases each letter on a coin flip, drawn again for every letter in each of the
 * RANDOM_FRAMES frames.
 */
package be.velledex.titlemotdacore.text.effects;

/**
 * Every letter in random case each frame
 */
public class RandomizedCEffect extends TextEffect {
	public RandomizedCEffect() {
		super("randomizedc", RANDOM_FRAMES);
	}

	@Override
	protected String getFrame(String text, int frame) {
		return eachLetter(text, i -> random.nextBoolean() ? text.substring(i, i + 1).toUpperCase() : text.substring(i, i + 1).toLowerCase());
	}
}
