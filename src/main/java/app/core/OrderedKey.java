/*
 * Wraps a name string and orders it against other Ordering values, first by rank and then by a
 * string sort key. The constructor can expand single-letter aliases, then maps the name through a
 * static Properties table. The static initializer fills that table, builds a fixed list of names
 * and records where the list first holds an empty string. indexOrName turns a name into its list
 * index, or into a key that sorts after every index. isSatisfied, and compareWith called with
 * null, both compare that key with the recorded empty-entry index.
 */
package app.core;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class OrderedKey implements Ordering {
    /**
     * Fixed-size list view over ENCODED_NAMES, assigned in the static block; the list order sets
     * the sort order of known names.
     */
    public static final List<String> NAMES_LIST;
    /**
     * Seven entries, one of them a literal empty string; their positions become the keys returned
     * by indexOrName.
     */
    public static final String[] ENCODED_NAMES = {
        StringDecoder.decodeWithKeys("", (short) (RandomState.getSeed() ^ 0x2360), (short) (RandomState.getSeed() ^ 0x2e81)),
        Utils2.decodeMasked("", (short) (KeySource.key() ^ 0xffff84c4)),
        TextDecoder.decode("", (short) (MaskSource.value() ^ 0x1576)),
        CharDecoder.decode("", (short) (SaltSource.value() ^ 0xffff9d94), (short) (SaltSource.value() ^ 0xffff8402)),
        Utils2.decodeKeyed("", (short) (OffsetSource.value() ^ 0x7e28), (short) (OffsetSource.value() ^ 0x69b7)),
        "",
        Utils2.decodeOffset("", (short) (SaltSource.value() ^ 0xffffe219))
    };
    /**
     * Maps a name to its replacement; the constructor keeps the name itself when no entry exists.
     */
    public static final Properties PROPERTIES = new Properties();
    /**
     * String form of the first position in NAMES_LIST that holds an empty string; it is set last
     * in the static block because it reads NAMES_LIST.
     */
    public static final String EMPTY_INDEX;

    /**
     * With expandAlias set, a one-character name of a, b or m is replaced by a decoded string
     * before the property lookup; longer names and other letters go straight to the lookup.
     */
    public OrderedKey(String str, boolean expandAlias) {
        // Single-letter aliases stand for full names.
        if (expandAlias && str.length() == 1) {
            switch (str.charAt(0)) {
                case 'a': {
                    short s1 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x47e2);
                    short s2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1ba6);
                    int[] decoded = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int i = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int code = codec.codeOf(codePoint);
                        short[] table = DecodeTable.table;
                        // By operator precedence this is table[i % length] XOR (i * s2 + s1), so
                        // the shift changes with each position; the modulo wraps the table index.
                        decoded[i] = codec.charOf(code - (table[i % table.length] ^ i * s2 + s1));
                        i++;
                    }
                    // Only the first i slots are used, since a string can hold fewer code points
                    // than chars.
                    str = new String(decoded, 0, i);
                    break;
                }
                case 'b': {
                    short s1 = (short) (KeySource.key() ^ 0xffffd116);
                    int[] decoded = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int i = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // Each code is shifted down by s1 XOR its position.
                        decoded[i] = codec.charOf(codec.codeOf(codePoint) - (s1 ^ i));
                        i++;
                    }
                    str = new String(decoded, 0, i);
                    break;
                }
                case 'm':
                    str = NameDecoder.decode("", (short) (ShiftSource.value() ^ 0xffffcce9),
                            (short) (ShiftSource.value() ^ 0xffffb513));
                    break;
            }
        }
        // The default argument makes an unmapped name map to itself.
        this.value = PROPERTIES.getProperty(str, str);
    }

    static {
        // Must run before EMPTY_INDEX is computed at the end of this block, since that reads this
        // list.
        NAMES_LIST = Arrays.asList(ENCODED_NAMES);
        short mask = (short) (MaskSource.value() ^ 0x3ab);
        int[] decoded = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[i] = codec.charOf(mask + i + codec.codeOf(codePoint));
            i++;
        }
        // Registers a decoded name with its replacement, so the constructor rewrites that name.
        PROPERTIES.put(new String(decoded, 0, i), "");
        PROPERTIES.put(AppUtils.decodeStringShifted("", (short) (KeySource.key() ^ 0xfffffc6b)), "");
        short first = (short) (MaskSource.value() ^ 0x62b4);
        short second = (short) (MaskSource.value() ^ 0x4568);
        int[] decoded2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int j = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code is shifted by first plus the position, minus second.
            decoded2[j] = codec.charOf(first + j + codec.codeOf(codePoint) - second);
            j++;
        }
        PROPERTIES.put(new String(decoded2, 0, j), StringDecoder.decode("", (short) (SaltSource.value() ^ 0xffffcc14)));
        EMPTY_INDEX = String.valueOf(NAMES_LIST.indexOf(""));
    }

    /**
     * The name after alias expansion and property mapping; toString returns it.
     */
    public String value;

    @Override
    public boolean isSatisfied() {
        // True only when this value's list index equals EMPTY_INDEX, because an unlisted name gets
        // a key that starts with the list size and never equals an index.
        return indexOrName(this.value).compareTo(EMPTY_INDEX) == 0;
    }

    // Known names map to their list index; others sort after them.
    public static String indexOrName(String name) {
        List<String> list = NAMES_LIST;
        int index = list.indexOf(name);
        if (index == -1) {
            // Prefixing the list size makes unknown names sort after every index when compared as
            // strings: with 7 names the indexes are "0" to "6", and an unknown name gets a key
            // starting with "7". Unknown names then sort among themselves by the text after the
            // separator.
            return list.size() + Utils2.decodeShifted(" ", (short) (SecureRandomSource2.getFallbackInt() ^ 0x51de)) + name;
        }
        return String.valueOf(index);
    }

    @Override
    public int getRank() {
        // Rank 1 selects the same-type branch in compareWith.
        return 1;
    }

    @Override
    public int compareWith(Ordering other) {
        if (other == null) {
            return indexOrName(this.value).compareTo(EMPTY_INDEX);
        }
        switch (other.getRank()) {
            // Returning -1 places this key before any rank 0 value.
            case 0:
                return -1;
            case 1:
                String indexNameThis = indexOrName(this.value);
                // A value of rank 1 is cast to OrderedKey, and both sides are compared by their
                // indexOrName keys.
                return indexNameThis.compareTo(indexOrName(((OrderedKey) other).value));
            case 2:
                // Returning -1 places this key before any rank 2 value.
                return -1;
            default:
                // Any other rank throws, and the message names the other object's class after a
                // decoded prefix.
                String unknownClassPrefix = AppUtils.decodeStringOffset("", (short) (KeyProviderB.getKey() ^ 0xffffb1c3));
                throw new RuntimeException(unknownClassPrefix + other.getClass());
        }
    }

    @Override
    public String toString() {
        return this.value;
    }
}
