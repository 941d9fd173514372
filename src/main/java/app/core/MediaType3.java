/*
 * Parses a media type string into a lower-cased type and subtype plus an optional charset, and
 * keeps the original text for toString, equals and hashCode. Three static blocks build a default
 * text and two regular expressions by shifting each code point of a literal by key-derived
 * offsets. parse matches the type/subtype pattern at the start of the input, then applies the
 * parameter pattern repeatedly to the rest to pick out the charset parameter. Charset objects are
 * resolved only when the getters are called.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A media type with its type, subtype and optional charset parameter. */
public final class MediaType3 {
  public static final String LEADING_TEXT = (TextTools.decodeStringWithShift("", (short)(SecureRandomSource.getSeedInt() ^ 0x17cf), (short)(SecureRandomSource.getSeedInt() ^ 0x59dd)));

  public static final String DEFAULT_TEXT;

  static {
	    // Each code point is lowered by three times the key plus its index, so the offset grows by
	    // one per position; with a key of 5, position 2 is lowered by 17.
	    short   shortKey = (short)(KeySource.key() ^ 0xffffd9a4);
	    int     i = 0;
	    int[]    chars = new int["".length()];
	    for (CodePointIterator it = new CodePointIterator(""); it.hasNextCodePoint(); ++i) {
		    int codePoint = it.nextCodePoint();
		    CharCodec codec = CharCodec.forCodePoint(codePoint);
		    chars[i] = codec.restore(codec.extract(codePoint) - (shortKey + shortKey + shortKey + i));
	    }

	    DEFAULT_TEXT = new String( chars, 0, i);
  };

  public static final Pattern MEDIA_TYPE_PATTERN;

  static {
	    short   shortKey = (short)(KeySource.key() ^ 0xffff9f2b);
	    {
				final short[]	table = DecodeTable.table;
				final int		tableLength = table.length;
				int     i = 0;
				int[]    chars = new int["".length()];
				for (CodePointIterator it = new CodePointIterator(""); it.hasNextCodePoint(); ++i) {
					int codePoint = it.nextCodePoint();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
				    // The offset cycles through DecodeTable.table by position modulo its length;
				    // since + binds tighter than ^, each entry is XORed with (shortKey + i), not
				    // with shortKey alone.
				    chars[i] = codec.restore(codec.extract(codePoint) - (table[i % tableLength] ^ shortKey + i));
			    }

			    MEDIA_TYPE_PATTERN = Pattern.compile(new String( chars, 0, i));
	    }
  };

  public static final Pattern PARAMETER_PATTERN;

  static {
	    short   key1 = (short)(MaskSource.mask() ^ 0xffff8cb9);
	    short   key2 = (short)(MaskSource.mask() ^ 0xffffe412);
	    int     i = 0;
	    int[]    chars = new int["".length()];
	    for (CodePointIterator it = new CodePointIterator(""); it.hasNextCodePoint(); ++i) {
		    int codePoint = it.nextCodePoint();
		    CharCodec codec = CharCodec.forCodePoint(codePoint);
		    // The net change is key2 - key1 - i, so each later code point is lowered by one more
		    // than the one before.
		    chars[i] = codec.restore(codec.extract(codePoint) - (key1 + i) + key2);
	    }

	    PARAMETER_PATTERN = Pattern.compile(new String( chars, 0, i));
  };

  /**
   * Returns a media type for {@code string}, or null if {@code string} is not
   * a well-formed media type.
   */
  public static MediaType3 parse(String input) {
    // lookingAt anchors at the start but, unlike matches, allows trailing parameter text; a
    // failure here rejects the whole input with null.
    Matcher typeSubtype = MEDIA_TYPE_PATTERN.matcher(input);
    if (!typeSubtype.lookingAt()) return null;
    // Locale.US keeps lower-casing independent of the device's default locale, for example
    // avoiding the dotless i under Turkish rules.
    String type = typeSubtype.group(1).toLowerCase(Locale.US);
    String subtype = typeSubtype.group(2).toLowerCase(Locale.US);

    String charset = null;
    Matcher parameter = PARAMETER_PATTERN.matcher(input);
    // Each pass resumes where the previous parameter match ended; any tail the parameter pattern
    // cannot match returns null instead of being ignored.
    for (int s = typeSubtype.end(); s < input.length(); s = parameter.end()) {
      // region limits matching to the unparsed tail, so lookingAt anchors at s rather than at
      // index 0.
      parameter.region(s, input.length());
      if (!parameter.lookingAt()) return null; // This is not a well-formed media type.

      String name = parameter.group(1);
      // A null group 1 means this match named no parameter, so it is skipped.
      if (name == null) {
        continue;
      }
      short   nameKey1 = (short)(RandomState.getSeed() ^ 0x3bd8);
      short   nameKey2 = (short)(RandomState.getSeed() ^ 0x3a42);
      int     i = 0;
      int[]    chars = new int["".length()];
      for (CodePointIterator it = new CodePointIterator(""); it.hasNextCodePoint(); ++i) {
        int codePoint = it.nextCodePoint();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        // The name to look for is built by adding both keys and the index to each code point, then
        // compared with the parsed name ignoring case.
        chars[i] = codec.restore(nameKey1 + i + codec.extract(codePoint) + nameKey2);
      }
      if (!name.equalsIgnoreCase(new String( chars, 0, i)))  {
        continue;
      }
      String charsetParameter;
      // The value comes from group 2 when that group matched, otherwise from group 3.
      String token = parameter.group(2);
      if (token != null) {
        charsetParameter = token;
      } else {
        charsetParameter = parameter.group(3);
      }
      // A repeated charset parameter is accepted only if its value equals the first one ignoring
      // case; a different value throws IllegalArgumentException with the input appended to the
      // message.
      if (charset != null && !charsetParameter.equalsIgnoreCase(charset)) {
        throw new IllegalArgumentException(CryptoUtil2.decodeOffsetString("", (short)(RandomSource.nextInt2() ^ 0x2a0d)) + input);
      }
      charset = charsetParameter;
    }

    // The unmodified input is kept as mediaType, so inputs that differ only in case give unequal
    // objects even when type and subtype are equal.
    return new MediaType3(input, type, subtype, charset);
  }

  public final String mediaType;
  public final String type;
  public final String subtype;
  public final String charset;

  public MediaType3(String mediaType, String type, String subtype, String charset) {
    this.mediaType = mediaType;
    this.type = type;
    this.subtype = subtype;
    this.charset = charset;
  }

  public String getType() {
    return type;
  }

  public String getSubtype() {
    return subtype;
  }

  /**
   * Returns the charset of this media type, or null if this media type doesn't specify a charset.
   */
  public Charset getCharset() {
    // Charset.forName runs on every call and throws for illegal or unsupported names, so a parsed
    // charset value is first checked here.
    return charset != null ? Charset.forName(charset) : null;
  }

  /**
   * Returns the charset of this media type, or {@code defaultCharset} if this media type
   * doesn't specify a charset.
   */
  public Charset getCharsetOrDefault(Charset defaultCharset) {
    return charset != null ? Charset.forName(charset) : defaultCharset;
  }

  @Override public String toString() {
    return mediaType;
  }

  @Override public boolean equals(Object other) {
    // Equality and the hash both use only the raw mediaType text, which keeps them consistent with
    // each other.
    return other instanceof MediaType3 && ((MediaType3) other).mediaType.equals(mediaType);
  }

  @Override public int hashCode() {
    return mediaType.hashCode();
  }
}
