/*
 * Tests the text effects: how TextEffect.animate turns a tagged line into frames, how a TextBuffer
 * plays those frames, and that random effects only rearrange or recolour their text. Before all
 * tests the registry is emptied and every effect is constructed once, so only these effects and
 * one custom effect are known.
 */
package be.velledex.titlemotdacore.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.velledex.titlemotdacore.text.effects.*;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class TextEffectsTest {

	@BeforeAll
	static void register() {
		// Constructing an effect registers it, so clearing first keeps the set exact.
		TextEffect.getRegisteredEffects().clear();
		new BackwardsEffect(); new BoldEffect(); new ColorRandomEffect(); new DuplicateEffect();
		new FadeInEffect(); new FadeOutEffect(); new NoClippingEffect(); new PausedEffect();
		new RandomEffect(); new ReverseEffect(); new RainbowEffect(); new ShuffleEffect();
		new ObfuscationAEffect(); new ObfuscationBEffect(); new ShrinkingEffect();
		new RandomizedAEffect(); new RandomizedBEffect(); new SlideAEffect(); new ShuffleBEffect();
		new RainbowBEffect(); new RainbowExtremeEffect(); new BounceEffect(); new RandomizedCEffect();
		// Each template line becomes one frame, and {color} defaults to &e.
		new CustomEffect("arrows", List.of("{color}> {text}", "&8{text} {player}"), Map.of("color", "&e"));
	}

	@Test
	void effectLineAnimatesThenNextLinePlainLineIsOneFrame() {
		TextBuffer buffer = new TextBuffer(List.of("<fadein>Hi</fadein> there", "plain"));
		// Three fadein frames come before the plain line's single frame, then the buffer wraps to
		// the first frame again.
		String[] expected = { "§8Hi§r there", "§7Hi§r there", "§fHi§r there", "plain", "§8Hi§r there" };
		for (String frame : expected)
			assertEquals(frame, buffer.render(null));
	}

	/**
	 * Each row holds a line, its frame count, its first frame and its last frame. Tag names match
	 * regardless of case, and frames=3 overrides paused's 10. With two effects the count follows
	 * the longer one, 3 here, and the single reverse frame is held. An unknown tag or a tag left
	 * open is not animated, giving one frame of the raw line.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = ';', value = {
			"<backwards>abc</backwards>; 4; ''; abc",
			"<bold>abc</bold>; 2; §labc§r; abc",
			"<duplicate>abc</duplicate>; 4; abc; aabbcc",
			"<fadein>abc</fadein>; 3; §8abc§r; §fabc§r",
			"<fadeout>abc</fadeout>; 3; §fabc§r; §8abc§r",
			"<noclipping>abc</noclipping>; 4; |abc; abc|",
			"<paused>abc</paused>; 10; abc; abc",
			"<PAUSED frames=3>abc</PAUSED>; 3; abc; abc",
			"<reverse>abc</reverse>; 1; cba; cba",
			"<rainbow>abc</rainbow>; 8; §ca§6b§ec§r; §da§cb§6c§r",
			"<rainbowb>abc</rainbowb>; 8; §cabc§r; §dabc§r",
			"<rainbowextreme>abc</rainbowextreme>; 15; §1§la§2§lb§3§lc§r; §f§la§1§lb§2§lc§r",
			"<obfuscationa>abc</obfuscationa>; 4; §kabc§r; abc§k§r",
			"<obfuscationb>abc</obfuscationb>; 4; abc§k§r; §kabc§r",
			"<shrinking>abcde</shrinking>; 3; abcde; c",
			"<slidea>abc</slidea>; 4; '   abc'; abc",
			"<bounce>abc</bounce>; 8; 'abc        '; '  abc      '",
			"x<reverse>ab</reverse>y<fadein>c</fadein>; 3; xbay§8c§r; xbay§fc§r",
			"<nothing>abc</nothing> <rainbow>x</rainbow; 1; <nothing>abc</nothing> <rainbow>x</rainbow; <nothing>abc</nothing> <rainbow>x</rainbow" })
	void effectFrames(String line, int count, String first, String last) {
		List<String> frames = TextEffect.animate(line);
		assertEquals(count, frames.size());
		assertEquals(first, frames.get(0));
		assertEquals(last, frames.get(count - 1));
	}

	@Test
	void randomEffectsKeepTheirText() {
		// Drops each § code together with the character after it, leaving only the letters.
		UnaryOperator<String> strip = f -> f.replaceAll("§.", "");
		UnaryOperator<String> letters = f -> String.valueOf(sorted(f.split("")));
		// Maps each random effect to the view that must look the same in every frame as in the
		// input: colours stripped, letters or words sorted, case folded, length kept, or letters
		// blanked so only space positions count.
		Map<String, UnaryOperator<String>> same = Map.of("colorrandom", strip, "random", strip,
				"shuffle", letters, "shuffleb", f -> String.valueOf(sorted(f.split(" "))),
				"randomizedc", String::toLowerCase, "randomizeda", f -> "" + f.length(),
				"randomizedb", f -> f.replaceAll("[a-z]", " "));
		same.forEach((name, view) -> {
			List<String> frames = TextEffect.animate("<" + name + ">ab cd</" + name + ">");
			// Every random effect makes ten frames.
			assertEquals(10, frames.size(), name);
			frames.forEach(f -> assertEquals(view.apply("ab cd"), view.apply(f), name));
		});
		// randomizeda settles on the original text by its tenth frame, while randomizedb begins
		// with every letter blanked.
		assertEquals("ab cd", TextEffect.animate("<randomizeda>ab cd</randomizeda>").get(9));
		assertEquals("     ", TextEffect.animate("<randomizedb>ab cd</randomizedb>").get(0));
	}

	@Test
	void customEffectPutsTextAndArgumentsInItsLines() {
		// {text} takes the tag's content, and animate leaves {player} unfilled.
		assertEquals(List.of("&e> Hi", "&8Hi {player}"), TextEffect.animate("<arrows>Hi</arrows>"));
		// An argument on the tag replaces the default colour, and text after the closing tag is
		// kept.
		assertEquals("&c> Hi!", TextEffect.animate("<arrows color=&c>Hi</arrows>!").get(0));
	}

	/**
	 * Sorts in place and wraps the result as a list, so two arrays with the same parts compare
	 * equal.
	 */
	private static List<String> sorted(String[] parts) {
		Arrays.sort(parts);
		return Arrays.asList(parts);
	}
}
