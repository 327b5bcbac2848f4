/*
 * Stand-in for Twitter's REST API (outside service): serves statuses/user_timeline.json on
 * 127.0.0.1 as twitter4j reads it. Its data is a YAML file: screen name -> "name" (the user's
 * full name) and "tweets", a list of {text, time (epoch ms or timestamp), lang, favorites,
 * retweets, latitude, longitude, place, country, country-code}; served newest first.
 */
package standin;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.yaml.snakeyaml.Yaml;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class TwitterTimelineServer {
	private static HttpServer server = null;
	private static String baseURL = null;
	private static File data = null;

	/**
	 * Start the server (once per JVM, since twitter4j reads its settings once; a later call
	 * only changes the data file) and point twitter4j at it
	 * 
	 * @return Base URL
	 */
	public static synchronized String start(File dataFile) throws IOException {
		data = dataFile;
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/statuses/user_timeline.json", TwitterTimelineServer::timeline);
			server.start();
			baseURL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			System.setProperty("twitter4j.restBaseURL", baseURL);
		}
		return baseURL;
	}

	@SuppressWarnings("unchecked")
	private static void timeline(HttpExchange exchange) throws IOException {
		String screenName = "";
		String query = exchange.getRequestURI().getRawQuery();
		// Only screen_name is read: count, since_id and max_id are ignored, so every tweet of the
		// account is served, whereas Twitter returns at most count tweets (20 by default).
		for (String parameter : query == null ? new String[0] : query.split("&")) {
			if (parameter.startsWith("screen_name="))
				screenName = URLDecoder.decode(parameter.substring(12), StandardCharsets.UTF_8);
		}
		Map<String, Object> accounts;
		try (Reader reader = new FileReader(data, StandardCharsets.UTF_8)) {
			accounts = new Yaml().load(reader);
		}
		// The screen name is matched case-sensitively, unlike Twitter, where screen names ignore
		// case.
		Map<String, Object> account = accounts == null ? null : (Map<String, Object>) accounts.get(screenName);
		if (account == null) {
			send(exchange, 404, "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}");
			return;
		}
		JSONObject user = new JSONObject();
		// The user id is the account's 1-based place among the file's keys, not a Twitter id.
		user.put("id", (long) new ArrayList<String>(accounts.keySet()).indexOf(screenName) + 1);
		user.put("name", account.get("name"));
		user.put("screen_name", screenName);
		List<Map<String, Object>> tweets = new ArrayList<Map<String, Object>>(
				(List<Map<String, Object>>) account.getOrDefault("tweets", new ArrayList<Object>()));
		tweets.sort((a, b) -> Long.compare(time(b), time(a)));
		SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		JSONArray statuses = new JSONArray();
		for (Map<String, Object> tweet : tweets) {
			JSONObject status = new JSONObject();
			// The status id is the tweet's epoch-ms time, so two tweets with the same time share
			// an id, unlike Twitter's unique status ids.
			status.put("id", time(tweet));
			status.put("text", tweet.get("text"));
			status.put("created_at", format.format(new Date(time(tweet))));
			status.put("lang", tweet.get("lang"));
			status.put("favorite_count", tweet.getOrDefault("favorites", 0));
			status.put("retweet_count", tweet.getOrDefault("retweets", 0));
			status.put("user", user);
			if (tweet.containsKey("latitude")) {
				JSONObject point = new JSONObject();
				point.put("type", "Point");
				point.put("coordinates", Arrays.asList(tweet.get("longitude"), tweet.get("latitude")));
				status.put("coordinates", point);
			}
			if (tweet.containsKey("place")) {
				JSONObject place = new JSONObject();
				place.put("name", tweet.get("place"));
				place.put("full_name", tweet.get("place"));
				place.put("country", tweet.get("country"));
				place.put("country_code", tweet.get("country-code"));
				status.put("place", place);
			}
			statuses.add(status);
		}
		send(exchange, 200, statuses.toJSONString());
	}

	private static long time(Map<String, Object> tweet) {
		Object time = tweet.get("time");
		return time instanceof Date ? ((Date) time).getTime() : ((Number) time).longValue();
	}

	private static void send(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
