/*
 * Turns a raw string into a renderable source. Strings containing any registered effect become
 * EffectText, and all other strings become PlaceholderText.
 */
package be.velledex.titlemotdacore.text;

import be.velledex.titlemotdacore.text.effects.EffectText;
import be.velledex.titlemotdacore.text.effects.TextEffect;

import java.util.List;

public class TextFactory {
	/**
	 * Create text source from a string
	 * 
	 * @param text
	 * @return
	 */
	public static TextSource create(String text) {
		List<TextEffect> effects = TextEffect
				.findEffects(text);
		if (effects.size() == 0) {
			return new PlaceholderText(text);
		} else {
			return new EffectText(
					text);
		}
	}
}
