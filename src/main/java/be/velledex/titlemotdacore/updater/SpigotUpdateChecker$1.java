package be.velledex.titlemotdacore.updater;

import be.velledex.titlemotdacore.spigotsite.SpigotSite;
import be.velledex.titlemotdacore.spigotsite.api.SpigotSiteApi;
import be.velledex.titlemotdacore.spigotsite.api.resource.Resource;
import be.velledex.titlemotdacore.spigotsite.api.resource.ResourceManager;
import be.velledex.titlemotdacore.spigotsite.api.user.UserManager;
import be.velledex.titlemotdacore.spigotsite.auth.SpigotUser;
import be.velledex.titlemotdacore.storage.YamlStorage;
import be.velledex.titlemotdacore.messaging.PluginLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

class SpigotUpdateChecker$1 implements Runnable {
    final SpigotUpdateChecker this$0;
    final int val$resourceId;

    SpigotUpdateChecker$1(SpigotUpdateChecker this$0, int i) {
        this.this$0 = this$0;
        this.val$resourceId = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            new SpigotSite();
            SpigotUpdateChecker.spigotUpdaterStorage = new YamlStorage(this.this$0.getPlugin(), StringDecoder.decrypt(""));
            UserManager service = SpigotSiteApi.getInstance().getUserManager();
            String username = SpigotUpdateChecker.spigotUpdaterStorage.getConfig().getString(StringDecoder.decrypt(""));
            String password = SpigotUpdateChecker.spigotUpdaterStorage.getConfig().getString(StringDecoder.decrypt(""));
            Object seenusers = SpigotUpdateChecker.spigotUpdaterStorage.getConfig().get(StringDecoder.decrypt(""));
            if (!username.equals("") && !password.equals("")) {
                PluginLogger.info(String.valueOf(StringDecoder.decrypt("")) + username);
                SpigotUpdateChecker.user = service.authenticate(username, password);
                PluginLogger.info(String.valueOf(StringDecoder.decrypt("")) + SpigotUpdateChecker.user.getUsername());
                PluginLogger.info(StringDecoder.decrypt(""));
                SpigotUpdateChecker.spigotUpdaterStorage.getConfig().set(StringDecoder.decrypt(""), "");
                SpigotUpdateChecker.spigotUpdaterStorage.getConfig().set(StringDecoder.decrypt(""), "");
                SpigotUpdateChecker.spigotUpdaterStorage.getConfig().set(StringDecoder.decrypt(""), ((SpigotUser) SpigotUpdateChecker.user).getCookies());
                SpigotUpdateChecker.spigotUpdaterStorage.getConfig().save(SpigotUpdateChecker.spigotUpdaterStorage.getFile());
                PluginLogger.info(StringDecoder.decrypt(""));
            } else if (seenusers != null) {
                Map<String, String> loginSessions = new HashMap<>();
                ConfigurationSection cs = SpigotUpdateChecker.spigotUpdaterStorage.getConfig().getConfigurationSection(StringDecoder.decrypt(""));
                for (String sessionName : cs.getKeys(false)) {
                    loginSessions.put(sessionName, cs.getString(sessionName));
                }
                if (loginSessions.size() > 0) {
                    SpigotUpdateChecker.user = new SpigotUser(username);
                    ((SpigotUser) SpigotUpdateChecker.user).setCookies(loginSessions);
                }
            }
            if (SpigotUpdateChecker.user != null) {
                PluginLogger.info(StringDecoder.decrypt(""));
                ResourceManager updateService = SpigotSiteApi.getInstance().getResourceManager();
                Iterator<Resource> it = updateService.getResourcesByUser(SpigotUpdateChecker.user).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Resource resource = it.next();
                    if (resource.getResourceId() == this.val$resourceId) {
                        updateService.getResourceById(this.val$resourceId);
                        PluginLogger.info(StringDecoder.decrypt(""));
                        return;
                    }
                }
                SpigotUpdateChecker.user = null;
            }
        } catch (Exception err) {
            PluginLogger.error(StringDecoder.decrypt(""));
            PluginLogger.logException(err);
        }
    }
}
