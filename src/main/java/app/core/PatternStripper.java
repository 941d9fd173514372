/*
 * Pulls the first capture group of a case-insensitive pattern match out of the input, then deletes
 * from it every match of a second expression. If the pattern finds nothing, the caller's fallback
 * is returned instead. normalize builds its own fallback string and then delegates to
 * removeMatches.
 */
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternStripper {
	/**
	 * Compiled once when the class loads and shared by every call.
	 */
	public static final Pattern pattern = Pattern.compile(
			AppUtils.decodeString("", (short) (RandomState.getSeed() ^ 0x2130)), Pattern.CASE_INSENSITIVE);

	@Deprecated
	public static String normalize(String input) {
		short key = (short) (RandomState.getSeed() ^ 0x1176);
		short seed = (short) (RandomState.getSeed() ^ 0x2007);
		int[] result = new int["".length()];
		CodePointIterator iter = new CodePointIterator("");
		int i = 0;
		while (iter.hasNext()) {
			int codePoint = iter.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			int offset = codec.toOffset(codePoint);
			short[] deszkulcs = DecodeTable.values;
			result[i] = codec.fromOffset((deszkulcs[i % deszkulcs.length] ^ key + key + i * seed) + offset);
			i++;
		}
		String decodeString = new String(result, 0, i);

		// The string built above serves only as the result when the input has no match.
		return removeMatches(input, decodeString);
	}

	public static String removeMatches(String input, String fallback) {
		Matcher matcher = pattern.matcher(input);
		// find scans the whole input; with no match anywhere, the fallback comes back unchanged.
		if (!matcher.find()) {
			return fallback;
		}
		// The pattern must have a capturing group 1, or Matcher throws IndexOutOfBoundsException.
		String match = matcher.group(1);

		short wideKey = (short) (RandomCore.nextInt() ^ 0x67ee);
		short seed = (short) (RandomCore.nextInt() ^ 0x3c05);
		int keyLen = "".length();
		int[] result = new int[keyLen];
		int index = 0;
		CodePointIterator iter = new CodePointIterator("");
		while (iter.hasNext()) {
			int codePoint = iter.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			result[index] = codec.fromOffset((index * seed ^ wideKey) + codec.toOffset(codePoint));
			index++;
		}
		String replaced = new String(result, 0, index);
		// replaceAll treats the built string as a regular expression and removes each of its
		// matches from the captured text.
		match = match.replaceAll(replaced, "");
		return match;
	}
}
