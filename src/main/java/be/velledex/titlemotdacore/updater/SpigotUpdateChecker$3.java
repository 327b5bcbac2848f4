package be.velledex.titlemotdacore.updater;

import be.velledex.titlemotdacore.license.LicenseKey;
import be.velledex.titlemotdacore.messaging.MessageUtils;

import org.bukkit.entity.Player;

class SpigotUpdateChecker$3 implements Runnable {
    final SpigotUpdateChecker this$0;
    final Player val$player;

    SpigotUpdateChecker$3(SpigotUpdateChecker this$0, Player player) {
        this.this$0 = this$0;
        this.val$player = player;
    }

    @Override // java.lang.Runnable
    public void run() {
        MessageUtils.sendMessage(String.valueOf(LicenseKey.getPrefix(false, this.val$player)) + StringDecoder.decrypt("") + this.this$0.getPlugin().getName() + StringDecoder.decrypt("") + SpigotUpdateChecker.getLatestVersion() + StringDecoder.decrypt(""), this.val$player);
    }
}
