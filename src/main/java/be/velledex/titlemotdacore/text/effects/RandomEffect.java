package be.velledex.titlemotdacore.text.effects;

/**
 * Every letter a random colour each frame
 */
public class RandomEffect extends TextEffect {
	public RandomEffect() {
		super("random", RANDOM_FRAMES);
	}

	@Override
	protected String getFrame(String text, int frame) {
		return eachLetter(text, i -> color(COLORS, random.nextInt(COLORS.length())) + text.charAt(i));
	}
}
