/*
 * Stand-in for LegendQuest's player character (outside code): its values, its race and its class.
 */
package me.sablednah.legendquest.playercharacters;

public class PC {
	public int currentXP, karma, mana, statChr, statCon, statDex, statInt, statStr, statWis;
	public int skillPointsSpent;
	public double maxHP, health, balance;
	public boolean raceChanged;
	public Race race = new Race();
	public CharacterClass mainClass = new CharacterClass();

	public static class Race {
		public String name, plural, longdescription;
		public int baseHealth, baseMana, frequency, manaPerSecond, skillPoints, skillPointsPerLevel;
		public double baseSpeed, xpAdjustKill, xpAdjustMine, xpAdjustSmelt;
		public boolean defaultRace;
	}

	public static class CharacterClass {
		public String name, description, longdescription;
		public boolean allowBrewing, allowCrafting, allowEnchating, allowRepairing, allowSmelting,
				allowTaming;
		public int frequency, manaBonus, manaPerSecond, skillPoints, skillPointsPerLevel;
		public double healthMod, healthPerLevel, manaPerLevel, speedMod = 1, xpAdjustKill,
				xpAdjustMine, xpAdjustSmelt;
	}

	public boolean canBrew() {
		return mainClass.allowBrewing;
	}

	public boolean canCraft() {
		return mainClass.allowCrafting;
	}

	public boolean canEnchant() {
		return mainClass.allowEnchating;
	}

	public boolean canRepair() {
		return mainClass.allowRepairing;
	}

	public boolean canSmelt() {
		return mainClass.allowSmelting;
	}

	public boolean canTame() {
		return mainClass.allowTaming;
	}

	public double getHealth() {
		return health;
	}

	public int getMaxMana() {
		return race.baseMana + mainClass.manaBonus;
	}

	/**
	 * The points the race and class give
	 */
	public int getMaxSkillPointsLeft() {
		return race.skillPoints + mainClass.skillPoints;
	}

	public int getSkillPointsLeft() {
		return getMaxSkillPointsLeft() - skillPointsSpent;
	}

	public int getSkillPointsSpent() {
		return skillPointsSpent;
	}

	public double getBalance() {
		return balance;
	}

	public double getSpeed() {
		return race.baseSpeed * mainClass.speedMod;
	}
}
