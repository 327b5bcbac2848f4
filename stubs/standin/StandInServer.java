// Stand-in for the host server: loads plugin.yml, enables the plug-in, lets players join and commands run, ticks the scheduler.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A server in one process: it runs the plug-in of plugin.yml (after the outside plug-ins asked
 * for), players join and quit, command lines run, and the scheduler ticks when told.
 */
public class StandInServer implements Server {
	/** The outside plug-ins that can be installed, by name. */
	private static final Map<String, String> OUTSIDE = Map.of("LegendQuest", "me.sablednah.legendquest.Main",
			"SimpleClans", "net.sacredlabyrinth.phaed.simpleclans.SimpleClans",
			"LibsDisguises", "me.libraryaddict.disguise.LibsDisguises");
	private final File serverDir;
	private final StandInPluginManager pluginManager = new StandInPluginManager(this);
	private final StandInScheduler scheduler = new StandInScheduler();
	private final StandInMessenger messenger = new StandInMessenger();
	private final StandInConsole console = new StandInConsole(this);
	private final World world = () -> "world";
	private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private Plugin plugin;

	private StandInServer(File serverDir) {
		this.serverDir = serverDir;
	}

	/**
	 * Starts a server in the folder: installs and enables the named outside plug-ins, then the
	 * plug-in of plugin.yml on the classpath.
	 */
	public static StandInServer start(File serverDir, String... outsidePlugins) {
		StandInServer server = new StandInServer(serverDir);
		Bukkit.setServer(server);
		try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			for (String name : outsidePlugins)
				server.load(new PluginDescriptionFile(name, "1.0", OUTSIDE.getOrDefault(name, name)));
			server.plugin = server.load(new PluginDescriptionFile(in));
		} catch (Exception ex) {
			throw new IllegalStateException("Cannot load plug-in", ex);
		}
		return server;
	}

	/** Creates the plug-in, registers its permissions and commands, and enables it. */
	@SuppressWarnings("unchecked")
	private Plugin load(PluginDescriptionFile description) throws Exception {
		JavaPlugin p = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		p.init(this, description, new File(serverDir, "plugins/" + description.getName()));
		pluginManager.add(p);
		description.getPermissions().forEach(pluginManager::addPermission);
		for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
			Map<String, Object> d = e.getValue();
			PluginCommand command = new PluginCommand(e.getKey(), p);
			Object aliases = d.getOrDefault("aliases", List.of());
			command.setAliases(aliases instanceof List ? (List<String>) aliases : List.of(aliases.toString()));
			command.setDescription((String) d.get("description"));
			if (d.get("usage") != null)
				command.setUsage(d.get("usage").toString());
			command.setPermission((String) d.get("permission"));
			commands.putIfAbsent(e.getKey().toLowerCase(), command);
			command.getAliases().forEach(alias -> commands.putIfAbsent(alias.toLowerCase(), command));
		}
		p.onLoad();
		pluginManager.enablePlugin(p);
		return p;
	}

	/**
	 * A player joins with these permissions granted ("op" makes him an operator); he has played
	 * before if he joined this server before. Fires PlayerJoinEvent.
	 */
	public synchronized Player join(String name, String... permissions) {
		StandInPlayer p = players.get(name.toLowerCase());
		if (p != null && p.online)
			quit(name);
		boolean before = p != null;
		if (p == null)
			players.put(name.toLowerCase(), p = new StandInPlayer(this, name));
		p.granted.clear();
		for (String perm : permissions) {
			if (perm.equalsIgnoreCase("op"))
				p.op = true;
			else
				p.granted.add(perm.toLowerCase());
		}
		p.playedBefore = before;
		p.online = true;
		PlayerJoinEvent event = new PlayerJoinEvent(p, ChatColor.YELLOW + p.getName() + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null)
			System.out.println(ChatColor.stripColor(event.getJoinMessage()));
		return p;
	}

	/** An online player leaves. */
	public synchronized void quit(String name) {
		StandInPlayer p = players.get(name.toLowerCase());
		if (p != null && p.online) {
			p.online = false;
			p.playedBefore = true;
			System.out.println(p.getName() + " left the game");
		}
	}

	/** Runs a command line (no leading slash) as the sender; its first word names the command. */
	public synchronized void dispatch(CommandSender sender, String commandLine) {
		String[] args = commandLine.split(" ");
		Command command = commands.get(args[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
		} catch (Throwable ex) {
			System.out.println("[Server] Unhandled exception executing '" + commandLine + "'");
			ex.printStackTrace(System.out);
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
		}
	}

	/** The console sender. */
	public CommandSender console() {
		return console;
	}

	/** Runs the scheduler this many ticks. */
	public synchronized void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			scheduler.tick();
	}

	/** The lines recorded for the player of this name (or "console"); empty if he never joined. */
	public List<String> output(String name) {
		if (name.equals("console"))
			return console.output;
		StandInPlayer p = players.get(name.toLowerCase());
		return p == null ? new ArrayList<String>() : p.output;
	}

	/** The tasks of the plug-in still scheduled. */
	public int pendingTasks(Plugin plugin) {
		return scheduler.pendingTasks(plugin);
	}

	/** The plug-in of plugin.yml. */
	public Plugin plugin() {
		return plugin;
	}

	/**
	 * Disables the plug-ins, last enabled first, and prints how many tasks they left (unlike
	 * disablePlugin, stopping does not cancel them, so that they show).
	 */
	public synchronized void stop() {
		Plugin[] all = pluginManager.getPlugins();
		for (int i = all.length - 1; i >= 0; i--)
			if (all[i].isEnabled())
				pluginManager.stop(all[i]);
		System.out.println("Stopped; " + scheduler.pendingTasks(null) + " task(s) left.");
	}

	/**
	 * Runs a server reading lines from standard input: "join &lt;name&gt; [permission ...]",
	 * "quit &lt;name&gt;", "as &lt;name&gt; &lt;command line&gt;", a console command line, or "stop".
	 * The scheduler ticks 20 times a second meanwhile.
	 */
	public static void main(String[] args) throws Exception {
		String list = System.getProperty("standin.plugins", "LegendQuest,SimpleClans,LibsDisguises").trim();
		File dir = new File(System.getProperty("standin.dir", "target/server"));
		if (new File(dir, "tweets.yml").isFile())
			TwitterTimelineServer.start(new File(dir, "tweets.yml"));
		StandInServer server = start(dir,
				list.isEmpty() ? new String[0] : list.split("\\s*,\\s*"));
		Thread ticker = new Thread(() -> {
			for (;; server.tick(1))
				try {
					Thread.sleep(50);
				} catch (InterruptedException ex) {
					return;
				}
		});
		ticker.setDaemon(true);
		ticker.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] w = line.trim().split("\\s+", 3);
			if (w[0].isEmpty())
				continue;
			synchronized (server) {
				if (w[0].equals("join") && w.length > 1)
					server.join(w[1], w.length > 2 ? w[2].split("\\s+") : new String[0]);
				else if (w[0].equals("quit") && w.length > 1)
					server.quit(w[1]);
				else if (w[0].equals("as") && w.length > 2 && server.getPlayerExact(w[1]) != null)
					server.dispatch(server.getPlayerExact(w[1]), w[2]);
				else if (w[0].equals("as"))
					System.out.println("Usage: as <online player> <command line>");
				else
					server.dispatch(server.console, line.trim());
			}
		}
		ticker.interrupt();
		server.stop();
		System.exit(0);
	}

	@Override
	public String getVersion() {
		return "StandIn (MC: 1.12.2)";
	}

	@Override
	public String getBukkitVersion() {
		return "1.12.2-R0.1-SNAPSHOT";
	}

	@Override
	public synchronized Collection<? extends Player> getOnlinePlayers() {
		return players.values().stream().filter(p -> p.online).toList();
	}

	@Override
	public Player getPlayer(String name) {
		Player found = getPlayerExact(name);
		for (Player p : found != null ? List.<Player>of() : getOnlinePlayers())
			if (p.getName().toLowerCase().startsWith(name.toLowerCase())
					&& (found == null || p.getName().length() < found.getName().length()))
				found = p;
		return found;
	}

	@Override
	public synchronized Player getPlayerExact(String name) {
		StandInPlayer p = players.get(name.toLowerCase());
		return p != null && p.online ? p : null;
	}

	@Override
	public synchronized OfflinePlayer getOfflinePlayer(String name) {
		StandInPlayer p = players.get(name.toLowerCase());
		return p != null ? p : new StandInPlayer(this, name);
	}

	@Override
	public synchronized OfflinePlayer[] getOfflinePlayers() {
		return players.values().toArray(new OfflinePlayer[0]);
	}

	@Override
	public StandInPluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public StandInScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public StandInMessenger getMessenger() {
		return messenger;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public World getWorld(String name) {
		return name.equalsIgnoreCase(world.getName()) ? world : null;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Sends the message to every online player. */
	@Override
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		messenger.validate(source, channel, message);
		for (Player p : getOnlinePlayers())
			p.sendPluginMessage(source, channel, message);
	}
}
