package be.velledex.titlemotdacore.messaging;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Chat messages
 */
public class MessageUtils {
	/**
	 * Send a message with '&' colour codes
	 * 
	 * @param message
	 *            Message
	 * @param sender
	 *            Receiver
	 */
	public static void sendMessage(String message, CommandSender sender) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}
}
