/*
 * Base for replacers that yield several lines. Both single-value getResult overloads return an
 * empty string, and a Player request is cast and routed to the one abstract getResults that
 * subclasses implement.
 */
package be.velledex.titlemotdacore.placeholders;

import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public abstract class PlaceholderListReplacer extends PlaceholderReplacer {

    public PlaceholderListReplacer() {
        super();
    }

    public PlaceholderListReplacer(Object... args) {
        super();
        this.args = args;
    }

    @Override
    public String getResult(String placeholder, Player player) {
        return "";
    }

    @Override
    public String getResult(String placeholder, OfflinePlayer player) {
        return "";
    }

    /**
     * In Bukkit, Player extends OfflinePlayer, so this cast always succeeds and online and offline
     * lookups share one implementation.
     */
    public List<String> getResults(String placeholder, Player player, int index) {
        return getResults(placeholder, (OfflinePlayer) player, index);
    }

    public abstract List<String> getResults(String placeholder,
                                            OfflinePlayer player, int index);
}
