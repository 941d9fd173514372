/*
 * Looks up a named string in a properties resource on the classpath and caches the answer per
 * name. getString formats the name into a resource path, loads the properties, reads one decoded
 * key, and logs the outcome through the shared reporter. When no value is found, it substitutes a
 * decoded default. Once a value is stored for a name, later calls for that name return it without
 * touching the resource. Two threads that miss at the same time can both load it.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceStrings {

    public static final TagLogger reporter = new TagLogger(ReflectionUtil.decodeString("", (short) (RandomSource.nextInt2() ^ 0x5b6e)), "");

    /**
     * One eagerly created instance shared through getInstance.
     */
    public static ResourceStrings instance = new ResourceStrings();

    public static ResourceStrings getInstance() {
        return instance;
    }

    /**
     * Maps each name to the string returned for it, including the fallback default; the value is
     * never null at the put, which ConcurrentHashMap requires.
     */
    public ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    public String getString(String name) {
        // decode the message prefix used when the resource cannot be read
        short prefixKey = (short) (KeySource.key() ^ 0xffffee5c);
        // Each decoding loop in this method walks the code points of its literal and offsets each
        // one by keys from the shared sources plus the character's index. Here the offset is the
        // key plus the index, followed by the second shift.
        short prefixShift = (short) (KeySource.key() ^ 0xffff8171);
        int[] prefixChars = new int["".length()];
        CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixLength = 0;
        while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixChars[prefixLength] = codec.encode(codec.decode(codePoint) - (prefixKey + prefixLength) - prefixShift);
            prefixLength++;
        }
        String messagePrefix = new String(prefixChars, 0, prefixLength);
        // decode the log tag
        short tagKey = (short) (SeedState.getSeed() ^ 0xffffa48f);
        int[] tagChars = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The tag's per-character offset is three times the key plus the index.
            tagChars[tagLength] = codec.encode(codec.decode(codePoint) - (tagKey + tagKey + tagKey + tagLength));
            tagLength++;
        }
        String errorTag = new String(tagChars, 0, tagLength);
        // The name is validated before the cache is consulted.
        Preconditions3.checkNotEmptyWithMessage(name, CryptoUtil2.decodeXorString("", (short) (RandomSource.nextInt2() ^ 0x220c)));
        // A cached name returns at once, skipping the resource read and all logging.
        if (cache.containsKey(name)) {
            return cache.get(name);
        }
        Properties properties = new Properties();
        InputStream is = null;
        String format = CipherReflectionUtil.decodeStringWithOffset("", (short) (SeedSource.getValue() ^ 0xffff9703), (short) (SeedSource.getValue() ^ 0xfffff677));

        String value = null;
        // The decoded format gets the name as its only argument; String.format throws
        // IllegalFormatException if the format does not fit, and that exception is not caught
        // here.
        String filePath = String.format(format, name);

        try {
            is = ResourceStrings.class.getResourceAsStream(filePath);
            if (is != null) {
                properties.load(is);
                // decode the property key
                short keyKey = (short) (RandomSource.nextInt2() ^ 0x60d2);
                short keyShift = (short) (RandomSource.nextInt2() ^ 0x2003);
                int[] keyChars = new int["".length()];
                CodePointIterator keyIterator = new CodePointIterator("");
                int keyLength = 0;
                while (keyIterator.hasNext()) {
                    int codePoint = keyIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Each key character adds the key, the index and the second shift to its code
                    // point.
                    keyChars[keyLength] = codec.encode(keyKey + keyLength + codec.decode(codePoint) + keyShift);
                    keyLength++;
                }
                String propertyKey = new String(keyChars, 0, keyLength);
                // A missing property leaves value null, which leads to the default below.
                value = properties.getProperty(propertyKey, null);

                // decode the separator for the verbose log line
                short separatorKey = (short) (SecureRandomSource.getSeedInt() ^ 0x4d78);
                int[] separatorChars = new int["".length()];
                CodePointIterator separatorIterator = new CodePointIterator("");
                int separatorLength = 0;
                while (separatorIterator.hasNext()) {
                    int codePoint = separatorIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int decoded = codec.decode(codePoint);
                    short[] keys = KeyTable.KEYS;
                    // Because + binds tighter than ^, a KeyTable.KEYS entry cycled by modulo is
                    // XORed with twice the key plus the index, and the result is added to the code
                    // point.
                    separatorChars[separatorLength] = codec.encode((keys[separatorLength % keys.length] ^ separatorKey + separatorKey + separatorLength) + decoded);
                    separatorLength++;
                }
                String separator = new String(separatorChars, 0, separatorLength);

                // A successful load is logged as name, separator and value, even when value is
                // null.
                reporter.verbose(errorTag, name + separator + value);
            } else {
                // A missing resource is only a warning; value stays null, so the default is used.
                reporter.warning(errorTag, messagePrefix + name);
            }
        } catch (IOException e) {
            // A read failure is logged with its exception and also falls through to the default
            // instead of propagating.
            reporter.error(errorTag, messagePrefix + name, e);
        } finally {
            // An opened stream is closed on every path, including the IOException path.
            if (is != null) {
                IoUtils2.closeQuietly(is);
            }
        }

        // The fallback replaces null, so callers and the cache always receive a non-null string.
        if (value == null) {
            short debugKey = (short) (RandomSource.nextInt2() ^ 0x2f1);
            int[] debugChars = new int["".length()];
            CodePointIterator debugIterator = new CodePointIterator("");
            int debugLength = 0;
            while (debugIterator.hasNext()) {
                int codePoint = debugIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                debugChars[debugLength] = codec.encode(debugKey + debugLength + codec.decode(codePoint));
                debugLength++;
            }
            reporter.debug(errorTag, new String(debugChars, 0, debugLength));
            // fall back to the decoded default value
            short defaultKey = (short) (SeedSource.getValue() ^ 0xffffce6f);
            int[] defaultChars = new int["".length()];
            CodePointIterator defaultIterator = new CodePointIterator("");
            int defaultLength = 0;
            while (defaultIterator.hasNext()) {
                int codePoint = defaultIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                defaultChars[defaultLength] = codec.encode(defaultKey + defaultKey + defaultKey + defaultLength + codec.decode(codePoint));
                defaultLength++;
            }
            value = new String(defaultChars, 0, defaultLength);
        }
        // The default is cached too, so a missing name is not read from the resource again.
        cache.put(name, value);
        return value;
    }
}
