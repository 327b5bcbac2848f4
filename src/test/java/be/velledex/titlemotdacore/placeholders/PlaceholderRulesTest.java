/*
 * Tests how placeholder names are matched and replaced, using one group registered by hand with an
 * offline placeholder, an offline list placeholder and an online placeholder.
 */
package be.velledex.titlemotdacore.placeholders;

import static org.junit.jupiter.api.Assertions.assertEquals;

import be.velledex.titlemotdacore.text.PlaceholderText;

import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PlaceholderRulesTest {

	@AfterEach
	void clear() {
		// The registry is static, so it is emptied after each test to keep these placeholders out
		// of other tests.
		Placeholder.clear();
	}

	@Test
	void namesAreMatchedByTheirRules() {
		Placeholder group = new Placeholder(null, "rules") {
			@Override
			public void initialize() {
			}
		};
		// The name reaches the replacer in lower case: {TWEET#x} gives <tweet#x>.
		group.addOfflinePlaceholder("tweet#*", "", false, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return "<" + placeholder + ">";
			}
		});
		// Amount 3 caps the list: clan#3 is empty because the results hold only two, and clan#4
		// lies past the amount.
		group.addOfflineListPlaceholder("clan", "", false, 3, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				return List.of("a", "b");
			}
		});
		group.addPlaceholder("online", "", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				return player.getName();
			}
		});
		// A group matches only while enabled, as the last assertion shows after disabling it.
		group.setEnabled(true);
		Placeholder.registerPlaceHolder(group);

		// "#*" takes any suffix and hands on the whole name; list entries past the results or the
		// amount are empty; unknown names, and online ones without a player, stay as they are.
		assertEquals("<tweet#2> <tweet#x> a|b||",
				new PlaceholderText("{tweet#2} {TWEET#x} {clan#1}|{clan#2}|{clan#3}|{clan#4}").render(null));
		// {tweet} lacks the # that the rule needs, so it is left as it is.
		assertEquals("{tweet} {nothing} {online}",
				new PlaceholderText("{tweet} {nothing} {online}").render(null));
		group.setEnabled(false);
		assertEquals("{tweet#1}", new PlaceholderText("{tweet#1}").render(null));
	}
}
