/*
 * Tests the two plugin message listeners, which read a sub-channel, a server name and a player
 * count from each message. One server is started for the whole class. The counts are kept in
 * static state, so the tests use different server names.
 */
package be.velledex.titlemotdacore.util.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * The sub-channel names are hidden strings (""): only a message whose
 * sub-channel is "" is read, as a server name and its player count.
 */
class PluginMessagesTest {
	static StandInServer server;

	@BeforeAll
	static void start(@TempDir File dir) {
		server = StandInServer.start(dir);
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	/**
	 * Builds a payload in DataOutputStream form: each string as a two-byte length followed by
	 * modified UTF-8, then the count as four big-endian bytes.
	 */
	static byte[] message(String subchannel, String serverName, int count) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF(subchannel);
		out.writeUTF(serverName);
		out.writeInt(count);
		return bytes.toByteArray();
	}

	@Test
	void bungeeChannelRecordsPlayerCountsOfItsSubchannel() throws IOException {
		BungeeChannel channel = new BungeeChannel(server.plugin());
		// The player is passed as null; the payload carries everything the listener reads.
		channel.onPluginMessageReceived("", null, message("", "Lobby", 7));
		channel.onPluginMessageReceived("", null, message("PlayerCount", "Arena", 3));
		// Lookup ignores case, so Lobby is found as LOBBY. Arena was sent on another sub-channel,
		// was never stored, and reads 0.
		assertEquals(7, BungeeChannel.getPlayerCount("LOBBY"));
		assertEquals(0, BungeeChannel.getPlayerCount("arena"));
	}

	@Test
	void proxyCounterRecordsServerAndGlobalCounts() throws IOException {
		ProxyPlayerCounter counter = new ProxyPlayerCounter(server.plugin());
		counter.onPluginMessageReceived("", null, message("", "Survival", 12));
		// This message sets the whole-proxy total rather than one server's count; getGlobalCount
		// reads it back.
		counter.onPluginMessageReceived("", null, message("", "", 40));
		counter.onPluginMessageReceived("", null, message("Other", "Creative", 5));
		assertEquals(12, ProxyPlayerCounter.getPlayerCount("survival"));
		assertEquals(40, ProxyPlayerCounter.getGlobalCount());
		// Creative came on another sub-channel, so it reads 0.
		assertEquals(0, ProxyPlayerCounter.getPlayerCount("creative"));
	}
}
