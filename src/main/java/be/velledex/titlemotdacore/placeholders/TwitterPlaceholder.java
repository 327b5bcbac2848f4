/*
 * Exposes a configured Twitter account's recent tweets as offline placeholders: text, language,
 * favorite and retweet counts, geolocation, place, author and creation time. Every replacer reads
 * one of two shared lists: tweets, or the reply-filtered timelineTweets. The first lookup after
 * initialize has stored an account calls startFetching. That method configures the twitter4j
 * singleton, fetches once on the calling thread and schedules repeating asynchronous refetches
 * through fetchTimeline, which replaces both lists as a whole. Each "lasttweet" name reads
 * position 0, while each name ending in "#*" reads the 1-based position written after the "#".
 * Each family exists once for tweets and once, under "twitter_timeline_", for timelineTweets.
 */
package be.velledex.titlemotdacore.placeholders;

import be.velledex.titlemotdacore.messaging.PluginLogger;
import be.velledex.titlemotdacore.util.DateFormatter;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

/**
 * Holds the fetched data and the fetch state itself, so every replacer created in the constructor
 * shares these fields through the enclosing instance.
 */
public class TwitterPlaceholder extends Placeholder {

	/**
	 * Latest timeline exactly as getUserTimeline returned it, index 0 being the first status in
	 * that response. It stays empty until the first successful fetch and is replaced by a new list
	 * rather than changed in place.
	 */
	private List<Status> tweets = new ArrayList<Status>();
	/**
	 * Keeps the order of tweets but drops entries whose text begins with "@", so position n here
	 * need not be the same tweet as position n in tweets. Replaced as a whole on each successful
	 * fetch.
	 */
	private List<Status> timelineTweets = new ArrayList<Status>();
	/**
	 * Empty until initialize copies it from config; while it is null or empty, startFetching
	 * returns at once and no data is ever fetched.
	 */
	private String account = "";
	/**
	 * Becomes true only once an account is present, so lookups made before initialize keep
	 * retrying. Once true, no later lookup enters startFetching again, so one instance creates at
	 * most one repeating task.
	 */
	private boolean fetchStarted = false;
	/**
	 * Measured in scheduler ticks: 20 * 60 * 10 = 12000, which is ten minutes at 20 ticks per
	 * second. initialize overwrites it with the configured value, raised to at least 18000.
	 */
	private int refreshInterval = 20 * 60 * 10;

	/**
	 * Adds every placeholder name and its replacer before the final registerPlaceHolder call; the
	 * third argument is false for each of them.
	 */
	public TwitterPlaceholder(Plugin plugin) {
		super(plugin, "twitter");
		// Placeholders
		setDescription("Twitter tweets");
		// Returns the text of the status at index 0, or "" while the list is empty, either before
		// the first successful fetch or when the account returned no statuses.
		addOfflinePlaceholder("twitter_lasttweet_message",
				"Twitter last tweet message", false, new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						// Lazy start: the first call with an account set runs fetchTimeline
						// synchronously inside startFetching, so this same call can already read
						// fresh data if that fetch succeeds.
						if (!fetchStarted) {
							startFetching();
						}
						// The size guard avoids an IndexOutOfBoundsException on get(0) while
						// nothing has been fetched yet.
						if (tweets.size() > 0) {
							return tweets.get(0).getText();
						}
						return "";
					}
				});
		// Returns the status's language code as twitter4j reports it, or "" when no statuses are
		// held.
		addOfflinePlaceholder("twitter_lasttweet_language",
				"Twitter last tweet language", false, new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (tweets.size() > 0) {
							return tweets.get(0).getLang();
						}
						return "";
					}
				});
		// Falls back to "0" instead of "", so a numeric default is shown; String.valueOf turns the
		// int count into decimal text.
		addOfflinePlaceholder("twitter_lasttweet_favoritecount",
				"Twitter last tweet favorite count", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (tweets.size() > 0) {
							return String.valueOf(tweets.get(0)
									.getFavoriteCount());
						}
						return "0";
					}
				});
		// Same shape as the favorite count, but reads getRetweetCount from the status at index 0.
		addOfflinePlaceholder("twitter_lasttweet_retweetcount",
				"Twitter last tweet favorite count", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (tweets.size() > 0) {
							return String.valueOf(tweets.get(0)
									.getRetweetCount());
						}
						return "0";
					}
				});
		// Has two separate fallbacks to "0": no statuses at all, and a newest status that carries
		// no geolocation.
		addOfflinePlaceholder("twitter_lasttweet_latitude",
				"Twitter last tweet geographical latitude", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (tweets.size() > 0) {
							Status status = tweets.get(0);
							// Geolocation is optional on a status; without this null check,
							// getLatitude would throw a NullPointerException for every tweet
							// posted without a location.
							if (status.getGeoLocation() == null) {
								return "0";
							}
							return String.valueOf(status.getGeoLocation()
									.getLatitude());
						}
						return "0";
					}
				});
		// Mirrors the latitude replacer but reads getLongitude, with the same "0" fallbacks.
		addOfflinePlaceholder("twitter_lasttweet_longtitude",
				"Twitter last tweet geographical longtitude", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (tweets.size() > 0) {
							Status status = tweets.get(0);
							if (status.getGeoLocation() == null) {
								return "0";
							}
							return String.valueOf(status.getGeoLocation()
									.getLongitude());
						}
						return "0";
					}
				});
		// getName gives the author's display name, unlike the next placeholder, which uses the
		// screen name.
		addOfflinePlaceholder("twitter_lasttweet_user",
				"Twitter last tweet user name", false, new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (tweets.size() > 0) {
							return String.valueOf(tweets.get(0).getUser()
									.getName());
						}
						return "";
					}
				});
		// getScreenName gives the author's handle; String.valueOf would turn a null name into the
		// text "null" rather than throw.
		addOfflinePlaceholder("twitter_lasttweet_username",
				"Twitter last tweet user", false, new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (tweets.size() > 0) {
							return String.valueOf(tweets.get(0).getUser()
									.getScreenName());
						}
						return "";
					}
				});
		// Place is optional like geolocation, so a status without a place yields "" instead of a
		// NullPointerException on getCountry.
		addOfflinePlaceholder("twitter_lasttweet_country",
				"Twitter last tweet place country", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (tweets.size() > 0) {
							Status status = tweets.get(0);
							if (status.getPlace() == null) {
								return "";
							}
							return String.valueOf(status.getPlace().getCountry());
						}
						return "";
					}
				});
		// Same place null guard; returns the place's country code instead of the country name.
		addOfflinePlaceholder("twitter_lasttweet_countrycode",
				"Twitter last tweet place country code", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (tweets.size() > 0) {
							Status status = tweets.get(0);
							if (status.getPlace() == null) {
								return "";
							}
							return String.valueOf(status.getPlace()
									.getCountryCode());
						}
						return "";
					}
				});
		// Returns getFullName of the attached place, or "" when the status has no place.
		addOfflinePlaceholder("twitter_lasttweet_placename",
				"Twitter last tweet place name", false, new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (tweets.size() > 0) {
							Status status = tweets.get(0);
							if (status.getPlace() == null) {
								return "";
							}
							return String.valueOf(status.getPlace()
									.getFullName());
						}
						return "";
					}
				});
		// Date.getTime gives milliseconds since the Unix epoch, so the result is a plain decimal
		// number rather than a readable date.
		addOfflinePlaceholder("twitter_lasttweet_timestamp",
				"Twitter last tweet timestamp", false, new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (tweets.size() > 0) {
							return String.valueOf(tweets.get(0).getCreatedAt()
									.getTime());
						}
						return "";
					}
				});
		// The "date-format" key is read on each call rather than cached in a field, and is passed
		// to DateFormatter together with the creation Date.
		addOfflinePlaceholder("twitter_lasttweet_formatteddate",
				"Twitter last tweet formatted date", false,
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (tweets.size() > 0) {
							return DateFormatter.format(tweets.get(0)
									.getCreatedAt(), getConfig().getString(
									"date-format"));
						}
						return "";
					}
				});
		// The "#*" suffix takes a 1-based position. Lookups past the end of the list return "", so
		// a caller can ask for more tweets than were fetched.
		addOfflinePlaceholder("twitter_message#*", "Twitter last tweet message",
				false, new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						// Worked example: for "twitter_message#3", the text after "#" is "3",
						// parseInt gives 3, and subtracting 1 gives index 2, the third status.
						// Text after "#" that is not an integer makes parseInt throw
						// NumberFormatException out of getResult.
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						// Bounds check with numbers: with 20 statuses, "#20" gives index 19 and 20
						// > 19 passes; "#21" gives index 20, the check fails and "" is returned.
						if (tweets.size() > tweetID) {
							return tweets.get(tweetID).getText();
						}
						return "";
					}
				});
		// Same position parsing as the numbered message placeholder; returns the language code of
		// that status.
		addOfflinePlaceholder("twitter_language#*",
				"Twitter last tweet language", false, new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (tweets.size() > tweetID) {
							return tweets.get(tweetID).getLang();
						}
						return "";
					}
				});
		// The positional favorite count keeps "0" as its fallback when the position lies beyond
		// the fetched list.
		addOfflinePlaceholder("twitter_favoritecount#*",
				"Twitter last tweet favorite count", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (tweets.size() > tweetID) {
							return String
									.valueOf(tweets.get(tweetID)
											.getFavoriteCount());
						}
						return "0";
					}
				});
		// Positional retweet count; "#1" reads index 0, so it matches
		// twitter_lasttweet_retweetcount.
		addOfflinePlaceholder("twitter_retweetcount#*",
				"Twitter last tweet favorite count", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (tweets.size() > tweetID) {
							return String
									.valueOf(tweets.get(tweetID)
											.getRetweetCount());
						}
						return "0";
					}
				});
		// Positional latitude; the null check on getGeoLocation protects tweets posted without a
		// location, as in the lasttweet variant.
		addOfflinePlaceholder("twitter_latitude#*",
				"Twitter last tweet geographical latitude", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (tweets.size() > tweetID) {
							Status status = tweets.get(tweetID);
							if (status.getGeoLocation() == null) {
								return "";
							}
							return String
									.valueOf(status.getGeoLocation()
											.getLatitude());
						}
						return "0";
					}
				});
		// Positional longitude, parsed and bounds-checked the same way as latitude.
		addOfflinePlaceholder("twitter_longtitude#*",
				"Twitter last tweet geographical longtitude", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (tweets.size() > tweetID) {
							Status status = tweets.get(tweetID);
							if (status.getGeoLocation() == null) {
								return "";
							}
							return String
									.valueOf(status.getGeoLocation()
											.getLongitude());
						}
						return "0";
					}
				});
		// Display name of the author of the status at the requested position.
		addOfflinePlaceholder("twitter_user#*",
				"Twitter last tweet user full name", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (tweets.size() > tweetID) {
							return String.valueOf(tweets.get(tweetID)
									.getUser().getName());
						}
						return "";
					}
				});
		// Screen name of the author of the status at the requested position.
		addOfflinePlaceholder("twitter_username#*",
				"Twitter last tweet username", false, new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (tweets.size() > tweetID) {
							return String.valueOf(tweets.get(tweetID)
									.getUser().getScreenName());
						}
						return "";
					}
				});
		// Country of the place attached to the requested status, guarded against a missing place.
		addOfflinePlaceholder("twitter_country#*",
				"Twitter last tweet place country", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (tweets.size() > tweetID) {
							Status status = tweets.get(tweetID);
							if (status.getPlace() == null) {
								return "";
							}
							return String.valueOf(status.getPlace().getCountry());
						}
						return "";
					}
				});
		// Country code of the requested status's place, guarded against a missing place.
		addOfflinePlaceholder("twitter_countrycode#*",
				"Twitter last tweet place country code", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (tweets.size() > tweetID) {
							Status status = tweets.get(tweetID);
							if (status.getPlace() == null) {
								return "";
							}
							return String.valueOf(status.getPlace()
									.getCountryCode());
						}
						return "";
					}
				});
		// Full place name of the requested status, guarded against a missing place.
		addOfflinePlaceholder("twitter_placename#*",
				"Twitter last tweet place name", false, new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (tweets.size() > tweetID) {
							Status status = tweets.get(tweetID);
							if (status.getPlace() == null) {
								return "";
							}
							return String.valueOf(status.getPlace()
									.getFullName());
						}
						return "";
					}
				});
		// Epoch milliseconds of the requested status's creation time, as decimal text.
		addOfflinePlaceholder("twitter_timestamp#*", "Twitter last tweet timestamp",
				false, new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (tweets.size() > tweetID) {
							return String.valueOf(tweets.get(tweetID)
									.getCreatedAt().getTime());
						}
						return "";
					}
				});
		// Formats the requested status's creation date with the configured "date-format" pattern
		// through DateFormatter.
		addOfflinePlaceholder("twitter_formatteddate#*",
				"Twitter last tweet formatted date", false,
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (tweets.size() > tweetID) {
							return DateFormatter.format(tweets.get(tweetID)
									.getCreatedAt(), getConfig().getString(
									"date-format"));
						}
						return "";
					}
				});
		// Timeline
		addOfflinePlaceholder("twitter_timeline_lasttweet_message",
				"Twitter last timeline tweet message", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						// Worked example: if tweets holds ["@x hi", "news"], timelineTweets holds
						// only ["news"]. This placeholder then yields "news", while
						// twitter_lasttweet_message yields "@x hi".
						if (timelineTweets.size() > 0) {
							return timelineTweets.get(0).getText();
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_lasttweet_language",
				"Twitter last timeline tweet language", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (timelineTweets.size() > 0) {
							// Language of the first non-reply status, or "" when none is held.
							return timelineTweets.get(0).getLang();
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_lasttweet_favoritecount",
				"Twitter last timeline tweet favorite count", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (timelineTweets.size() > 0) {
							// Favorite count of the first non-reply status, "0" when the filtered
							// list is empty, even if tweets is not.
							return String.valueOf(timelineTweets.get(0)
									.getFavoriteCount());
						}
						return "0";
					}
				});
		addOfflinePlaceholder("twitter_timeline_lasttweet_retweetcount",
				"Twitter last timeline tweet favorite count", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (timelineTweets.size() > 0) {
							// Retweet count of the first non-reply status, with "0" as the empty
							// fallback.
							return String.valueOf(timelineTweets.get(0)
									.getRetweetCount());
						}
						return "0";
					}
				});
		addOfflinePlaceholder("twitter_timeline_lasttweet_latitude",
				"Twitter last timeline tweet geographical latitude", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (timelineTweets.size() > 0) {
							// Index 0 of the filtered list; its geolocation may still be null, so
							// the same "0" fallback applies.
							Status status = timelineTweets.get(0);
							if (status.getGeoLocation() == null) {
								return "0";
							}
							return String.valueOf(status.getGeoLocation()
									.getLatitude());
						}
						return "0";
					}
				});
		addOfflinePlaceholder("twitter_timeline_lasttweet_longtitude",
				"Twitter last timeline tweet geographical longtitude", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (timelineTweets.size() > 0) {
							// Longitude of the first non-reply status, with "0" when it has no
							// geolocation or none exists.
							Status status = timelineTweets.get(0);
							if (status.getGeoLocation() == null) {
								return "0";
							}
							return String.valueOf(status.getGeoLocation()
									.getLongitude());
						}
						return "0";
					}
				});
		addOfflinePlaceholder("twitter_timeline_lasttweet_user",
				"Twitter last timeline tweet user name", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (timelineTweets.size() > 0) {
							// Display name of the first non-reply status's author.
							return String.valueOf(timelineTweets.get(0).getUser()
									.getName());
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_lasttweet_username",
				"Twitter last timeline tweet user", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (timelineTweets.size() > 0) {
							// Screen name of the first non-reply status's author.
							return String.valueOf(timelineTweets.get(0).getUser()
									.getScreenName());
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_lasttweet_country",
				"Twitter last timeline tweet place country", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (timelineTweets.size() > 0) {
							// Place country of the first non-reply status, "" when that status has
							// no place.
							Status status = timelineTweets.get(0);
							if (status.getPlace() == null) {
								return "";
							}
							return String.valueOf(status.getPlace().getCountry());
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_lasttweet_countrycode",
				"Twitter last timeline tweet place country code", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (timelineTweets.size() > 0) {
							// Place country code of the first non-reply status, "" when absent.
							Status status = timelineTweets.get(0);
							if (status.getPlace() == null) {
								return "";
							}
							return String.valueOf(status.getPlace()
									.getCountryCode());
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_lasttweet_placename",
				"Twitter last timeline tweet place name", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (timelineTweets.size() > 0) {
							// Place full name of the first non-reply status, "" when absent.
							Status status = timelineTweets.get(0);
							if (status.getPlace() == null) {
								return "";
							}
							return String.valueOf(status.getPlace()
									.getFullName());
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_lasttweet_timestamp",
				"Twitter last timeline tweet timestamp", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (timelineTweets.size() > 0) {
							// Creation time of the first non-reply status as epoch milliseconds.
							return String.valueOf(timelineTweets.get(0)
									.getCreatedAt().getTime());
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_lasttweet_formatteddate",
				"Twitter last timeline tweet formatted date", false,
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						if (timelineTweets.size() > 0) {
							// Formatted creation date of the first non-reply status, using the
							// configured "date-format" value.
							return DateFormatter.format(timelineTweets.get(0)
									.getCreatedAt(), getConfig().getString(
									"date-format"));
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_message#*",
				"Twitter last timeline tweet message", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						// Positions count within the filtered list. For tweets ["@a", "b", "@c",
						// "d"], "#2" here gives index 1 of ["b", "d"], which is "d", whereas
						// twitter_message#2 gives "b".
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						// The bound is checked against timelineTweets, which can be shorter than
						// tweets, so a position valid for the unfiltered placeholders may return
						// "" here.
						if (timelineTweets.size() > tweetID) {
							return timelineTweets.get(tweetID).getText();
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_language#*",
				"Twitter last timeline tweet language", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						// Language of the filtered status at the requested position.
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (timelineTweets.size() > tweetID) {
							return timelineTweets.get(tweetID).getLang();
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_favoritecount#*",
				"Twitter last timeline tweet favorite count", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						// Favorite count of the filtered status at the requested position, "0"
						// past the end.
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (timelineTweets.size() > tweetID) {
							return String.valueOf(timelineTweets.get(tweetID)
									.getFavoriteCount());
						}
						return "0";
					}
				});
		addOfflinePlaceholder("twitter_timeline_retweetcount#*",
				"Twitter last timeline tweet favorite count", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						// Retweet count of the filtered status at the requested position, "0" past
						// the end.
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (timelineTweets.size() > tweetID) {
							return String.valueOf(timelineTweets.get(tweetID)
									.getRetweetCount());
						}
						return "0";
					}
				});
		addOfflinePlaceholder("twitter_timeline_latitude#*",
				"Twitter last timeline tweet geographical latitude", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (timelineTweets.size() > tweetID) {
							// The filtered status at the requested position; it may lack
							// geolocation, which the null check handles.
							Status status = timelineTweets.get(tweetID);
							if (status.getGeoLocation() == null) {
								return "";
							}
							return String
									.valueOf(status.getGeoLocation()
											.getLatitude());
						}
						return "0";
					}
				});
		addOfflinePlaceholder("twitter_timeline_longtitude#*",
				"Twitter last timeline tweet geographical longtitude", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (timelineTweets.size() > tweetID) {
							// Longitude of the filtered status at the requested position, guarded
							// for missing geolocation.
							Status status = timelineTweets.get(tweetID);
							if (status.getGeoLocation() == null) {
								return "";
							}
							return String
									.valueOf(status.getGeoLocation()
											.getLongitude());
						}
						return "0";
					}
				});
		addOfflinePlaceholder("twitter_timeline_user#*",
				"Twitter last timeline tweet user full name", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						// Author display name of the filtered status at the requested position.
						if (timelineTweets.size() > tweetID) {
							return String.valueOf(timelineTweets.get(tweetID)
									.getUser().getName());
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_username#*",
				"Twitter last timeline tweet username", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						// Author screen name of the filtered status at the requested position.
						if (timelineTweets.size() > tweetID) {
							return String.valueOf(timelineTweets.get(tweetID)
									.getUser().getScreenName());
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_country#*",
				"Twitter last timeline tweet place country", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (timelineTweets.size() > tweetID) {
							// Place country of the filtered status at the requested position,
							// guarded for a missing place.
							Status status = timelineTweets.get(tweetID);
							if (status.getPlace() == null) {
								return "";
							}
							return String.valueOf(status.getPlace().getCountry());
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_countrycode#*",
				"Twitter last timeline tweet place country code", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (timelineTweets.size() > tweetID) {
							// Place country code of the filtered status at the requested position.
							Status status = timelineTweets.get(tweetID);
							if (status.getPlace() == null) {
								return "";
							}
							return String.valueOf(status.getPlace()
									.getCountryCode());
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_placename#*",
				"Twitter last timeline tweet place name", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (timelineTweets.size() > tweetID) {
							// Place full name of the filtered status at the requested position.
							Status status = timelineTweets.get(tweetID);
							if (status.getPlace() == null) {
								return "";
							}
							return String.valueOf(status.getPlace()
									.getFullName());
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_timestamp#*",
				"Twitter last timeline tweet timestamp", false,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						// Creation time in epoch milliseconds of the filtered status at the
						// requested position.
						if (timelineTweets.size() > tweetID) {
							return String.valueOf(timelineTweets.get(tweetID)
									.getCreatedAt().getTime());
						}
						return "";
					}
				});
		addOfflinePlaceholder("twitter_timeline_formatteddate#*",
				"Twitter last timeline tweet formatted date", false,
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholderName,
							OfflinePlayer player) {
						if (!fetchStarted) {
							startFetching();
						}
						int tweetID = (Integer.parseInt(placeholderName
								.substring(placeholderName.indexOf("#") + 1))) - 1;
						if (timelineTweets.size() > tweetID) {
							// Formatted creation date of the filtered status at the requested
							// position.
							return DateFormatter.format(timelineTweets
									.get(tweetID).getCreatedAt(),
									getConfig().getString("date-format"));
						}
						return "";
					}
				});

		// Runs only after every addOfflinePlaceholder call above, so the object handed over
		// already carries all of its placeholder names.
		registerPlaceHolder(this);
	}

	/**
	 * Starts data collection for this instance: credentials first, then one immediate fetch, then
	 * the repeating task. It is reached only through the fetchStarted checks in the replacers.
	 */
	private void startFetching() {
		// Returning here leaves fetchStarted false, so every later lookup calls this method again
		// until initialize supplies a non-empty account.
		if (account == null || account.equals("")) {
			return;
		}
		// Set before any network work, so a failing credential step or a failing first fetch still
		// leads to the schedule being created once, and no later lookup starts a second one.
		fetchStarted = true;
		try {
			// getSingleton returns one shared Twitter instance, so the consumer key pair and
			// access token set on it here are what fetchTimeline's own getSingleton call uses.
			Twitter twitter = TwitterFactory.getSingleton();
			// CONSUMER KEYS
			twitter.setOAuthConsumer("YOUR_CONSUMER_KEY",
					"YOUR_CONSUMER_SECRET");
			// ACCESS TOKEN
			twitter.setOAuthAccessToken(new AccessToken(
					"YOUR_ACCESS_TOKEN",
					"YOUR_ACCESS_TOKEN_SECRET"));
		} catch (Exception ex) {
		}
		// The first fetch runs on whatever thread asked for the placeholder, so that lookup waits
		// for one network round trip.
		fetchTimeline();
		// Both the delay and the period are refreshInterval ticks, read once here. With 18000
		// ticks, the first refetch comes 15 minutes after this call and then every 15 minutes;
		// later changes to the field do not reschedule it.
		getPlugin().getServer().getScheduler()
				.runTaskTimerAsynchronously(getPlugin(), new Runnable() {

					@Override
					public void run() {
						fetchTimeline();
					}
				}, refreshInterval, refreshInterval);
	}

	/**
	 * Fills both lists from the account's user timeline. It runs once from startFetching and then
	 * from the scheduler's asynchronous task.
	 */
	private void fetchTimeline() {
		try {
			// The reference is assigned only after getUserTimeline returns, so if that call
			// throws, tweets keeps its previous contents.
			tweets = TwitterFactory.getSingleton().getUserTimeline(account);
			// The filtered list is built in a separate local and assigned in one step at the end,
			// so readers never see a partly built timelineTweets.
			List<Status> timeline = new ArrayList<Status>();
			for (Status status : tweets) {
				// Only the first character is checked: "@someone thanks" is dropped, while "thanks
				// @someone" is kept.
				if (!status.getText().startsWith("@")) {
					timeline.add(status);
				}
			}
			timelineTweets = timeline;
		} catch (Exception ex) {
			// Failures are logged and swallowed, so the scheduled task keeps running and tries
			// again at the next period.
			PluginLogger.logException(ex);
		}
	}

	/**
	 * Loads the account and refresh interval from config; startFetching does nothing until this
	 * has run with a non-empty account.
	 */
	@Override
	public void initialize() {
		// The value may come back null or empty, which startFetching treats as no account
		// configured.
		account = getConfig().getString("twitter.account");
		// Read as a tick count, since it is compared against and passed to the scheduler in ticks.
		refreshInterval = getConfig().getInt("interval");
		// Worked example: a configured 600 is raised to 18000, while 36000 is kept. This only
		// matters if it runs before startFetching creates the timer.
		if (refreshInterval < 60 * 15 * 20) { // 15 mins min interval
			refreshInterval = 60 * 15 * 20;
		}
	}
}
