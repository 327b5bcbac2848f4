package be.velledex.titlemotdacore.updater;

import be.velledex.titlemotdacore.license.LicenseKey;
import be.velledex.titlemotdacore.messaging.MessageUtils;

import org.bukkit.entity.Player;

class SpigotUpdateChecker$2 implements Runnable {
    final SpigotUpdateChecker this$0;
    final Player val$player;

    SpigotUpdateChecker$2(SpigotUpdateChecker this$0, Player player) {
        this.this$0 = this$0;
        this.val$player = player;
    }

    @Override // java.lang.Runnable
    public void run() {
        MessageUtils.sendMessage(String.valueOf(LicenseKey.getPrefix(false, this.val$player)) + StringDecoder.decrypt("") + SpigotUpdateChecker.globalMessage, this.val$player);
    }
}
