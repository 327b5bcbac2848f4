package be.velledex.titlemotdacore.text.effects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.IntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text animation effect. A line names one with a tag: {@code <name>text</name>}, or with
 * arguments {@code <name key=value key2=value2>text</name>}, with plain text around it. Each
 * effect registers itself when constructed.
 */
public abstract class TextEffect {
	private static List<TextEffect> registeredEffects = new ArrayList<TextEffect>();
	private static final Pattern TAG = Pattern.compile(
			"<([\\w-]+)((?: [\\w-]+=[^ >]*)*)>(.*?)</\\1>", Pattern.CASE_INSENSITIVE);
	protected static final Random random = new Random();
	protected static final String RAINBOW = "c6ea9b5d";
	protected static final String COLORS = "123456789abcdef";
	protected static final int RANDOM_FRAMES = 10;
	private String name;
	private int frames;

	/**
	 * Create an effect with one frame per letter plus one
	 * 
	 * @param name
	 *            Name used in the tag
	 */
	public TextEffect(String name) {
		this(name, 0);
	}

	/**
	 * Create an effect and register it
	 * 
	 * @param name
	 *            Name used in the tag
	 * @param frames
	 *            Number of frames, 0 for one per letter plus one
	 */
	public TextEffect(String name, int frames) {
		this.name = name;
		this.frames = frames;
		registeredEffects.add(this);
	}

	public String getName() {
		return name;
	}

	/**
	 * Get the number of frames for a text
	 * 
	 * @param text
	 *            Tagged text
	 * @param arguments
	 *            Arguments given in the tag
	 * @return Frame count
	 */
	protected int getFrameCount(String text, Map<String, String> arguments) {
		return frames > 0 ? frames : text.length() + 1;
	}

	/**
	 * Render one frame of the tagged text, by default the text itself
	 * 
	 * @param text
	 *            Tagged text
	 * @param frame
	 *            Frame index
	 * @return Frame
	 */
	protected String getFrame(String text, int frame) {
		return text;
	}

	/**
	 * Get all frames of the tagged text
	 * 
	 * @param text
	 *            Tagged text
	 * @param arguments
	 *            Arguments given in the tag
	 * @return Frames
	 */
	public List<String> getFrames(String text, Map<String, String> arguments) {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < getFrameCount(text, arguments); i++)
			result.add(getFrame(text, i));
		return result;
	}

	public static List<TextEffect> getRegisteredEffects() {
		return registeredEffects;
	}

	/**
	 * Get a registered effect by name
	 * 
	 * @param name
	 *            Effect name
	 * @return Effect or null
	 */
	public static TextEffect getEffect(String name) {
		for (TextEffect effect : registeredEffects)
			if (effect.getName().equalsIgnoreCase(name))
				return effect;
		return null;
	}

	/**
	 * Find the registered effects tagged in a text
	 * 
	 * @param text
	 *            Text
	 * @return Effects found
	 */
	public static List<TextEffect> findEffects(String text) {
		List<TextEffect> found = new ArrayList<TextEffect>();
		Matcher m = TAG.matcher(text);
		while (m.find()) {
			TextEffect effect = getEffect(m.group(1));
			if (effect != null && !found.contains(effect))
				found.add(effect);
		}
		return found;
	}

	/**
	 * Render the frames of a line: every tag becomes its effect's frames, holding its last frame
	 * while other tags of the line go on; colours and formats an effect adds end with its tag.
	 * 
	 * @param line
	 *            Line
	 * @return Frames, at least one
	 */
	public static List<String> animate(String line) {
		List<List<String>> parts = new ArrayList<List<String>>();
		Matcher m = TAG.matcher(line);
		int end = 0;
		int count = 1;
		while (m.find()) {
			TextEffect effect = getEffect(m.group(1));
			if (effect == null)
				continue;
			Map<String, String> arguments = new HashMap<String, String>();
			for (String argument : m.group(2).trim().split(" "))
				if (argument.contains("="))
					arguments.put(argument.substring(0, argument.indexOf('=')),
							argument.substring(argument.indexOf('=') + 1));
			parts.add(Collections.singletonList(line.substring(end, m.start())));
			List<String> frames = effect.getFrames(m.group(3), arguments);
			frames.replaceAll(f -> f.indexOf('§') >= 0 ? f + "§r" : f);
			parts.add(frames);
			count = Math.max(count, frames.size());
			end = m.end();
		}
		parts.add(Collections.singletonList(line.substring(end)));
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			StringBuilder frame = new StringBuilder();
			for (List<String> part : parts)
				if (!part.isEmpty())
					frame.append(part.get(Math.min(i, part.size() - 1)));
			result.add(frame.toString());
		}
		return result;
	}

	/**
	 * Colour code from a list of codes
	 * 
	 * @param colors
	 *            Colour codes
	 * @param index
	 *            Index, wrapping around
	 * @return Colour code
	 */
	protected static String color(String colors, int index) {
		return "§" + colors.charAt(index % colors.length());
	}

	/**
	 * Build a text letter by letter
	 * 
	 * @param text
	 *            Text
	 * @param letter
	 *            What each letter index becomes
	 * @return Text built
	 */
	protected static String eachLetter(String text, IntFunction<String> letter) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < text.length(); i++)
			result.append(letter.apply(i));
		return result.toString();
	}

	/**
	 * The text with more letters shown at random each frame, all of them in the last of
	 * RANDOM_FRAMES frames
	 * 
	 * @param text
	 *            Text
	 * @param frame
	 *            Frame index
	 * @param hidden
	 *            What a letter not shown yet becomes
	 * @return Frame
	 */
	protected static String resolve(String text, int frame, IntFunction<String> hidden) {
		return eachLetter(text, i -> text.charAt(i) == ' '
				|| random.nextInt(RANDOM_FRAMES - 1) < frame ? String.valueOf(text.charAt(i))
				: hidden.apply(i));
	}

	/**
	 * The parts of a text in random order
	 * 
	 * @param text
	 *            Text
	 * @param separator
	 *            Separator of the parts, "" for letters
	 * @return Shuffled text
	 */
	protected static String shuffle(String text, String separator) {
		List<String> parts = Arrays.asList(text.split(separator));
		Collections.shuffle(parts, random);
		return String.join(separator, parts);
	}
}
