package be.velledex.titlemotdacore.text.effects;

import java.util.Map;

/**
 * The text held for the frames given by its argument frames, 10 by default
 */
public class PausedEffect extends TextEffect {
	public PausedEffect() {
		super("paused");
	}

	@Override
	protected int getFrameCount(String text, Map<String, String> arguments) {
		return Integer.parseInt(arguments.getOrDefault("frames", "10"));
	}
}
