package be.velledex.titlemotdacore.text;

import be.velledex.titlemotdacore.messaging.PluginLogger;
import be.velledex.titlemotdacore.placeholders.Placeholder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;

import org.bukkit.entity.Player;

/**
 * Single-frame text whose only dynamic part is placeholder substitution.
 */
public class PlaceholderText implements TextSource {

	private String text = "";
	private String result = "";
	private boolean usesPlaceholders = true;
	private List<Placeholder> placeholders = new ArrayList<Placeholder>();

	public PlaceholderText(String string) {
		setText(string);
		// Placeholder providers are looked up once here; reload() looks them up again.
		setPlaceholders(Placeholder.getPlaceholderReplacers(string));
		setUsesPlaceholders(getPlaceholders().size() > 0);
	}

	public PlaceholderText(String string, List<Placeholder> placeholders) {
		setText(string);
		setPlaceholders(placeholders);
		setUsesPlaceholders(getPlaceholders().size() > 0);
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public String render(Player p) {
		// The result is rebuilt from text on each render, so substitutions never accumulate across
		// frames.
		result = new String(text);
		if (isUsingPlaceholders()) {
			TreeMap<String, String> placeholders = Placeholder
					.getPlaceholders(getPlaceholders(), result, p);
			try {
				for (String placeHolder : placeholders.keySet()) {
					// The key is a quoted regex and the value is quoted, so '$' or '\' are shown as
					// they are.
					result = result.replaceAll(placeHolder,
							Matcher.quoteReplacement(placeholders.get(placeHolder)));
				}
			} catch (Exception ex) {
				PluginLogger
						.error("Error while replacing placeholders. Usually caused by invalid characters.");
				ex.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public boolean hasNext() {
		return false;
	}

	@Override
	public Object clone() {
		// The clone shares the same placeholders list instance instead of looking it up again.
		return new PlaceholderText(text, placeholders);
	}

	/**
	 * Check if the string is using placeholders
	 * 
	 * @return
	 */
	public boolean isUsingPlaceholders() {
		return usesPlaceholders;
	}

	/**
	 * Set if this object is going to use placeholders
	 * 
	 * @param usesPlaceholders
	 *            True if the string uses placeholders
	 */
	private void setUsesPlaceholders(boolean usesPlaceholders) {
		this.usesPlaceholders = usesPlaceholders;
	}

	/**
	 * Get placeholder plugins
	 * 
	 * @return Placeholder plugins
	 */
	public List<Placeholder> getPlaceholders() {
		return placeholders;
	}

	/**
	 * The placeholder plugins
	 * 
	 * @param placeholders
	 *            List of placeholer plugins
	 */
	public void setPlaceholders(List<Placeholder> placeholders) {
		this.placeholders = placeholders;
	}

	@Override
	public void reload() {
		// Looks up the providers again, for when placeholders are registered after this text was
		// built.
		setPlaceholders(Placeholder.getPlaceholderReplacers(text));
		setUsesPlaceholders(getPlaceholders().size() > 0);
	}

}
