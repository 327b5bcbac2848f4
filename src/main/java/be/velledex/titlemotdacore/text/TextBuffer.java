/*
 * Plays a list of text sources as frames, one child per slot. render shows the current child and
 * moves on only once that child reports no further frames. The next slot is chosen in order or at
 * random, and the index wraps at the end.
 */
package be.velledex.titlemotdacore.text;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.entity.Player;

/**
 * Text animation buffer. Animations can be repeated or random ones.
 */
public class TextBuffer implements TextSource {
	private List<TextSource> children = new ArrayList<TextSource>();
	private int index = 0;
	private String lastText = "";
	private boolean random = false; // Play animation in random order
	private boolean repeat = true; // Repeat the animation

	public TextBuffer(List<String> strings) {
		for (String e : strings) {
			children.add(TextFactory.create(e));
		}
	}

	/**
	 * Clone constructor
	 * 
	 * @param buffer
	 */
	public TextBuffer(TextBuffer buffer) {
		// Children that fail to clone are dropped, so a copy can have fewer children than its
		// source. render then wraps an out-of-range copied index back to 0.
		for (TextSource s : buffer.children) {
			try {
				children.add((TextSource) s.clone());
			} catch (Exception ex) {
				// Failed to clone
			}
		}
		index = buffer.index;
		random = buffer.random;
		repeat = buffer.repeat;
	}

	@Override
	public Object clone() {
		return new TextBuffer(this);
	}

	@Override
	public String render(Player p) {
		if (children.size() == 0)
			return "";
		if (getIndex() >= children.size())
			setIndex(0);
		TextSource source = children.get(getIndex());
		String result = source.render(p);
		lastText = result;
		// Example with three static children: successive calls render 0, 1 and 2, leaving index at
		// 3, and the next call wraps it to 0. Random order can pick the same slot again.
		if (!source.hasNext()) {
			if (isRandom())
				setIndex(new Random().nextInt(children.size()));
			else
				setIndex(getIndex() + 1);
		}
		return result;
	}

	@Override
	public boolean hasNext() {
		// Without repeat, hasNext turns false once the index has moved past the last child.
		if (isRepeat())
			return true;
		if (getIndex() >= children.size())
			return false;
		return true;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isRandom() {
		return random;
	}

	public boolean isRepeat() {
		return repeat;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	/**
	 * Start from the first child again, with the placeholders looked up again
	 */
	public void reset() {
		setIndex(0);
		reload();
	}

	public List<TextSource> getChildren() {
		return children;
	}

	@Override
	public void reload() {
		for (TextSource s : getChildren()) {
			s.reload();
		}
	}

}
