/*
 * Stand-in for LibsDisguises' disguise types (outside code): some of the entities one can look like.
 */
package me.libraryaddict.disguise.disguisetypes;

public enum DisguiseType {
	PLAYER, BAT, BLAZE, CHICKEN, COW, CREEPER, ENDERMAN, HORSE, PIG, SHEEP, SKELETON, SPIDER, VILLAGER,
	WOLF, ZOMBIE
}
