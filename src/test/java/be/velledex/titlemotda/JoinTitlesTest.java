/*
 * Tests starting and stopping the plugin with its shipped config.yml, and the titles that joining
 * players see. Each test builds its own server, since some change the loaded groups first. The
 * after-hook stops the server only while the plugin is still enabled, because one test stops it
 * itself. titles() reads player output back, keeping only title lines and stripping their prefix.
 */
package be.velledex.titlemotda;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.velledex.titlemotdacore.output.title.TitleSender;
import be.velledex.titlemotdacore.text.TextBuffer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.permissions.PermissionDefault;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Start, stop and the titles shown on joining, with the shipped config.yml
 */
class JoinTitlesTest {
	@TempDir
	File dir;
	private StandInServer server;

	@AfterEach
	void stop() {
		if (server != null && server.plugin().isEnabled())
			server.stop();
	}

	/**
	 * For "[Steve] title: §6Welcome" the first ": " follows "title", so the kept text is
	 * "§6Welcome"; the prefix filter drops subtitle and times lines.
	 */
	private List<String> titles(String name) {
		return server.output(name).stream().filter(l -> l.startsWith("[" + name + "] title: "))
				.map(l -> l.substring(l.indexOf(": ") + 2)).collect(Collectors.toList());
	}

	@Test
	void startLoadsGroupsAndStopLeavesNoTask() {
		// Start-up logging goes to System.out, so it is captured in a buffer here, and the
		// original stream is restored in finally even when an assertion fails.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			server = StandInServer.start(dir);
			server.join("Steve", "welcome");
			server.tick(2);
			assertTrue(server.plugin().isEnabled());
			assertTrue(new File(dir, "plugins/TitleMotdAdvanced/config.yml").isFile());
			for (String group : new String[] { "welcome", "clans" }) {
				// Each loaded group's name is logged alone on a line, and each becomes a
				// permission that no one holds by default.
				assertTrue(log.toString().contains("[TitleMotdAdvanced] " + group + "\n"));
				assertEquals(PermissionDefault.FALSE, Bukkit.getPluginManager().getPermission(group).getDefault());
			}
			// Title tasks are pending while the plugin is enabled; stopping must cancel every one,
			// which is checked after the output is restored.
			assertTrue(server.pendingTasks(server.plugin()) > 0);
			server.stop();
		} finally {
			System.setOut(out);
		}
		assertFalse(server.plugin().isEnabled());
		assertEquals(0, server.pendingTasks(server.plugin()));
	}

	@Test
	void firstGroupSeenIsShownLineByLine() {
		server = StandInServer.start(dir);
		TitleMotdAdvanced plugin = (TitleMotdAdvanced) server.plugin();
		// Keeps only the second rejoin group, so the later rejoin can show only that group.
		plugin.setTitleReJoinGroups(plugin.getTitleReJoinGroups().subList(1, 2));
		server.join("Steve", "welcome", "clans");
		// Op status alone grants no group, because the group permissions default to false; Op and
		// Alex get no output at all.
		server.join("Op", "op");
		server.join("Alex");
		server.tick(5);
		List<String> titles = titles("Steve");
		// The welcome group's lines come one per title in file order, and Steve, who also holds
		// clans, sees no clans title on this first join.
		assertEquals(List.of("§6Welcome", "§eto the server"), titles.subList(0, 2));
		assertTrue(titles.get(2).startsWith("§cH§6a"));
		assertTrue(titles.stream().noneMatch(t -> t.contains("Clans")));
		assertEquals(List.of(), server.output("Op"));
		assertEquals(List.of(), server.output("Alex"));
		server.quit("Steve");
		server.join("Steve", "welcome", "clans");
		server.tick(5);
		// Joining again uses the shortened rejoin list, which now yields the clans line with its
		// placeholder left unresolved.
		assertTrue(titles("Steve").contains("§aClans on this server: {simpleclans_clans}"));
	}

	@Test
	void sessionStayAndFadeIn() {
		server = StandInServer.start(dir);
		TitleConfig group = ((TitleMotdAdvanced) server.plugin()).getTitleFirstJoinGroups().get(0);
		// The sender gets 7, 2 and 9. In the times lines below, 7 appears only on the first frame,
		// 2 stays in the last slot, and 9 appears in the middle slot on a later frame; the 5
		// between them matches the interval set next.
		group.setSender(new TitleSender("", "", 7, 2, 9));
		group.setInterval(5);
		group.setStartDelay(3);
		// showTitle is called directly rather than through a join, and nothing appears until the
		// 3-tick start delay has passed.
		group.showTitle(server.join("Steve"));
		server.tick(3);
		assertEquals(List.of("[Steve] title: §6Welcome", "[Steve] subtitle: §6Welcome", "[Steve] times: 7/5/2"),
				server.output("Steve"));
		server.tick(80);
		List<String> out = server.output("Steve");
		// Frames after the first keep fade-in at 0, and within the 80 ticks one frame puts 9 in
		// the middle slot.
		assertEquals("[Steve] times: 0/5/2", out.get(3));
		assertTrue(out.contains("[Steve] times: 0/9/2"));
	}

	@Test
	void textBufferOrderWrapAndEnd() {
		// render cycles through the lines and wraps, giving a, b, a while repeating, and hasNext
		// stays true.
		TextBuffer buffer = new TextBuffer(List.of("a", "b"));
		assertEquals("a", buffer.render(null));
		assertEquals("b", buffer.render(null));
		assertTrue(buffer.hasNext());
		assertEquals("a", buffer.render(null));
		// With repeat off, hasNext turns false once the last line b has been rendered, yet render
		// still wraps back to a.
		buffer.setRepeat(false);
		assertTrue(buffer.hasNext());
		buffer.render(null);
		assertFalse(buffer.hasNext());
		assertEquals("a", buffer.render(null));
	}
}
