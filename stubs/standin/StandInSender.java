// Stand-in for the host server: a command sender that prints and records what it is sent.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

/**
 * A sender with granted permissions; lines it is sent are printed as "[label] ..." and recorded.
 */
public class StandInSender implements CommandSender {
	final StandInServer server;
	final String name;
	final String label;
	final Set<String> granted = new HashSet<String>();
	final List<String> output = new ArrayList<String>();
	boolean op;

	StandInSender(StandInServer server, String name, String label, boolean op) {
		this.server = server;
		this.name = name;
		this.label = label;
		this.op = op;
	}

	/** Prints "[label] kind: text" and records it. */
	void record(String kind, String text) {
		String line = "[" + label + "] " + kind + ": " + text;
		output.add(line);
		System.out.println(line);
	}

	@Override
	public void sendMessage(String message) {
		record("chat", message);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public void setOp(boolean value) {
		op = value;
	}

	/** Granted permissions win; else the registered permission's default (unregistered: OP). */
	@Override
	public boolean hasPermission(String name) {
		String key = name.toLowerCase();
		if (granted.contains(key))
			return true;
		Permission perm = server.getPluginManager().getPermission(key);
		return (perm == null ? Permission.DEFAULT_PERMISSION : perm.getDefault()).getValue(isOp());
	}

	@Override
	public boolean hasPermission(Permission perm) {
		String key = perm.getName().toLowerCase();
		return granted.contains(key) || perm.getDefault().getValue(isOp());
	}
}
