package be.velledex.titlemotdacore.text.effects;

import be.velledex.titlemotdacore.text.PlaceholderText;
import be.velledex.titlemotdacore.text.TextSource;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * Text holding effect tags. Each round replaces the placeholders of the whole line, builds the
 * frames of its effects, then renders one frame per call with its own placeholders replaced.
 */
public class EffectText implements TextSource {
	private String text;
	private PlaceholderText source;
	private List<String> frames = null;
	private int index = 0;

	public EffectText(String text) {
		this.text = text;
		this.source = new PlaceholderText(text);
	}

	@Override
	public String render(Player p) {
		if (frames == null || index >= frames.size()) {
			frames = TextEffect.animate(source.render(p));
			index = 0;
		}
		return new PlaceholderText(frames.get(index++)).render(p);
	}

	@Override
	public boolean hasNext() {
		return frames == null || index < frames.size();
	}

	@Override
	public Object clone() {
		return new EffectText(text);
	}

	@Override
	public void reload() {
		source.reload();
	}
}
