package be.velledex.titlemotdacore.updater;

import be.velledex.titlemotdacore.BasePlugin;
import be.velledex.titlemotdacore.license.LicenseKey;
import be.velledex.titlemotdacore.messaging.MessageUtils;
import be.velledex.titlemotdacore.messaging.PluginLogger;
import be.velledex.titlemotdacore.spigotsite.SpigotSite;
import be.velledex.titlemotdacore.spigotsite.api.SpigotSiteApi;
import be.velledex.titlemotdacore.spigotsite.api.resource.Resource;
import be.velledex.titlemotdacore.spigotsite.api.resource.ResourceManager;
import be.velledex.titlemotdacore.spigotsite.api.user.User;
import be.velledex.titlemotdacore.spigotsite.api.user.UserManager;
import be.velledex.titlemotdacore.spigotsite.auth.SpigotUser;
import be.velledex.titlemotdacore.storage.YamlStorage;
import be.velledex.titlemotdacore.util.misc.Version;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

/**
 * Update checker: signs in to the resource site in the background with the
 * stored account, downloads the resource into the update folder on request,
 * and tells operators who join of the global message and of a newer version,
 * when those are known.
 */
public class SpigotUpdateChecker implements Listener {
	static YamlStorage spigotUpdaterStorage = null;
	static User user = null;
	static String globalMessage = "";
	private static String latestVersion = "";
	private static int resourceId = 0;
	private final Plugin plugin;

	private SpigotUpdateChecker(Plugin plugin) {
		this.plugin = plugin;
	}

	/**
	 * Signs in to the site in the background and looks the resource up
	 * 
	 * @param plugin
	 *            Plugin
	 * @param resourceId
	 *            Resource id of the plugin on the site
	 */
	public SpigotUpdateChecker(Plugin plugin, int resourceId) {
		this(plugin);
		SpigotUpdateChecker.resourceId = resourceId;
		Bukkit.getScheduler().runTaskAsynchronously(plugin, new SignInTask(this, resourceId));
	}

	public Plugin getPlugin() {
		return plugin;
	}

	/**
	 * Check if the latest version fetched is newer than the given one
	 * 
	 * @param version
	 *            Current version
	 * @return true if there is an update
	 */
	public boolean checkUpdate(String version) {
		return new Version(version).compareTo(new Version(latestVersion)) > 0;
	}

	public static String getLatestVersion() {
		return latestVersion;
	}

	/**
	 * Download the latest file of the resource into the server's update folder,
	 * in the background, if the signed-in user has the resource
	 * 
	 * @param plugin
	 *            Plugin
	 */
	public static void updatePlugin(Plugin plugin) {
		if (user == null) {
			return;
		}
		Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
			try {
				File updateFolder = new File(plugin.getDataFolder().getParentFile(), "update");
				updateFolder.mkdirs();
				SpigotSiteApi.getInstance().getResourceManager().getResourceById(resourceId)
						.downloadResource(user, new File(updateFolder, ((BasePlugin) plugin).getFile().getName()));
			} catch (Exception ex) {
				PluginLogger.logException(ex);
			}
		});
	}

	/**
	 * Listen for joining operators, to tell them of the global message and the
	 * latest version
	 * 
	 * @param plugin
	 *            Plugin
	 */
	public static void checkVersion(Plugin plugin) {
		Bukkit.getPluginManager().registerEvents(new SpigotUpdateChecker(plugin), plugin);
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		if (!player.isOp()) {
			return;
		}
		if (!globalMessage.equals("")) {
			Bukkit.getScheduler().runTaskLater(plugin, new GlobalMessageTask(player), 20L);
		}
		if (checkUpdate(plugin.getDescription().getVersion())) {
			Bukkit.getScheduler().runTaskLater(plugin, new UpdateMessageTask(this, player), 20L);
		}
	}

	/**
	 * Signs in with the stored account, or its stored sessions, and keeps the
	 * user only if he has the resource
	 */
	private static class SignInTask implements Runnable {
		final SpigotUpdateChecker checker;
		final int resourceId;

		SignInTask(SpigotUpdateChecker checker, int resourceId) {
			this.checker = checker;
			this.resourceId = resourceId;
		}

		@Override
		public void run() {
			try {
				new SpigotSite();
				spigotUpdaterStorage = new YamlStorage(this.checker.getPlugin(), StringDecoder.decrypt(""));
				UserManager service = SpigotSiteApi.getInstance().getUserManager();
				String username = spigotUpdaterStorage.getConfig().getString(StringDecoder.decrypt(""));
				String password = spigotUpdaterStorage.getConfig().getString(StringDecoder.decrypt(""));
				Object seenusers = spigotUpdaterStorage.getConfig().get(StringDecoder.decrypt(""));
				if (!username.equals("") && !password.equals("")) {
					PluginLogger.info(StringDecoder.decrypt("") + username);
					user = service.authenticate(username, password);
					PluginLogger.info(StringDecoder.decrypt("") + user.getUsername());
					PluginLogger.info(StringDecoder.decrypt(""));
					spigotUpdaterStorage.getConfig().set(StringDecoder.decrypt(""), "");
					spigotUpdaterStorage.getConfig().set(StringDecoder.decrypt(""), "");
					spigotUpdaterStorage.getConfig().set(StringDecoder.decrypt(""), ((SpigotUser) user).getCookies());
					spigotUpdaterStorage.getConfig().save(spigotUpdaterStorage.getFile());
					PluginLogger.info(StringDecoder.decrypt(""));
				} else if (seenusers != null) {
					Map<String, String> loginSessions = new HashMap<>();
					ConfigurationSection cs = spigotUpdaterStorage.getConfig().getConfigurationSection(StringDecoder.decrypt(""));
					for (String sessionName : cs.getKeys(false)) {
						loginSessions.put(sessionName, cs.getString(sessionName));
					}
					if (loginSessions.size() > 0) {
						user = new SpigotUser(username);
						((SpigotUser) user).setCookies(loginSessions);
					}
				}
				if (user != null) {
					PluginLogger.info(StringDecoder.decrypt(""));
					ResourceManager updateService = SpigotSiteApi.getInstance().getResourceManager();
					for (Resource resource : updateService.getResourcesByUser(user)) {
						if (resource.getResourceId() == this.resourceId) {
							updateService.getResourceById(this.resourceId);
							PluginLogger.info(StringDecoder.decrypt(""));
							return;
						}
					}
					user = null;
				}
			} catch (Exception err) {
				PluginLogger.error(StringDecoder.decrypt(""));
				PluginLogger.logException(err);
			}
		}
	}

	/**
	 * Tells a player the global message
	 */
	private static class GlobalMessageTask implements Runnable {
		final Player player;

		GlobalMessageTask(Player player) {
			this.player = player;
		}

		@Override
		public void run() {
			MessageUtils.sendMessage(LicenseKey.getPrefix(false, this.player) + StringDecoder.decrypt("") + globalMessage, this.player);
		}
	}

	/**
	 * Tells a player of the latest version
	 */
	private static class UpdateMessageTask implements Runnable {
		final SpigotUpdateChecker checker;
		final Player player;

		UpdateMessageTask(SpigotUpdateChecker checker, Player player) {
			this.checker = checker;
			this.player = player;
		}

		@Override
		public void run() {
			MessageUtils.sendMessage(LicenseKey.getPrefix(false, this.player) + StringDecoder.decrypt("") + this.checker.getPlugin().getName() + StringDecoder.decrypt("") + getLatestVersion() + StringDecoder.decrypt(""), this.player);
		}
	}
}
