/*
 * Checks that creating a MotdEvent fires it: a listener registered under the plugin records each
 * MotdEvent it receives.
 */
package be.velledex.titlemotdacore.motd.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class MotdEventTest {
	public static class Recorder implements Listener {
		final List<MotdEvent> seen = new ArrayList<>();

		@EventHandler
		public void onMotd(MotdEvent event) {
			seen.add(event);
		}
	}

	@Test
	void creatingTheEventCallsItsListeners(@TempDir File dir) {
		StandInServer server = StandInServer.start(dir);
		try {
			Recorder recorder = new Recorder();
			Bukkit.getPluginManager().registerEvents(recorder, server.plugin());
			// There is no callEvent here; the constructor alone must deliver the event, and
			// exactly once.
			MotdEvent event = new MotdEvent();
			assertEquals(List.of(event), recorder.seen);
		} finally {
			server.stop();
		}
	}
}
