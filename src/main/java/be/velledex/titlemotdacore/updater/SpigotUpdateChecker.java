package be.velledex.titlemotdacore.updater;

import be.velledex.titlemotdacore.BasePlugin;
import be.velledex.titlemotdacore.messaging.PluginLogger;
import be.velledex.titlemotdacore.spigotsite.api.SpigotSiteApi;
import be.velledex.titlemotdacore.spigotsite.api.user.User;
import be.velledex.titlemotdacore.storage.YamlStorage;
import be.velledex.titlemotdacore.util.misc.Version;

import java.io.File;

import org.bukkit.Bukkit;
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
		Bukkit.getScheduler().runTaskAsynchronously(plugin, new SpigotUpdateChecker$1(this, resourceId));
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
			Bukkit.getScheduler().runTaskLater(plugin, new SpigotUpdateChecker$2(this, player), 20L);
		}
		if (checkUpdate(plugin.getDescription().getVersion())) {
			Bukkit.getScheduler().runTaskLater(plugin, new SpigotUpdateChecker$3(this, player), 20L);
		}
	}
}
