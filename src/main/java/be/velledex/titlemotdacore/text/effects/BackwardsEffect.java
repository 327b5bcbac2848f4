package be.velledex.titlemotdacore.text.effects;

/**
 * The text typed backwards: revealed from its end
 */
public class BackwardsEffect extends TextEffect {
	public BackwardsEffect() {
		super("backwards");
	}

	@Override
	protected String getFrame(String text, int frame) {
		return text.substring(text.length() - frame);
	}
}
