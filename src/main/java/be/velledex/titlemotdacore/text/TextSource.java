package be.velledex.titlemotdacore.text;

import org.bukkit.entity.Player;

/**
 * Text source. Strings are converted to Text Sources in order to render
 * animations.
 */
public interface TextSource extends Cloneable {
	/**
	 * Renders the text of the text source
	 * 
	 * @param p
	 *            Player
	 * @return Rendered text
	 */
	public String render(Player p);

	/**
	 * Has the object a next frame
	 * 
	 * @return True if a next frame is available
	 */
	public boolean hasNext();

	/**
	 * Clone this object
	 * 
	 * @return Cloned object
	 * @throws CloneNotSupportedException
	 *             Thrown when cloning failed
	 */
	public Object clone() throws CloneNotSupportedException;

	/**
	 * Reloads the text
	 */
	public void reload();
}
