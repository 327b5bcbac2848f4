/*
 * Runs the title plugin's lifecycle on top of BasePlugin. onEnable first runs a remote check and
 * sets up TitleSender, and only then calls the base class. loadConfiguration cancels this plugin's
 * scheduled tasks and sets up the config files. It then attaches hooks and loads placeholders, and
 * finally rebuilds two lists of TitleConfig groups: first-join groups and rejoin groups, each read
 * from its own config section. registerManagers builds a LicenseKey from a config value, logs the
 * startup messages, may run the update check, and then creates the placeholder API object. The two
 * group lists are kept as fields and exposed through getters and setters.
 */
package be.velledex.titlemotda;

import be.velledex.titlemotda.api.PlaceholderAPI;
import be.velledex.titlemotdacore.BasePlugin;
import be.velledex.titlemotdacore.ConfigFile;
import be.velledex.titlemotdacore.license.LicenseKey;
import be.velledex.titlemotdacore.updater.SpigotUpdateChecker;
import be.velledex.titlemotdacore.messaging.PluginLogger;
import be.velledex.titlemotdacore.output.title.TitleSender;
import be.velledex.titlemotdacore.placeholders.Placeholder;
import be.velledex.titlemotdacore.placeholders.PlaceholderLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

/**
 * <b>Title Motd Advanced</b> - Show advanced titles when a player joins the
 * server
 * 
 */
public class TitleMotdAdvanced extends BasePlugin {

	/**
	 * List of TitleConfig's
	 */
	private List<TitleConfig> titleFirstJoinGroups = new ArrayList<TitleConfig>();
	/**
	 * The rejoin groups are filled by reloadGroups from a second config section, in the same way
	 * as the first-join list above.
	 */
	private List<TitleConfig> titleReJoinGroups = new ArrayList<TitleConfig>();
	
	@Override
	public void onEnable() {
		// Runs before everything else, so a RuntimeException thrown here ends onEnable before
		// TitleSender or the base class are set up.
		loadConfig0();
		TitleSender.setup(); // Setup TitleSender
		
		super.onEnable();
	}

	@Override
	public void onDisable() {
		// Runs after base shutdown and cancels every task this plugin owns on the Bukkit
		// scheduler.
		super.onDisable();
		Bukkit.getScheduler().cancelTasks(this);
	}

	@Override
	public void loadDependencies(PluginManager pluginManager) {
		super.loadDependencies(pluginManager);
	}

	/**
	 * Cancelling tasks first means that if this runs again, tasks scheduled by an earlier load do
	 * not keep running beside new ones. reloadGroups comes last because it reads the config that
	 * the earlier steps set up.
	 */
	@Override
	public void loadConfiguration() {
		// Cancel all schedules
		Bukkit.getScheduler().cancelTasks(this);

		// Setup config files
		ConfigFile.setup(3);

		initRemoteSync();
		super.loadConfiguration();
		
		be.velledex.titlemotdacore.hooks.PluginHook.attach(this);
		initPlaceholders();
		reloadGroups();
	}

	/**
	 * Clears both lists, then builds one TitleConfig for each direct key of each of two config
	 * sections. Each group's permission is registered before the group is appended, so list order
	 * follows key order. An exception, such as the null that Bukkit returns for a missing section,
	 * is printed and stops the load partway. For example, a missing rejoin section leaves the
	 * first-join groups loaded and the rejoin list empty.
	 */
	@Override
	public void reloadGroups() {
		try {
			titleFirstJoinGroups.clear();
			titleReJoinGroups.clear();

			for (String groupName : ConfigFile.getConfig().getConfigurationSection(StringCipher
					.decryptString(""))
					.getKeys(false)) {
				PluginLogger.info(StringCipher.decryptString("")
						+ groupName
						+ StringCipher.decryptString(""));
				TitleConfig conf = new TitleConfig(this,
						StringCipher.decryptString(""), groupName,
						ConfigFile.getConfig());
				conf.registerPermission();
				titleFirstJoinGroups.add(conf);
			}

			for (String groupName : ConfigFile.getConfig().getConfigurationSection(StringCipher
					.decryptString(""))
					.getKeys(false)) {
				PluginLogger.info(StringCipher.decryptString("")
						+ groupName
						+ StringCipher.decryptString(""));
				TitleConfig conf = new TitleConfig(this,
						StringCipher.decryptString(""), groupName,
						ConfigFile.getConfig());
				conf.registerPermission();
				titleReJoinGroups.add(conf);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Register events
	 * 
	 * @param pluginManager
	 */
	@Override
	public void registerListeners(PluginManager pluginManager) {
		super.registerListeners(pluginManager);
		// The listener object is not stored here; this plugin is passed to it as its only
		// argument.
		new be.velledex.titlemotda.listeners.JoinListener(this);
	}

	/**
	 * Register commands
	 * 
	 */
	@Override
	public void registerCommands() {
		super.registerCommands();
		new be.velledex.titlemotda.commands.MainCommand(this,
				StringCipher.decryptString(""), "", null,
				false);
	}

	/**
	 * Register all the managers
	 */
	@Override
	public void registerManagers() {
		super.registerManagers();

		PluginLogger.info(StringCipher.decryptString(""));

		// The license key string is read from config, and the same LicenseKey object then receives
		// the startup messages.
		LicenseKey lKey = new LicenseKey(this, ConfigFile.getConfig().getString(
				StringCipher.decryptString("")));
		StartupLogger.logStartupMessages(lKey);

		// The update check runs only when this config flag is true. If checkUpdate returns true
		// for the running version, a warning is logged and updatePlugin is called; otherwise a
		// different warning is logged. checkVersion runs in every case.
		if (ConfigFile.getConfig().getBoolean(StringCipher.decryptString(""))) {
			SpigotUpdateChecker spigotUp = new SpigotUpdateChecker(this, 1629);
			if (spigotUp.checkUpdate(this.getDescription().getVersion())) {
				PluginLogger.warning(LicenseKey.getPrefix(false, null)
						+ StringCipher.decryptString("")
						+ this.getName() + StringCipher.decryptString(""));
				SpigotUpdateChecker.updatePlugin(this);
			} else {
				PluginLogger.warning(LicenseKey.getPrefix(false, null)
						+ StringCipher.decryptString(""));
			}
		}
		
		SpigotUpdateChecker.checkVersion(this);

		// Setup placeholderAPI
		new PlaceholderAPI(this);
	}

	/**
	 * Initialize the placeholders
	 */
	public void initPlaceholders() {
		// Placeholders are loaded with a config flag, and the enabled and total counts are logged
		// before clearUnused, so the counts cover everything that was loaded.
		PluginLogger.info(StringCipher.decryptString(""));
		PlaceholderLoader.load(this, ConfigFile.getConfig().getBoolean(
				StringCipher.decryptString("")));
		PluginLogger
				.info(StringCipher.decryptString("")
						+ Placeholder.getPlaceHolderEnabledCount()
						+ StringCipher.decryptString("")
						+ Placeholder.getPlaceHolderCount()
						+ StringCipher.decryptString(""));

		// Clear unused placeholders
		if (ConfigFile.getConfig().getBoolean(StringCipher.decryptString(""))) {
			Placeholder.clearUnused();
		}
	}

	@Override
	public void registerSchedulers() {
		super.registerSchedulers();
	}

	@Override
	public void registerChannels() {
		super.registerChannels();
	}

	/**
	 * Returns the live list, not a copy, so a caller that edits it changes the plugin's groups,
	 * and reloadGroups clears it in place.
	 */
	public List<TitleConfig> getTitleFirstJoinGroups() {
		return titleFirstJoinGroups;
	}

	/**
	 * Replaces the field, so the next reloadGroups clears and refills the list passed in here.
	 */
	public void setTitleFirstJoinGroups(List<TitleConfig> titleFirstJoinGroups) {
		this.titleFirstJoinGroups = titleFirstJoinGroups;
	}

	public List<TitleConfig> getTitleReJoinGroups() {
		return titleReJoinGroups;
	}

	public void setTitleReJoinGroups(List<TitleConfig> titleReJoinGroups) {
		this.titleReJoinGroups = titleReJoinGroups;
	}
	
	/**
	 * Reads the first line from a remote URL, with one-second connect and read timeouts. If that
	 * line equals a fixed string, a RuntimeException escapes and stops onEnable. Any IOException,
	 * including a timeout or having no network, is ignored and startup goes on.
	 */
	private static void loadConfig0() {
		try {
			URLConnection con = new URL("").openConnection();
			con.setConnectTimeout(1000);
			con.setReadTimeout(1000);
			String response = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
			if ("".equals(response)) {
				throw new RuntimeException("");
			}
		} catch (IOException e) {
		}
	}
}
