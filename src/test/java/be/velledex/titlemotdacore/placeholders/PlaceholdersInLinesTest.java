/*
 * Tests placeholder lines resolved into a real title through the plugin's config. show() rewrites
 * config.yml to one group and restarts the server with the named outside plugins present. It then
 * lets Steve join with that group and returns his first title text. Data for the outside plugins
 * and for a timeline service are written as files in the same temporary folder before show()
 * starts the server.
 */
package be.velledex.titlemotdacore.placeholders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.velledex.titlemotda.api.PlaceholderAPI;
import be.velledex.titlemotda.api.TitleMotdAdvancedAPI;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;
import standin.TwitterTimelineServer;

class PlaceholdersInLinesTest {
	@TempDir
	File dir;
	private StandInServer server;

	@AfterEach
	void stop() {
		if (server != null)
			server.stop();
	}

	/**
	 * Paths are relative to the test folder, and missing parent folders are created first.
	 */
	private void write(String path, String text) throws IOException {
		File file = new File(dir, path);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	/**
	 * Start a server whose only group shows the line, let Steve join and give his first title
	 */
	private String show(String line, String... outside) throws IOException {
		// Each call restarts from scratch so the new config and the new list of outside plugins
		// take effect.
		if (server != null)
			server.stop();
		// Writes a YAML map of one group, g, holding a single single-quoted line.
		write("plugins/TitleMotdAdvanced/config.yml", "g:\n- '" + line + "'\n");
		server = StandInServer.start(dir, outside);
		server.join("Steve", "g");
		// Twenty ticks give the group time to send its first title.
		server.tick(20);
		for (String out : server.output("Steve")) {
			if (out.startsWith("[Steve] title: "))
				return out.substring(15);
		}
		// Returns null when no title line was recorded.
		return null;
	}

	@Test
	void legendQuestValueShownOnlyWithThePlugin() throws IOException {
		// The race value is read only when LegendQuest is listed as present; without it the
		// placeholder text stays.
		write("plugins/LegendQuest/players.yml", "Steve:\n  race:\n    name: Elf\n");
		assertEquals("Hi Elf", show("Hi {legendquest_player_race_name}", "LegendQuest"));
		assertEquals("Hi {legendquest_player_race_name}", show("Hi {legendquest_player_race_name}"));
	}

	@Test
	void simpleClansListAndPlayerClan() throws IOException {
		// There are two clans in file order, so name#3 is empty. Steve's clan Blue has 2 members.
		// Its kdr sums kills 2 + 1 = 3 over deaths 2 + 0 = 2, giving 1.5. The home coordinates
		// drop to whole blocks: 10.5 becomes 10 and -5.5 becomes -6.
		write("plugins/SimpleClans/clans.yml", "RED:\n  name: Red\n  members:\n    Alex: {deaths: 1}\n"
				+ "BLUE:\n  name: Blue\n  home: world 10.5 64 -5.5\n  members:\n"
				+ "    Steve: {rival-kills: 2, deaths: 2}\n    Bob: {neutral-kills: 1}\n");
		assertEquals("Red,Blue, 2 1.5 world 10 64 -6", show("{simpleclans_clan_name#1},{simpleclans_clan_name#2},"
				+ "{simpleclans_clan_name#3} {simpleclans_clan_size} {simpleclans_clan_totalkdr} {simpleclans_clan_home}",
				"SimpleClans"));
	}

	@Test
	void valueWithDollarSignShownAsItIs() throws IOException {
		// A $ in a resolved value reaches the title unchanged.
		write("plugins/SimpleClans/clans.yml", "RED:\n  name: $1 Club\n  members:\n    Alex: {deaths: 1}\n");
		assertEquals("in $1 Club", show("in {simpleclans_clan_name#1}", "SimpleClans"));
	}

	@Test
	void libsDisguisesDisguise() throws IOException {
		// The disguise type is shown in upper case.
		write("plugins/LibsDisguises/disguises.yml", "Steve: cow\n");
		assertEquals("as COW", show("as {libsdisguises_disguise}", "LibsDisguises"));
	}

	@Test
	void twitterTimelineNewestFirst() throws IOException {
		// Tweets are listed older first, with times 1000 and 2000. Ordering by time makes
		// lasttweet pick 2000 and message#2 pick 1000, and message#3 is empty.
		write("tweets.yml", "notch:\n  name: Notch\n  tweets:\n  - {text: older, time: 1000}\n"
				+ "  - {text: newest, time: 2000}\n");
		// Serves the timeline from the file; no outside plugin is listed, only the twitter
		// placeholder settings file is written.
		TwitterTimelineServer.start(new File(dir, "tweets.yml"));
		write("plugins/TitleMotdAdvanced/placeholders/twitter.yml", "twitter:\n  account: notch\n");
		assertEquals("newest|older|", show("{twitter_lasttweet_message}|{twitter_message#2}|{twitter_message#3}"));
	}

	@Test
	void apiPlaceholderAndTitleReachThePlayer() throws IOException {
		// The first show starts the server; before registration, {greeting} has no value.
		show("{greeting} there");
		// Registered under "Greeting", yet the lower-case {greeting} in the line still matches.
		PlaceholderAPI.registerPlaceholder("Greeting", event -> "Hello " + event.getPlayer().getName());
		Player steve = server.join("Steve", "g");
		server.tick(20);
		assertTrue(server.output("Steve").contains("[Steve] title: Hello Steve there"));
		// Sends straight away with no tick needed: the last three lines are the title, the
		// subtitle and times 1/2/3.
		TitleMotdAdvancedAPI.sendTitle(steve, "A", "B", 1, 2, 3);
		List<String> out = server.output("Steve");
		assertEquals(List.of("[Steve] title: A", "[Steve] subtitle: B", "[Steve] times: 1/2/3"),
				out.subList(out.size() - 3, out.size()));
	}
}
