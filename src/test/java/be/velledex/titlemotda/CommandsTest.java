/*
 * Tests the /titlemotd command end to end, and the dispatch rules of BaseCommand directly. Each
 * test gets a fresh server in its own temporary folder, started before the test and stopped after
 * it. Commands go through the server's dispatcher. run() returns only the lines one command added
 * to the sender's recorded output, so earlier lines never reach an assertion.
 */
package be.velledex.titlemotda;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.velledex.titlemotdacore.commands.BaseCommand;
import be.velledex.titlemotdacore.commands.CommandArguments;
import be.velledex.titlemotdacore.commands.CommandResult;

import java.io.File;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * The /titlemotd command and its subcommands, at the console and by players
 */
class CommandsTest {
	/**
	 * Every plugin reply line starts with this tag; the about lines checked in
	 * placeholdersAndAbout carry no such tag.
	 */
	private static final String PREFIX = "§8[§6TitleMotdAdvanced§8] §r";
	@TempDir
	File dir;
	private StandInServer server;

	@BeforeEach
	void start() {
		server = StandInServer.start(dir);
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/**
	 * Output is recorded per name, with the console under "console". Taking the size before
	 * dispatch and slicing from there gives just this command's lines: for example, 3 lines before
	 * and 4 after yields the one new line.
	 */
	private List<String> run(CommandSender sender, String line) {
		String name = sender instanceof Player ? sender.getName() : "console";
		int before = server.output(name).size();
		server.dispatch(sender, line);
		List<String> out = server.output(name);
		return out.subList(before, out.size());
	}

	@Test
	void show() {
		server.join("Steve");
		assertEquals(List.of("[console] chat: " + PREFIX + "§aThe title has been send."),
				run(server.console(), "titlemotd show Steve clans"));
		// The title itself arrives one tick after the confirmation, so the player's output is
		// checked only after ticking.
		server.tick(1);
		assertTrue(server.output("Steve").contains("[Steve] title: §aClans on this server: {simpleclans_clans}"));
		// With no group named and Steve holding no group permission yet, the command prints
		// nothing at all, not even an error.
		assertEquals(List.of(), run(server.console(), "titlemotd show Steve"));
		// Joining again with the welcome permission gives the command a group to use, so the same
		// line now succeeds.
		server.join("Steve", "welcome");
		assertEquals(List.of("[console] chat: " + PREFIX + "§aThe title has been send."),
				run(server.console(), "titlemotd show Steve"));
		assertEquals(List.of("[console] chat: " + PREFIX + "§cUnable to find the target player!"),
				run(server.console(), "titlemotd show Nobody"));
		server.quit("Steve");
		assertEquals(List.of("[console] chat: " + PREFIX + "§cThe target player is not online!"),
				run(server.console(), "titlemotd show Steve"));
		assertEquals(List.of("[console] chat: " + PREFIX + "§cInvalid arguments: §4/titlemotd show <player> (<group>)"),
				run(server.console(), "titlemotd show"));
		// Alex joins with no permissions, so he is refused; the two ticks that follow show that no
		// title was scheduled for him.
		Player alex = server.join("Alex");
		assertEquals(List.of("[Alex] chat: " + PREFIX + "§cYou do not have permission to use this command!"),
				run(alex, "titlemotd show Alex welcome"));
		server.tick(2);
		assertTrue(server.output("Alex").stream().noneMatch(l -> l.contains("title:")));
	}

	@Test
	void placeholdersAndAbout() {
		assertTrue(run(server.console(), "titlemotd placeholders")
				.contains("[console] chat: §e{simpleclans_clans} §7SimpleClans clans amount"));
		assertEquals(List.of("[Alex] chat: §6TitleMotdAdvanced §7v1.0.0", "[Alex] chat: §7Author: §evelledex"),
				run(server.join("Alex"), "titlemotd"));
	}

	@Test
	void dispatchRules() {
		// Built directly, outside the plugin's own commands. The last constructor flag differs
		// between parent and child, and only the parent refuses the console below.
		BaseCommand command = new BaseCommand(server.plugin(), "test", "test.use", "", true);
		BaseCommand sub = new BaseCommand(server.plugin(), "sub", "sub.use", "", false);
		command.addSubCommand(sub);
		// Two arguments are needed. The results below show the console, permission and argument
		// checks each stopping a sender that fails them.
		command.setMinimumArguments(2);
		Player op = server.join("Op", "op");
		assertEquals(CommandResult.ERROR_CONSOLE, execute(command, server.console()));
		assertEquals(CommandResult.ERROR_PERMISSION, execute(command, server.join("Alex")));
		assertEquals(CommandResult.ERROR_ARGUMENTS, execute(command, op, "x"));
		assertEquals(CommandResult.ARGUMENTS, execute(command, op, "x", "y"));
		// SUB matches the subcommand despite its case and despite being one argument under the
		// minimum, so a matching subcommand is not held to the parent's minimum.
		assertEquals(CommandResult.SUCCESS, execute(command, op, "SUB"));
		// Called with no arguments, the subcommand reports NOARGUMENTS rather than SUCCESS.
		assertEquals(CommandResult.NOARGUMENTS, execute(sub, op));
		// Turning the permission check off lets Alex through to the argument rule, where a single
		// argument still fails.
		command.setUsePermission(false);
		assertEquals(CommandResult.ERROR_ARGUMENTS, execute(command, server.join("Alex"), "x"));
	}

	/**
	 * Passes null for the Bukkit Command object and a fixed label, and returns BaseCommand's
	 * result without the server dispatching anything.
	 */
	private CommandResult execute(BaseCommand command, CommandSender sender, String... args) {
		return command.execute(sender, null, "test", new CommandArguments(args));
	}
}
