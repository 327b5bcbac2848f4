/*
 * Stand-in for a LibsDisguises disguise (outside code).
 */
package me.libraryaddict.disguise.disguisetypes;

public class Disguise {
	private DisguiseType type;

	public Disguise(DisguiseType type) {
		this.type = type;
	}

	public DisguiseType getType() {
		return type;
	}
}
