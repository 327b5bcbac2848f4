package be.velledex.titlemotdacore.text.effects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Effect made by the server in the customeffects file. Each configured line is a frame, in which
 * {text} is the tagged text and {key} the value of argument key: the value given in the tag
 * ({@code <name key=value>}), else the configured default.
 */
public class CustomEffect extends TextEffect {
	private List<String> lines;
	private Map<String, String> arguments;

	public CustomEffect(String name, List<String> lines, Map<String, String> arguments) {
		super(name, lines.size());
		this.lines = lines;
		this.arguments = arguments;
	}

	@Override
	public List<String> getFrames(String text, Map<String, String> arguments) {
		Map<String, String> values = new HashMap<String, String>(this.arguments);
		values.putAll(arguments);
		values.put("text", text);
		List<String> result = new ArrayList<String>();
		for (String line : lines) {
			for (Map.Entry<String, String> value : values.entrySet())
				line = line.replace("{" + value.getKey() + "}", value.getValue());
			result.add(line);
		}
		return result;
	}
}
