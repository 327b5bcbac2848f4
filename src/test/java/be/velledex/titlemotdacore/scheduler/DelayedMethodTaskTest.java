/*
 * Checks that DelayedMethodTask calls a static method by reflection after its delay, on both the
 * sync and the async path. The delay counts in seconds of 20 ticks. The one-second task runs on
 * tick 20 and the two-second one on tick 40, neither a tick early.
 */
package be.velledex.titlemotdacore.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class DelayedMethodTaskTest {
	/**
	 * Static, so the reflective call with a null target can reach it.
	 */
	static final List<String> calls = new ArrayList<>();

	public static void record(String text) {
		calls.add(text);
	}

	@Test
	void invokesTheMethodAfterItsDelayInSeconds(@TempDir File dir) throws Exception {
		StandInServer server = StandInServer.start(dir);
		try {
			new DelayedMethodTask(server.plugin(), 2, null, getClass().getMethod("record", String.class), false, "sync");
			new DelayedMethodTask(server.plugin(), 1, null, getClass().getMethod("record", String.class), true, "async");
			server.tick(19);
			assertEquals(List.of(), calls);
			server.tick(1);
			assertEquals(List.of("async"), calls);
			server.tick(19);
			assertEquals(List.of("async"), calls);
			server.tick(1);
			assertEquals(List.of("async", "sync"), calls);
		} finally {
			server.stop();
		}
	}
}
