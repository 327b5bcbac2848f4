/*
 * Exposes SimpleClans data as named placeholders through the Placeholder base class, and all of
 * the work happens in the constructor. It first sets a plugin condition and a description. It then
 * registers one server-wide clan count, a block of list placeholders that each give one string per
 * clan, a block of per-player placeholders that read the clan of the given player, and one
 * location placeholder. Last, it hands itself to registerPlaceHolder. Every replacer asks
 * SimpleClans.getInstance() for the ClanManager on each call, so values are read when a
 * placeholder is resolved and nothing is cached in this class.
 */
package be.velledex.titlemotdacore.placeholders;

import java.util.ArrayList;
import java.util.List;

import net.sacredlabyrinth.phaed.simpleclans.Clan;
import net.sacredlabyrinth.phaed.simpleclans.SimpleClans;
import net.sacredlabyrinth.phaed.simpleclans.managers.ClanManager;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

/**
 * SimpleClans placeholders
 */
public class SimpleClansPlaceholder extends Placeholder {

	/**
	 * Each placeholder key and its replacer is fixed once, when this constructor runs. To add a
	 * new SimpleClans value, add another add... call anywhere before the final registerPlaceHolder
	 * call so that it is part of what gets registered.
	 */
	public SimpleClansPlaceholder(Plugin plugin) {
		super(plugin, "simpleclans");
		// The condition names the SimpleClans plugin. Every replacer below calls
		// SimpleClans.getInstance() directly, so they all rely on that plugin being loaded
		// whenever they run.
		addCondition(ConditionType.PLUGIN, "SimpleClans");
		setDescription("SimpleClans plugin (http://dev.bukkit.org/bukkit-plugins/simpleclans/)");

		// Returns the number of clans as decimal text: three clans give "3" and no clans give "0".
		// The value does not depend on which player is passed in.
		addOfflinePlaceholder("simpleclans_clans", "SimpleClans clans amount", false, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				// The manager is looked up on every call instead of being stored in a field. The
				// count therefore always comes from whatever instance SimpleClans returns at that
				// moment.
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				return String.valueOf(clanManager.getClans().size());
			}
		});

		// The list placeholders from here down to the isfriendlyfire entry share one pattern. Each
		// passes false and 100 to the base class and returns one value per clan, in the order
		// getClans() iterates. Every list walks the same collection, so entry n of the name list
		// and entry n of, for example, the tag list describe the same clan only while that order
		// stays the same between calls.
		addOfflineListPlaceholder("simpleclans_clan_name", "SimpleClans clan name", false, 100,
				new PlaceholderListReplacer() {
					@Override
					public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
						// A fresh list is built on every call, so a caller that keeps or changes
						// it does not affect later results. With no clans the list comes back
						// empty.
						List<String> results = new ArrayList<String>();
						ClanManager clanManager = SimpleClans.getInstance().getClanManager();
						for (Clan clan : clanManager.getClans()) {
							// The name is added exactly as the getter returns it, without
							// String.valueOf. The color tag, flag and cape url lists below do the
							// same, while the lists from averagewk onward wrap each value in
							// String.valueOf.
							results.add(clan.getName());
						}
						return results;
					}
				});

		// Like the name list, but each entry is getColorTag() of the matching clan. Values are
		// added unchanged, so any formatting codes the library puts in the tag are kept.
		addOfflineListPlaceholder("simpleclans_clan_colortag", "SimpleClans clan color tag", false, 100,
				new PlaceholderListReplacer() {
					@Override
					public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
						List<String> results = new ArrayList<String>();
						ClanManager clanManager = SimpleClans.getInstance().getClanManager();
						for (Clan clan : clanManager.getClans()) {
							results.add(clan.getColorTag());
						}
						return results;
					}
				});

		// This list is registered under "simpleclans_clan_flag", while the per-player variant
		// further down uses "simpleclans_clan_flags". Unlike the other pairs, the two are reached
		// under different keys.
		addOfflineListPlaceholder("simpleclans_clan_flag", "SimpleClans clan flags", false, 100,
				new PlaceholderListReplacer() {
					@Override
					public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
						List<String> results = new ArrayList<String>();
						ClanManager clanManager = SimpleClans.getInstance().getClanManager();
						for (Clan clan : clanManager.getClans()) {
							results.add(clan.getFlags());
						}
						return results;
					}
				});

		addOfflineListPlaceholder("simpleclans_clan_capeurl", "SimpleClans clan cape url", false, 100,
				new PlaceholderListReplacer() {
					@Override
					public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
						List<String> results = new ArrayList<String>();
						ClanManager clanManager = SimpleClans.getInstance().getClanManager();
						for (Clan clan : clanManager.getClans()) {
							results.add(clan.getCapeUrl());
						}
						return results;
					}
				});

		addOfflineListPlaceholder("simpleclans_clan_averagewk", "SimpleClans clan average wk", false, 100,
				new PlaceholderListReplacer() {
					@Override
					public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
						List<String> results = new ArrayList<String>();
						ClanManager clanManager = SimpleClans.getInstance().getClanManager();
						for (Clan clan : clanManager.getClans()) {
							// From this entry on, each value goes through String.valueOf. Numbers
							// and booleans become their standard Java text, for example true
							// becomes "true", and a null reference becomes the text "null".
							results.add(String.valueOf(clan.getAverageWK()));
						}
						return results;
					}
				});
		// Each entry is that clan's own allLeadersOnline() result. With clans Red and Blue, where
		// only Red has all its leaders online, the list is ["true", "false"].
		addOfflineListPlaceholder("simpleclans_clan_leadersonline", "SimpleClans clan are all leaders online (true/false)", false, 100,
				new PlaceholderListReplacer() {
					@Override
					public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
						List<String> results = new ArrayList<String>();
						ClanManager clanManager = SimpleClans.getInstance().getClanManager();
						for (Clan clan : clanManager.getClans()) {
							results.add(String.valueOf(clan.allLeadersOnline()));
						}
						return results;
					}
				});
		// The balance is printed with String.valueOf and no number formatting, so its text is
		// exactly what the getter's type produces.
		addOfflineListPlaceholder("simpleclans_clan_balance", "SimpleClans clan balance", false, 100,
				new PlaceholderListReplacer() {
					@Override
					public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
						List<String> results = new ArrayList<String>();
						ClanManager clanManager = SimpleClans.getInstance().getClanManager();
						for (Clan clan : clanManager.getClans()) {
							results.add(String.valueOf(clan.getBalance()));
						}
						return results;
					}
				});
		// Holds the raw getFounded() value as text. The foundedstring list further down holds
		// getFoundedString() for the same clans.
		addOfflineListPlaceholder("simpleclans_clan_founded", "SimpleClans clan founded", false, 100,
				new PlaceholderListReplacer() {
					@Override
					public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
						List<String> results = new ArrayList<String>();
						ClanManager clanManager = SimpleClans.getInstance().getClanManager();
						for (Clan clan : clanManager.getClans()) {
							results.add(String.valueOf(clan.getFounded()));
						}
						return results;
					}
				});
		// Inactive days per clan, in the same order as every other list here. A server with no
		// clans yields an empty list.
		addOfflineListPlaceholder("simpleclans_clan_inactivedays", "SimpleClans clan inactive days", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.getInactiveDays()));
				}
				return results;
			}
		});
		addOfflineListPlaceholder("simpleclans_clan_lastused", "SimpleClans clan lastused", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.getLastUsed()));
				}
				return results;
			}
		});
		// Size per clan as text, for example clans whose getSize() returns 4 and 2 give ["4",
		// "2"].
		addOfflineListPlaceholder("simpleclans_clan_size", "SimpleClans clan size", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.getSize()));
				}
				return results;
			}
		});
		addOfflineListPlaceholder("simpleclans_clan_totalcivilian", "SimpleClans clan total civilians", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.getTotalCivilian()));
				}
				return results;
			}
		});
		addOfflineListPlaceholder("simpleclans_clan_totaldeaths", "SimpleClans clan total deaths", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.getTotalDeaths()));
				}
				return results;
			}
		});
		// The KDR is printed with String.valueOf and no rounding, so every digit the value's type
		// carries appears in the text.
		addOfflineListPlaceholder("simpleclans_clan_totalkdr", "SimpleClans clan total KDR", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.getTotalKDR()));
				}
				return results;
			}
		});
		addOfflineListPlaceholder("simpleclans_clan_totalneutral", "SimpleClans clan total neutral", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.getTotalNeutral()));
				}
				return results;
			}
		});
		addOfflineListPlaceholder("simpleclans_clan_totalrival", "SimpleClans clan total rival", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.getTotalRival()));
				}
				return results;
			}
		});
		addOfflineListPlaceholder("simpleclans_clan_foundedstring", "SimpleClans clan founded string", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.getFoundedString()));
				}
				return results;
			}
		});
		// The packed allies, bb and rivals lists pass each value through String.valueOf unchanged.
		// No splitting or reformatting is done here.
		addOfflineListPlaceholder("simpleclans_clan_packedallies", "SimpleClans clan packed allies", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.getPackedAllies()));
				}
				return results;
			}
		});
		addOfflineListPlaceholder("simpleclans_clan_packedbb", "SimpleClans clan packed Bb", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.getPackedBb()));
				}
				return results;
			}
		});
		addOfflineListPlaceholder("simpleclans_clan_packedrivals", "SimpleClans clan packed rivals", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.getPackedRivals()));
				}
				return results;
			}
		});
		// Unlike the name list, the tag goes through String.valueOf, so a null tag would show up
		// as the text "null" and not as a null element.
		addOfflineListPlaceholder("simpleclans_clan_tag", "SimpleClans clan tag", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.getTag()));
				}
				return results;
			}
		});
		// The four lists from here down each hold one "true" or "false" per clan, taken from the
		// matching boolean getter.
		addOfflineListPlaceholder("simpleclans_clan_isallowdeposit", "SimpleClans clan is allow deposit", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.isAllowDeposit()));
				}
				return results;
			}
		});
		addOfflineListPlaceholder("simpleclans_clan_isallowwithdraw", "SimpleClans clan is allow withdraw", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.isAllowWithdraw()));
				}
				return results;
			}
		});
		addOfflineListPlaceholder("simpleclans_clan_isanyonline", "SimpleClans clan is any online", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.isAnyOnline()));
				}
				return results;
			}
		});
		addOfflineListPlaceholder("simpleclans_clan_isfriendlyfire", "SimpleClans clan is allow deposit", false, 100, new PlaceholderListReplacer() {
			@Override
			public List<String> getResults(String placeholder, OfflinePlayer player, int index) {
				List<String> results = new ArrayList<String>();
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				for (Clan clan : clanManager.getClans()) {
					results.add(String.valueOf(clan.isFriendlyFire()));
				}
				return results;
			}
		});
		
		// The per-player block starts here. Most keys repeat a list key from above, but these
		// calls pass true instead of false, take no 100, and resolve the single clan of the given
		// player. "simpleclans_clan_name", for example, is registered twice: once here and once as
		// a list. Which registration applies when the key is resolved is decided by the base
		// class.
		addOfflinePlaceholder("simpleclans_clan_name", "SimpleClans player clan name", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				// The lookup uses the player's unique id, so it works for an OfflinePlayer who is
				// not on the server. getUniqueId is called directly, so player must not be null.
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				// A player without a clan gets an empty string, not null, so the placeholder shows
				// as nothing. Every per-player text placeholder below repeats this check.
				if (clan == null) {
					return "";
				} else {
					// Wrapping the name in String.valueOf turns a null name into the text "null".
					// The list variant stores the raw value instead.
					return String.valueOf(clan.getName());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_averagewk", "SimpleClans player clan average wk", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getAverageWK());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_balance", "SimpleClans player clan balance", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getBalance());
				}
			}
		});
		
		// Same getter as the "simpleclans_clan_founded" list, but only for the player's clan. A
		// player without a clan gets "".
		addOfflinePlaceholder("simpleclans_clan_founded", "SimpleClans player clan founded unix", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getFounded());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_inactivedays", "SimpleClans player clan inactive days", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getInactiveDays());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_lastused", "SimpleClans player clan last used", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getLastUsed());
				}
			}
		});
		
		// Gives the size of the player's own clan only. For example, a player whose clan's
		// getSize() returns 4 gets "4", and a player without a clan gets "".
		addOfflinePlaceholder("simpleclans_clan_size", "SimpleClans player clan size", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getSize());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_totalcivilian", "SimpleClans player clan total civilians", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getTotalCivilian());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_totaldeaths", "SimpleClans player clan total deaths", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getTotalDeaths());
				}
			}
		});
		
		// The KDR of the player's clan, with no rounding or formatting, just like the list
		// variant.
		addOfflinePlaceholder("simpleclans_clan_totalkdr", "SimpleClans player clan total kdr", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getTotalKDR());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_totalneutral", "SimpleClans player clan total neutral", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getTotalNeutral());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_totalrival", "SimpleClans player clan total rivals", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getTotalRival());
				}
			}
		});
		
		// The cape url goes through String.valueOf here, while the list variant adds it as is. A
		// null url therefore shows up as "null" in this placeholder only.
		addOfflinePlaceholder("simpleclans_clan_capeurl", "SimpleClans player clan cape url", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getCapeUrl());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_colortag", "SimpleClans player clan color tag", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getColorTag());
				}
			}
		});
		
		// Registered as "simpleclans_clan_flags" (plural), so it does not share a key with the
		// "simpleclans_clan_flag" list.
		addOfflinePlaceholder("simpleclans_clan_flags", "SimpleClans player clan flags", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getFlags());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_foundedstring", "SimpleClans player clan founded string", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getFoundedString());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_packedallies", "SimpleClans player clan packed allies", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getPackedAllies());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_packedbb", "SimpleClans player clan packed bb", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getPackedBb());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_packedrivals", "SimpleClans player packed rivals", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getPackedRivals());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_tag", "SimpleClans player clan ttag", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.getTag());
				}
			}
		});
		
		// The boolean getters from here down to isverified give "true" or "false" for the player's
		// clan, and "" when the player has no clan, so three outcomes are possible.
		addOfflinePlaceholder("simpleclans_clan_isallowdeposit", "SimpleClans player clan is allow deposit", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.isAllowDeposit());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_isallowwithdraw", "SimpleClans player clan is allow withdraw", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.isAllowWithdraw());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_isanyonline", "SimpleClans player clan is any online", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.isAnyOnline());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_isfriendlyfire", "SimpleClans player clan is friendly fire", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.isFriendlyFire());
				}
			}
		});
		
		// isunrivable and isverified below are offered only per player. No list placeholder reads
		// them.
		addOfflinePlaceholder("simpleclans_clan_isunrivable", "SimpleClans player clan is unrivable", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.isUnrivable());
				}
			}
		});
		
		addOfflinePlaceholder("simpleclans_clan_isverified", "SimpleClans player clan is verified", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					return "";
				} else {
					return String.valueOf(clan.isVerified());
				}
			}
		});
		
		// This entry returns a Location object, not text, and passes it to
		// addOfflineLocationPlaceholder. Turning it into displayable values is left to the base
		// class.
		addOfflineLocationPlaceholder("simpleclans_clan_home", "SimpleClans player clan location", true, new LocationPlaceholderReplacer() {
			@Override
			public Location getLocation(String placeholder, OfflinePlayer player) {
				ClanManager clanManager = SimpleClans.getInstance().getClanManager();
				Clan clan = clanManager.getClanByPlayerUniqueId(player.getUniqueId());
				if (clan == null) {
					// null is returned when the player has no clan, with no empty-string fallback
					// as in the text placeholders. getHomeLocation() is also returned unchanged,
					// so the base class receives whatever value the clan holds.
					return null;
				} else {
					return clan.getHomeLocation();
				}
			}
		});
		
		// This runs after every add... call and after the condition and description are set, so
		// the instance handed over already carries all of them.
		registerPlaceHolder(this);
	}

	/**
	 * Intentionally empty: all setup for this placeholder group happens in the constructor, so
	 * there is nothing to prepare when initialize is called.
	 */
	@Override
	public void initialize() {
	}
}
