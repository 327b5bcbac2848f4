/*
 * Exposes a player's LegendQuest character data as named text placeholders. The constructor adds
 * one online replacer per key. When asked for a value, each replacer looks up the player's PC
 * through the LegendQuest plugin instance and returns an empty string if there is none. Otherwise
 * it turns one field or getter of the PC, its race or its main class into text with
 * String.valueOf. Every replacer reads the shared legendQuest field, which only initialize fills
 * in, so initialize has to run before any replacer is asked for a result.
 */
package be.velledex.titlemotdacore.placeholders;

import me.sablednah.legendquest.Main;
import me.sablednah.legendquest.playercharacters.PC;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * <b>LegendQuestPlaceholder</b>
 * <p>
 * http://www.spigotmc.org/resources/legendquest-rpg.2120/
 */
public class LegendQuestPlaceholder extends Placeholder {

	/**
	 * Shared by every replacer below. It stays null from construction until initialize assigns it,
	 * and each getResult dereferences it as its first step.
	 */
	private Main legendQuest = null;

	/**
	 * Builds the whole group in one pass: the group name, the plugin condition and the description
	 * first, then every key with its replacer, then registration of this object at the very end.
	 */
	public LegendQuestPlaceholder(Plugin plugin) {
		// The second argument is the group name, and every key added below starts with this same
		// text followed by an underscore.
		super(plugin, "legendquest");
		// Ties the group to a plugin named LegendQuest, the same name initialize later passes to
		// the plugin manager.
		addCondition(ConditionType.PLUGIN, "LegendQuest");
		setDescription("LegendQuest plugin (http://www.spigotmc.org/resources/legendquest-rpg.2120/)");

		// The first argument is the key a template uses and the second is its readable
		// description. The replacer is bound to this one key, so the placeholder parameter it
		// receives is not consulted.
		addPlaceholder("legendquest_player_xp", "LegendQuest player XP",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						// The PC is fetched again on every call rather than cached in this class,
						// so the text follows the character's current state; a change to currentXP
						// shows on the next call.
						PC pc = legendQuest.getPlayers().getPC(player);
						// A player with no PC gets an empty string instead of text. Every replacer
						// in this constructor repeats this same check before reading anything from
						// the PC.
						if (pc == null)
							return "";
						// String.valueOf gives Java's default text form of the value; for example,
						// an int value of 250 becomes the text 250.
						return String.valueOf(pc.currentXP);
					}
				});
		// Same lookup-and-check pattern as the XP key; only the value read from the PC changes,
		// here its karma field.
		addPlaceholder("legendquest_player_karma",
						"LegendQuest player karma",
						new OnlinePlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, Player player) {
								PC pc =legendQuest.getPlayers().getPC(player);
								if (pc==null) { return "";}
								return String.valueOf(pc.karma);
							}
						});
		// This key reads the current mana field directly. The maxmana key further down calls
		// getMaxMana() instead, so the two can be shown side by side.
		addPlaceholder("legendquest_player_mana",
				"LegendQuest player mana",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mana);
					}
				});
		// maxHP is read as a plain field, while the health key further down calls getHealth() on
		// the PC.
		addPlaceholder("legendquest_player_maxhp",
				"LegendQuest player max HP",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.maxHP);
					}
				});
		// Boolean values become the text true or false, matching the (true/false) note in the
		// description.
		addPlaceholder("legendquest_player_racechanged",
				"LegendQuest player race changed (true/false)",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.raceChanged);
					}
				});
		// This key and the next five read statChr, statCon, statDex, statInt, statStr and statWis
		// straight from the PC; this code applies no other value to them.
		addPlaceholder("legendquest_player_raw_statchr",
				"LegendQuest player raw Stat CHR",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.statChr);
					}
				});
		addPlaceholder("legendquest_player_raw_statcon",
				"LegendQuest player raw Stat CON",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.statCon);
					}
				});
		addPlaceholder("legendquest_player_raw_statdex",
				"LegendQuest player raw Stat DEX",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.statDex);
					}
				});
		addPlaceholder("legendquest_player_raw_statint",
				"LegendQuest player raw Stat INT",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.statInt);
					}
				});
		addPlaceholder("legendquest_player_raw_statstr",
				"LegendQuest player raw Stat STR",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.statStr);
					}
				});
		addPlaceholder("legendquest_player_raw_statwis",
				"LegendQuest player raw Stat WIS",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.statWis);
					}
				});
		// The can* keys call PC methods rather than reading fields, so whatever those methods
		// compute is evaluated on each call. Their boolean result renders as true or false.
		addPlaceholder("legendquest_player_canbrew",
				"LegendQuest player can brew (true/false)",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.canBrew());
					}
				});
		// Same pattern as canbrew, calling canCraft() on the freshly fetched PC.
		addPlaceholder("legendquest_player_cancraft",
				"LegendQuest player can craft (true/false)",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.canCraft());
					}
				});
		// Same pattern, calling canEnchant(); the key name and the method name both use the normal
		// spelling.
		addPlaceholder("legendquest_player_canenchant",
				"LegendQuest player can enchant (true/false)",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.canEnchant());
					}
				});
		addPlaceholder("legendquest_player_canrepair",
				"LegendQuest player can repair (true/false)",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.canRepair());
					}
				});
		addPlaceholder("legendquest_player_cansmelt",
				"LegendQuest player can smelt (true/false)",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.canSmelt());
					}
				});
		// The description here lacks a space before (true/false); it is display text only and does
		// not change the key.
		addPlaceholder("legendquest_player_cantame",
				"LegendQuest player can tame(true/false)",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.canTame());
					}
				});
		// This key and the six after it call PC getters for health, max mana, skill points,
		// balance and speed. Each getter is evaluated per call, like the can* methods.
		addPlaceholder("legendquest_player_health",
				"LegendQuest player health",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.getHealth());
					}
				});
		addPlaceholder("legendquest_player_maxmana",
				"LegendQuest player max mana",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.getMaxMana());
					}
				});
		// Max points left, points left and points spent are three separate keys, each from its own
		// getter; this code does no arithmetic between them.
		addPlaceholder("legendquest_player_maxskillpointsleft",
				"LegendQuest player max skill points left",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.getMaxSkillPointsLeft());
					}
				});
		addPlaceholder("legendquest_player_skillpointsleft",
				"LegendQuest player skill points left",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.getSkillPointsLeft());
					}
				});
		addPlaceholder("legendquest_player_skillpointsspent",
				"LegendQuest player skill points spent",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.getSkillPointsSpent());
					}
				});
		// The balance is taken from the PC object itself through getBalance().
		addPlaceholder("legendquest_player_balance",
				"LegendQuest player balance",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.getBalance());
					}
		});
		addPlaceholder("legendquest_player_speed",
				"LegendQuest player speed",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.getSpeed());
					}
		});
		// The race_* keys read through pc.race, the race object held by the PC at the moment of
		// the call.
		addPlaceholder("legendquest_player_race_basehealth",
				"LegendQuest player race base health",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.race.baseHealth);
					}
		});
		addPlaceholder("legendquest_player_race_basemana",
				"LegendQuest player race base mana",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.race.baseMana);
					}
		});
		addPlaceholder("legendquest_player_race_basespeed",
				"LegendQuest player race base speed",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.race.baseSpeed);
					}
		});
		// defaultRace is read as a boolean field, so this key yields true or false.
		addPlaceholder("legendquest_player_race_isdefault",
				"LegendQuest player race is default (true/false)",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.race.defaultRace);
					}
		});
		// frequency is also exposed for the main class further down; the two keys read the
		// same-named field from different objects.
		addPlaceholder("legendquest_player_race_frequency",
				"LegendQuest player race frequency",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.race.frequency);
					}
		});
		addPlaceholder("legendquest_player_race_manapersecond",
				"LegendQuest player race mana per second",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.race.manaPerSecond);
					}
		});
		addPlaceholder("legendquest_player_race_skillpoints",
				"LegendQuest player race skill points",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.race.skillPoints);
					}
		});
		addPlaceholder("legendquest_player_race_skillpointsperlevel",
				"LegendQuest player race skillpointsperlevel",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.race.skillPointsPerLevel);
					}
		});
		// The mainclass keys read through pc.mainClass. This one returns its name field, so a
		// template shows the class name as text.
		addPlaceholder("legendquest_player_mainclass",
				"LegendQuest player class name",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.name);
					}
		});
		// Each allow* key reads a boolean field of the main class. The can* keys above, by
		// contrast, ask the PC itself.
		addPlaceholder("legendquest_player_mainclass_allowbrewing",
				"LegendQuest player class allow brewing (true/false)",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.allowBrewing);
					}
		});
		addPlaceholder("legendquest_player_mainclass_allowcrafting",
				"LegendQuest player class allow crafting (true/false)",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.allowCrafting);
					}
		});
		// The key uses the spelling allowenchanting, while the field read from the class is
		// allowEnchating. Templates only see the key.
		addPlaceholder("legendquest_player_mainclass_allowenchanting",
				"LegendQuest player class allow enchanting (true/false)",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.allowEnchating);
					}
		});
		addPlaceholder("legendquest_player_mainclass_allowrepairing",
				"LegendQuest player class allow repairing (true/false)",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.allowRepairing);
					}
		});
		addPlaceholder("legendquest_player_mainclass_allowsmelting",
				"LegendQuest player class allow smelting (true/false)",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.allowSmelting);
					}
		});
		addPlaceholder("legendquest_player_mainclass_allowtaming",
				"LegendQuest player class allow taming (true/false)",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.allowTaming);
					}
		});
		addPlaceholder("legendquest_player_mainclass_frequency",
				"LegendQuest player class frequency",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.frequency);
					}
		});
		// From here the numeric main-class fields are shown as stored; this code does not combine
		// them with the race values or the player's level.
		addPlaceholder("legendquest_player_mainclass_healthmod",
				"LegendQuest player class health mod",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.healthMod);
					}
		});
		addPlaceholder("legendquest_player_mainclass_healthperlevel",
				"LegendQuest player class health per level",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.healthPerLevel);
					}
		});
		addPlaceholder("legendquest_player_mainclass_manabonus",
				"LegendQuest player class mana bonus",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.manaBonus);
					}
		});
		addPlaceholder("legendquest_player_mainclass_manaperlevel",
				"LegendQuest player class mana per level",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.manaPerLevel);
					}
		});
		addPlaceholder("legendquest_player_mainclass_manapersecond",
				"LegendQuest player class mana per second",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.manaPerSecond);
					}
		});
		addPlaceholder("legendquest_player_mainclass_skillpoints",
				"LegendQuest player class skill points",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.skillPoints);
					}
		});
		addPlaceholder("legendquest_player_mainclass_skillpointsperlevel",
				"LegendQuest player class skill points per level",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.skillPointsPerLevel);
					}
		});
		addPlaceholder("legendquest_player_mainclass_speedmod",
				"LegendQuest player class speed mod",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.speedMod);
					}
		});
		// These three XP adjustment keys are mirrored for the race further down, where the
		// same-named fields are read from pc.race instead.
		addPlaceholder("legendquest_player_mainclass_xpadjustkill",
				"LegendQuest player class XP adjust kill",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.xpAdjustKill);
					}
		});
		addPlaceholder("legendquest_player_mainclass_xpadjustmine",
				"LegendQuest player class XP adjust mine",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.xpAdjustMine);
					}
		});
		addPlaceholder("legendquest_player_mainclass_xpadjustsmelt",
				"LegendQuest player class XP adjust smelt",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.xpAdjustSmelt);
					}
		});
		// description and longdescription are two distinct fields with their own keys. If either
		// field held a null reference, String.valueOf would produce the text null rather than an
		// empty string.
		addPlaceholder("legendquest_player_mainclass_description",
				"LegendQuest player class description",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.description);
					}
		});
		addPlaceholder("legendquest_player_mainclass_longdesc",
				"LegendQuest player class long description",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.mainClass.longdescription);
					}
		});
		addPlaceholder("legendquest_player_race_xpadjustkill",
				"LegendQuest player race XP adjust kill",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.race.xpAdjustKill);
					}
		});
		addPlaceholder("legendquest_player_race_xpadjustmine",
				"LegendQuest player race XP adjust mine",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.race.xpAdjustMine);
					}
		});
		addPlaceholder("legendquest_player_race_xpadjustsmelt",
				"LegendQuest player race XP adjust smelt",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.race.xpAdjustSmelt);
					}
		});
		addPlaceholder("legendquest_player_race_name",
				"LegendQuest player race name",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.race.name);
					}
		});
		// The race_description key returns the race's longdescription field; this group has no key
		// for a race short description.
		addPlaceholder("legendquest_player_race_description",
				"LegendQuest player race long description",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.race.longdescription);
					}
		});
		// Reads the race's plural field, e.g. for wording such as a count followed by the plural
		// race name.
		addPlaceholder("legendquest_player_race_plural",
				"LegendQuest player race plural name",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, Player player) {
						PC pc =legendQuest.getPlayers().getPC(player);
						if (pc==null) { return "";}
						return String.valueOf(pc.race.plural);
					}
		});
		// Runs last, after every addPlaceholder call above, so the group is registered with its
		// full key set already added.
		registerPlaceHolder(this);
	}

	/**
	 * Fills the shared field that every replacer dereferences. Bukkit's plugin manager returns
	 * null for a name it does not know, so the field then stays null.
	 */
	@Override
	public void initialize() {
		// The lookup uses the same plugin name as the condition set in the constructor. The cast
		// to LegendQuest's Main class gives the replacers access to getPlayers().
		legendQuest = (Main) Bukkit.getPluginManager().getPlugin("LegendQuest");
	}

}
