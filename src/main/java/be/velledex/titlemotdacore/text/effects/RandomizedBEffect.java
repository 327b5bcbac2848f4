/*
 * Reveals the letters at random through resolve, with a space standing in for each letter not yet
 * shown.
 */
package be.velledex.titlemotdacore.text.effects;

/**
 * The letters appearing at random places
 */
public class RandomizedBEffect extends TextEffect {
	public RandomizedBEffect() {
		super("randomizedb", RANDOM_FRAMES);
	}

	@Override
	protected String getFrame(String text, int frame) {
		return resolve(text, frame, i -> " ");
	}
}
