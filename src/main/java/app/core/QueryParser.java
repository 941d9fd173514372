/*
 * Parses a URI's raw query into a key-to-value map. The query is split into pairs on one decoded
 * delimiter, and each pair is split into a key and an optional value on a second one. Both parts
 * are then URL-decoded through decodeComponent with the given charset name, or a decoded default
 * when that name is null. Malformed pairs and unsupported charsets raise IllegalArgumentException.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;

public class QueryParser {

    /**
     * Compiled once at class load from strings decoded with keys derived from runtime seed values.
     */
    public static final Pattern primaryPattern = Pattern.compile(CipherReflectionUtil.decodeStringWithOffset("",
        (short) (0xffffb122 ^ KeyProviderB.getKey()), (short) (0xffffac58 ^ KeyProviderB.getKey())));
    public static final Pattern secondaryPattern = Pattern.compile(Utils2.decodeSum("",
        (short) (0x5a22 ^ SecureRandomSource.getSeedInt()), (short) (0x675f ^ SecureRandomSource.getSeedInt())));
    public static final Pattern tertiaryPattern = Pattern.compile(Utils2.decodeOffset("",
        (short) (0xffffebbe ^ SeedState.getSeed())));

    public static Map<String, String> parseQuery(URI uri, String charsetName) {
        Map<String, String> list = Collections.emptyMap();
        String query = uri.getRawQuery();
        // A null or empty raw query returns the shared immutable empty map, so callers must not
        // add to the result in that case.
        if (query == null || query.length() <= 0) {
            return list;
        }
        // A mutable HashMap replaces the empty map only when there is a query to parse; a repeated
        // key keeps the value of its last pair.
        list = new HashMap<>();
        Scanner scanner = new Scanner(query);
        short k1 = (short) (0x1019 ^ SecureRandomSource2.getFallbackInt());
        StringBuilder sb1 = new StringBuilder();
        int idx1 = 0;
        // Builds the pair delimiter by shifting each code point of the literal by a seed-derived
        // key plus its position.
        for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
            int cp = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int p = codec.toValue(cp);
            sb1.appendCodePoint(codec.fromValue(k1 + idx1 + p));
            idx1++;
        }
        // Scanner treats this delimiter as a regular expression, and each token it returns is one
        // key-value pair.
        scanner.useDelimiter(sb1.toString());
        while (scanner.hasNext()) {
            String pair = scanner.next();
            short k2 = (short) (0x1d3f ^ SecureRandomSource.getSeedInt());
            StringBuilder sb2 = new StringBuilder();
            int idx2 = 0;
            for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
                int cp = it.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int p = codec.toValue(cp);
                // Builds the key-value separator the same way, with three times the key added to
                // each code point. String.split also reads this separator as a regular expression.
                sb2.appendCodePoint(codec.fromValue(k2 + k2 + k2 + idx2 + p));
                idx2++;
            }
            String delim = sb2.toString();
            String[] parts = pair.split(delim);
            // Zero parts happen when a pair consists only of separators; more than two parts mean
            // the separator appears more than once. Either case stops the whole parse with a
            // decoded error message.
            if (parts.length == 0 || parts.length > 2) {
                short k3 = (short) (0x3b31 ^ SeedProvider.getSeed());
                short k4 = (short) (0x1347 ^ SeedProvider.getSeed());
                StringBuilder sb3 = new StringBuilder();
                int idx3 = 0;
                for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
                    int cp = it.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    int p = codec.toValue(cp);
                    sb3.appendCodePoint(codec.fromValue(k3 + idx3 + p - k4));
                    idx3++;
                }
                String msg = sb3.toString();
                throw new IllegalArgumentException(msg);
            }
            // With one part, the value stays null. Because String.split drops trailing empty
            // strings, a pair such as key followed by a separator with nothing after it also
            // yields a null value rather than an empty string.
            String key = decodeComponent(parts[0], charsetName);
            String value = null;
            if (parts.length == 2) {
                value = decodeComponent(parts[1], charsetName);
            }
            list.put(key, value);
        }
        return list;
    }

    public static String decodeComponent(String encodedString, String encoding) {
        // A null charset name is replaced by a name decoded from the literal, subtracting twice
        // the key plus the position from each code point.
        if (encoding == null) {
            short k5 = (short) (0x28e6 ^ SeedProvider.getSeed());
            StringBuilder sb4 = new StringBuilder();
            int idx4 = 0;
            for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
                int cp = it.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int p = codec.toValue(cp);
                sb4.appendCodePoint(codec.fromValue(p - (k5 + k5 + idx4)));
                idx4++;
            }
            encoding = sb4.toString();
        }
        // URLDecoder turns percent escapes into characters of the named charset and plus signs
        // into spaces; an unknown charset name comes back wrapped in an unchecked
        // IllegalArgumentException.
        try {
            return URLDecoder.decode(encodedString, encoding);
        } catch (UnsupportedEncodingException e2) {
            throw new IllegalArgumentException(e2);
        }
    }
}
