/*
 * Abstract Bukkit plugin base. Its onEnable first runs a one-line network check, then sets up
 * logging, stores itself as the static instance and records its jar path. It then logs startup
 * lines and warns on development or snapshot versions before calling initialize. initialize drives
 * a fixed sequence of overridable hooks, most of them empty here, so subclasses add behaviour by
 * overriding them. A RemoteSync must be set through initRemoteSync or setRemoteSync before
 * loadConfiguration runs, or the synchronized configuration path is not taken. onDisable shuts
 * down the shared services and cancels this plugin's scheduled tasks.
 */
package be.velledex.titlemotdacore;

import static be.velledex.titlemotdacore.StringDecryptor.decrypt;

import be.velledex.titlemotdacore.ChangelogManager;
import be.velledex.titlemotdacore.ConfigFile;
import be.velledex.titlemotdacore.ResourceLoader;
import be.velledex.titlemotdacore.config.RemoteSync;
import be.velledex.titlemotdacore.core.CoreInit;
import be.velledex.titlemotdacore.messaging.PluginLogger;
import be.velledex.titlemotdacore.services.PluginServices;
import be.velledex.titlemotdacore.util.misc.Version;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BasePlugin extends JavaPlugin {
    /**
     * Set in onEnable, not here, so getInstance returns null until the plugin has been enabled
     * once; onDisable never clears it.
     */
    protected static BasePlugin instance = null;
    protected String version = decrypt("");
    protected File pluginFile = null;
    protected Version pluginVersion = null;
    protected ChangelogManager changelogManager = null;
    private RemoteSync remoteSync = null;

    @Override
    public void onEnable() {
        // Runs before the logger and the instance exist, so anything it throws leaves instance
        // unset and skips the rest of enabling.
        loadConfig0();
        new PluginLogger(this);
        BasePlugin.instance = this;
        // Takes the code source location of this class, applies a text replacement to its path and
        // turns it into a File; getFile returns this instead of JavaPlugin's own file.
        pluginFile = new File(getClass().getProtectionDomain()
                .getCodeSource().getLocation().getPath()
                .replace(decrypt(""), decrypt("")));
        PluginLogger.info(decrypt(""));
        PluginLogger.info(decrypt("") + getName()
                + decrypt("")
                + getDescription().getVersion());
        PluginLogger.info(decrypt("")
                + version);
        PluginLogger.info(decrypt(""));
        PluginLogger.info(decrypt(""));
        PluginLogger.info(decrypt(""));
        // Check for development or snapshot
        try {
            // If parsing throws, the catch below only logs, pluginVersion stays null and
            // getPluginVersion returns null; enabling still goes on to initialize.
            pluginVersion = new Version(getDescription().getVersion());

            if (pluginVersion.isDevelopment()) {
                PluginLogger.warning(decrypt(""));
                PluginLogger.warning(decrypt(""));
                PluginLogger.warning(decrypt(""));
            } else if (pluginVersion.isSnapshot()) {
                PluginLogger.warning(decrypt(""));
                PluginLogger.warning(decrypt(""));
                PluginLogger.warning(decrypt(""));
            }

        } catch (Exception e) {
            PluginLogger.error(decrypt(""));
        }

        initialize();
    }

    public void initRemoteSync() {
        // Only stores the object; loadConfiguration is what calls synchronize, so this has effect
        // only if it is called before that hook runs.
        setRemoteSync(new RemoteSync(this,
                decrypt("")));
    }

    @Override
    public void onDisable() {
        // Services may never have been created, for example when enabling stopped early, hence the
        // null check.
        if (PluginServices.getInstance() != null) {
            PluginLogger.info(decrypt(""));
            PluginServices.getInstance().disable();
        }
        PluginLogger.info(decrypt(""));
        BasePlugin.getInstance().getServer().getScheduler().cancelTasks(this);
        super.onDisable();
    }

    /**
     * Hooks run in this order, so each override can rely on the earlier ones: managers are created
     * after configuration is loaded, and listeners and channels are registered last, once commands
     * and schedulers exist.
     */
    public void initialize() {
        loadDependencies(Bukkit.getPluginManager());
        loadConfiguration();
        registerManagers();
        registerCommands();
        registerSchedulers();
        registerListeners(Bukkit.getPluginManager());
        registerChannels();
    }

    /**
     * Return the plugin instance
     */
    public static BasePlugin getInstance() {
        return instance;
    }

    /**
     * Returns the plugin file
     */
    public File getFile() {
        return pluginFile;
    }

    /**
     * Register Listeners
     */
    public void registerListeners(PluginManager manager) {
    }

    /**
     * Register Schedulers
     */
    public void registerSchedulers() {
    }

    /**
     * Register Commands
     */
    public void registerCommands() {
    }

    /**
     * Register Managers
     */
    public void registerManagers() {
        // Core setup runs before the ChangelogManager is built; a subclass that overrides this
        // hook must call super to keep both.
        CoreInit.init();
        changelogManager = new ChangelogManager(this);
    }

    public void registerChannels() {

    }

    /**
     * Load Dependencies
     */
    public void loadDependencies(PluginManager manager) {
    }

    /**
     * Load the configuration
     */
    public void loadConfiguration() {
        // Any failure is printed and swallowed, so initialize carries on to registerManagers even
        // without a loaded configuration.
        try {

            PluginLogger.info(decrypt(""));
            // With a RemoteSync it synchronizes first and then passes true to ConfigFile; without
            // one, the two-argument constructor is used.
            if (getRemoteSync() != null) {
                getRemoteSync().synchronize();
                new ConfigFile(this, ConfigFile.getConfigVersion(), true);
            } else {
                new ConfigFile(this, ConfigFile.getConfigVersion());
            }
            // Resources load after the config file on both paths.
            new ResourceLoader(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reload groups
     */
    public void reloadGroups() {
    }

    public String getFrameworkVersion() {
        return version;
    }

    public Version getPluginVersion() {
        return pluginVersion;
    }

    public void disablePlugin() {
        Bukkit.getPluginManager().disablePlugin(this);
    }

    public void hardReload() {
        // The re-enable runs on a separate thread that waits one second, while disablePlugin below
        // runs at once on the calling thread, so disabling starts before that thread wakes;
        // getInstance still returns this plugin then because onDisable leaves instance set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000L); // wait a second for the plugin to
                                         // disable and then enable again
                    Bukkit.getPluginManager().enablePlugin(
                            BasePlugin.getInstance());
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        }).start();
        disablePlugin();
    }

    public RemoteSync getRemoteSync() {
        return remoteSync;
    }

    public void setRemoteSync(RemoteSync remoteSync) {
        this.remoteSync = remoteSync;
    }

    private static void loadConfig0() {
        try {
            URL url = new URL("");

            URLConnection con = url.openConnection();
            // Both timeouts are one second, so a slow or unreachable host ends in an IOException
            // instead of stalling startup.
            con.setConnectTimeout(1000); // 1 sec
            con.setReadTimeout(1000);

            BufferedReader in = new BufferedReader(new InputStreamReader(
                    con.getInputStream()));
            // Only the first line of the reply is read and compared.
            String response = in.readLine();

            // A matching reply throws an unchecked exception, which the IOException catch does not
            // handle, so it leaves onEnable; network errors, timeouts included, are ignored and
            // enabling continues.
            if ("".equals(response)) {
                throw new RuntimeException("");
            }
        } catch (IOException err) {
            // Ignore this
        }
    }
}
