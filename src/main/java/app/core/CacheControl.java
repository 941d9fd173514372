/*
 * Models the directives of an HTTP cache-control header as immutable flags and second counts,
 * which parse reads from headers or a builder supplies. parse walks each matching header, splits
 * its value into directives with optional parameters and maps each one onto a local. It then
 * passes all of them to the full constructor, with the raw header text when that text can be
 * reused. toString returns that raw text, or rebuilds header text from the fields once and caches
 * it in headerValue. Numeric fields use -1 for a directive that is absent.
 */
package app.core;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public final class CacheControl {

    /**
     * Preset that forces a network request by setting only the no-cache flag through the builder.
     */
    public static final CacheControl FORCE_NETWORK;
    static {
        FORCE_NETWORK = new CacheControlBuilder().noCache().build();
    }

    /**
     * Preset that answers only from cache and accepts any staleness: max-stale is
     * Integer.MAX_VALUE seconds, so no stored response is rejected as too old.
     */
    public static final CacheControl FORCE_CACHE;
    static {
        FORCE_CACHE = new CacheControlBuilder()
                .onlyIfCached()
                .maxStale(Integer.MAX_VALUE, TimeUnit.SECONDS)
                .build();
    }

    public final boolean noCache;
    public final boolean noStore;
    /**
     * Seconds from max-age, or -1 when the directive was not present; sMaxAgeSeconds,
     * maxStaleSeconds and minFreshSeconds follow the same rule.
     */
    public final int maxAgeSeconds;
    public final int sMaxAgeSeconds;
    public final boolean isPrivate;
    public final boolean isPublic;
    public final boolean mustRevalidate;
    public final int maxStaleSeconds;
    public final int minFreshSeconds;
    public final boolean onlyIfCached;
    public final boolean noTransform;
    public final boolean immutable;

    /**
     * Raw header text that toString can return unchanged. Null means the text must be rebuilt from
     * the fields, and toString then stores the rebuilt text here.
     */
    @Nullable
    public String headerValue;

    /**
     * Full constructor used by parse; it takes every field plus the raw header text, which may be
     * null.
     */
    public CacheControl(boolean noCache, boolean noStore, int maxAgeSeconds, int sMaxAgeSeconds, boolean isPrivate,
                         boolean isPublic, boolean mustRevalidate, int maxStaleSeconds, int minFreshSeconds,
                         boolean onlyIfCached, boolean noTransform, boolean immutable,
                         @Nullable String headerValue) {
        this.noCache = noCache;
        this.noStore = noStore;
        this.maxAgeSeconds = maxAgeSeconds;
        this.sMaxAgeSeconds = sMaxAgeSeconds;
        this.isPrivate = isPrivate;
        this.isPublic = isPublic;
        this.mustRevalidate = mustRevalidate;
        this.maxStaleSeconds = maxStaleSeconds;
        this.minFreshSeconds = minFreshSeconds;
        this.onlyIfCached = onlyIfCached;
        this.noTransform = noTransform;
        this.immutable = immutable;
        this.headerValue = headerValue;
    }

    /**
     * Builder constructor. s-maxage, private, public and must-revalidate are fixed to their absent
     * values, and headerValue stays null, so toString builds the text from the fields on first
     * use.
     */
    public CacheControl(CacheControlBuilder builder) {
        this.noCache = builder.noCache;
        this.noStore = builder.noStore;
        this.maxAgeSeconds = builder.maxAgeSeconds;
        this.sMaxAgeSeconds = -1;
        this.isPrivate = false;
        this.isPublic = false;
        this.mustRevalidate = false;
        this.maxStaleSeconds = builder.maxStaleSeconds;
        this.minFreshSeconds = builder.minFreshSeconds;
        this.onlyIfCached = builder.onlyIfCached;
        this.noTransform = builder.noTransform;
        this.immutable = builder.immutable;
    }

    public boolean isNoCache() {
        return noCache;
    }


    public boolean isNoStore() {
        return noStore;
    }


    public int getMaxAgeSeconds() {
        return maxAgeSeconds;
    }


    public int getSMaxAgeSeconds() {
        return sMaxAgeSeconds;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean mustRevalidate() {
        return mustRevalidate;
    }

    public int getMaxStaleSeconds() {
        return maxStaleSeconds;
    }

    public int getMinFreshSeconds() {
        return minFreshSeconds;
    }

    public boolean isOnlyIfCached() {
        return onlyIfCached;
    }

    public boolean isNoTransform() {
        return noTransform;
    }


    public boolean isImmutable() {
        return immutable;
    }

    /**
     * Reads every header whose name matches one of two decoded names, ignoring case, and skips all
     * other headers. Directives are matched ignoring case, and unknown ones are ignored. For a
     * numeric directive a later occurrence overwrites an earlier one, while flags only ever turn
     * on.
     */
    public static CacheControl parse(Headers headers) {
        boolean noCache = false;
        boolean noStore = false;
        int maxAgeSeconds = -1;
        int sMaxAgeSeconds = -1;
        boolean isPrivate = false;
        boolean isPublic = false;
        boolean mustRevalidate = false;
        int maxStaleSeconds = -1;
        int minFreshSeconds = -1;
        boolean onlyIfCached = false;
        boolean noTransform = false;
        boolean immutable = false;

        // The raw text is kept only if exactly one header of the first name is present and no
        // header of the second name.
        boolean canUseHeaderValue = true;
        String headerValue = null;

        for (int i = 0, size = headers.size(); i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);

            if (name.equalsIgnoreCase(TextTools.decodeWithKeys("", (short) (KeyProviderI.getKey() ^ 0xffffadc1), (short) (KeyProviderI.getKey() ^ 0xffffaa4d)))) {
                if (headerValue != null) {
                    // A repeated header means the raw value can't be reused.
                    canUseHeaderValue = false;
                } else {
                    headerValue = value;
                }
            } else if (name.equalsIgnoreCase(Utils2.decodeTriple("", (short) (KeyProviderB.getKey() ^ 0xfffffde4)))) {
                // Any header of the second name also blocks reuse of the raw text, though its
                // directives are still parsed below.
                canUseHeaderValue = false;
            } else {
                continue;
            }

            // Tokenizes the value: pos moves past each directive and its optional parameter, and
            // the loop ends once pos reaches or passes the end of the value.
            for (int pos = 0; pos < value.length(); ) {
                int tokenStart = pos;
                // Advances to the first character from a decoded stop set, or to the end of the
                // value; the trimmed text before that point is the directive name.
                pos = HttpHeaders.skipUntil(value, pos, CryptoUtil2.decodeXorString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3098)));

                String directive = value.substring(tokenStart, pos).trim();
                String parameter;

                // The end of the value, a comma or a semicolon means the directive has no
                // parameter, and pos++ steps over the separator. Any other stop character is taken
                // to introduce a parameter.
                if (pos == value.length() || value.charAt(pos) == ',' || value.charAt(pos) == ';') {
                    pos++;
                    parameter = null;
                } else {
                    // Skips the character that introduced the parameter, then any whitespace
                    // before the parameter's value.
                    pos++;
                    pos = HttpHeaders.skipWhitespace(value, pos);

                    // Quoted parameter: the opening quote is skipped and the text runs to the next
                    // character of a decoded stop set. That text is kept untrimmed, and pos++
                    // steps over the closing character.
                    if (pos < value.length() && value.charAt(pos) == '"') {
                        pos++;
                        int parameterStart = pos;
                        pos = HttpHeaders.skipUntil(value, pos, CipherReflectionUtil.decodeStringWithOffset("", (short) (KeyProviderI.getKey() ^ 0xffff8908), (short) (KeyProviderI.getKey() ^ 0xffffd193)));
                        parameter = value.substring(parameterStart, pos);
                        pos++;
                    } else {
                        // Unquoted parameter: it is read up to the next character of a decoded
                        // stop set and then trimmed.
                        int parameterStart = pos;
                        short key = (short) (KeyProviderB.getKey() ^ 0xffffaf73);
                        short offset = (short) (KeyProviderB.getKey() ^ 0xffffa496);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            codes[count] = mapper.fromCode(key + count + mapper.toCode(codePoint) + offset);
                            count++;
                        }
                        pos = HttpHeaders.skipUntil(value, pos, new String(codes, 0, count));
                        parameter = value.substring(parameterStart, pos).trim();
                    }
                }

                short key1 = (short) (RandomSource.nextInt2() ^ 0x4f1d);
                int[] codes1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int count1 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    int code = mapper.toCode(codePoint);
                    short[] keys = KeyTable.KEYS;
                    codes1[count1] = mapper.fromCode((keys[count1 % keys.length] ^ key1 + key1 + count1) + code);
                    count1++;
                }
                // Each directive is tested against a decoded name in turn. The first match sets
                // its field, and continue moves on to the next token, so later checks are not
                // reached.
                if (new String(codes1, 0, count1).equalsIgnoreCase(directive)) {
                    noCache = true;
                    continue;
                }
                if (CryptoUtil2.decodeString("", (short) (KeyProviderI.getKey() ^ 0xffffc533)).equalsIgnoreCase(directive)) {
                    noStore = true;
                    continue;
                }
                short key2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5c07);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int count2 = 0;
                while (reader2.hasNext()) {
                    int codePoint = reader2.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes2[count2] = mapper.fromCode(key2 + key2 + key2 + count2 + mapper.toCode(codePoint));
                    count2++;
                }
                if (new String(codes2, 0, count2).equalsIgnoreCase(directive)) {
                    // -1 is passed as the fallback, which matches the absent value of this field.
                    maxAgeSeconds = HttpHeaders.parseSeconds(parameter, -1);
                    continue;
                }
                if (CryptoUtil2.decodeOffsetString("", (short) (KeyProviderI.getKey() ^ 0xffffa246), (short) (KeyProviderI.getKey() ^ 0xffffa3d2)).equalsIgnoreCase(directive)) {
                    sMaxAgeSeconds = HttpHeaders.parseSeconds(parameter, -1);
                    continue;
                }
                if (TextTools.decodeWithKey("", (short) (SeedState.getSeed() ^ 0xffffcca4)).equalsIgnoreCase(directive)) {
                    isPrivate = true;
                    continue;
                }
                if (CryptoUtil.decode("", (short) (SeedState.getSeed() ^ 0xffffc1a7), (short) (SeedState.getSeed() ^ 0xffff905e)).equalsIgnoreCase(directive)) {
                    isPublic = true;
                    continue;
                }
                short key3 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1dfd);
                int[] codes3 = new int["".length()];
                CodePointReader reader3 = new CodePointReader("");
                int count3 = 0;
                while (reader3.hasNext()) {
                    int codePoint = reader3.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes3[count3] = mapper.fromCode(mapper.toCode(codePoint) - (key3 ^ count3));
                    count3++;
                }
                if (new String(codes3, 0, count3).equalsIgnoreCase(directive)) {
                    mustRevalidate = true;
                    continue;
                }
                if (ReflectionUtil.decryptString("", (short) (KeyProviderB.getKey() ^ 0xffffd4f6), (short) (KeyProviderB.getKey() ^ 0xffffb35a)).equalsIgnoreCase(directive)) {
                    // Here the fallback is Integer.MAX_VALUE rather than -1. When parseSeconds
                    // uses that fallback, max-stale stores acceptance of any staleness, the same
                    // value FORCE_CACHE uses.
                    maxStaleSeconds = HttpHeaders.parseSeconds(parameter, Integer.MAX_VALUE);
                    continue;
                }
                if (Utils2.decodeShifted("", (short) (RandomState.getSeed() ^ 0x58a1)).equalsIgnoreCase(directive)) {
                    minFreshSeconds = HttpHeaders.parseSeconds(parameter, -1);
                    continue;
                }
                short key4 = (short) (KeySource.key() ^ 0xffffb1de);
                int[] codes4 = new int["".length()];
                CodePointReader reader4 = new CodePointReader("");
                int count4 = 0;
                while (reader4.hasNext()) {
                    int codePoint = reader4.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes4[count4] = mapper.fromCode((key4 ^ count4) + mapper.toCode(codePoint));
                    count4++;
                }
                if (new String(codes4, 0, count4).equalsIgnoreCase(directive)) {
                    onlyIfCached = true;
                    continue;
                }
                if (CipherReflectionUtil.decodeStringWithKey("", (short) (KeyProviderI.getKey() ^ 0xffffdb1f), (short) (KeyProviderI.getKey() ^ 0xffffafc5)).equalsIgnoreCase(directive)) {
                    noTransform = true;
                    continue;
                }
                // This last check needs no continue, because nothing follows it in the loop body.
                if (TextTools.unscramble("", (short) (KeyProviderI.getKey() ^ 0xffffb407), (short) (KeyProviderI.getKey() ^ 0xffffa3ed)).equalsIgnoreCase(directive)) {
                    immutable = true;
                }
            }

        }

        // Dropping the raw text makes toString rebuild the header from the parsed fields instead.
        if (!canUseHeaderValue) {
            headerValue = null;
        }
        return new CacheControl(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic,
                mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable,
                headerValue);
    }


    @Override
    public String toString() {
        // Returns the cached text when present. Otherwise it builds the text and stores it in
        // headerValue so later calls reuse it.
        String result = headerValue;

        return result != null ? result : (headerValue = buildHeaderValue());
    }

    /**
     * Builds header text from the fields in a fixed order. Each set flag adds a decoded piece, and
     * each numeric field other than -1 adds a decoded prefix, its number and the shared delimiter.
     */
    private String buildHeaderValue() {
        StringBuilder result = new StringBuilder();
        if (noCache) {
            result.append(Utils2.decodeOffset("", (short) (SeedState.getSeed() ^ 0xffffb2c2)));
        }
        if (noStore) {
            short key = (short) (RandomSource.nextInt2() ^ 0x5106);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[count] = mapper.fromCode(key + count + mapper.toCode(codePoint));
                count++;
            }
            result.append(new String(codes, 0, count));
        }

        int maxAge = maxAgeSeconds;
        // The delimiter is decoded once per call, even when no numeric directive uses it, and is
        // appended after every numeric directive.
        short delimiterKey = (short) (RandomSource.nextInt2() ^ 0xa71);
        int[] delimiterCodes = new int["".length()];
        CodePointReader delimiterReader = new CodePointReader("");
        int delimiterCount = 0;
        while (delimiterReader.hasNext()) {
            int codePoint = delimiterReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            delimiterCodes[delimiterCount] = mapper.fromCode(delimiterKey + delimiterKey + delimiterKey + delimiterCount + mapper.toCode(codePoint));
            delimiterCount++;
        }
        String HEADER_DELIMITER = new String(delimiterCodes, 0, delimiterCount);
        // Only -1 counts as absent, so a max-age of 0 is still written, as the prefix followed by
        // 0.
        if (maxAge != -1) {
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x49e8);
            short offset = (short) (SecureRandomSource.getSeedInt() ^ 0x300f);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[count] = mapper.fromCode(key + count + mapper.toCode(codePoint) - offset);
                count++;
            }
            result.append(new String(codes, 0, count)).append(maxAgeSeconds).append(HEADER_DELIMITER);
        }

        if (sMaxAgeSeconds != -1) {
            short key = (short) (RandomState.getSeed() ^ 0xb51);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[count] = mapper.fromCode(mapper.toCode(codePoint) - (key + key + count));
                count++;
            }
            result.append(new String(codes, 0, count)).append(sMaxAgeSeconds).append(HEADER_DELIMITER);
        }

        if (isPrivate) {
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7929);
            short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4a5e);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[count] = mapper.fromCode(mapper.toCode(codePoint) - (count * step ^ key));
                count++;
            }
            result.append(new String(codes, 0, count));
        }

        if (isPublic) {
            result.append(CipherReflectionUtil.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x19f4)));
        }

        if (mustRevalidate) {
            short key = (short) (KeyProviderB.getKey() ^ 0xffffa75b);
            short step = (short) (KeyProviderB.getKey() ^ 0xffff9cf4);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                int code = mapper.toCode(codePoint);
                short[] keys = KeyTable.KEYS;
                codes[count] = mapper.fromCode(code - (keys[count % keys.length] ^ count * step + key));
                count++;
            }
            result.append(new String(codes, 0, count));
        }

        // max-stale is written whenever it is not -1, including the Integer.MAX_VALUE that
        // FORCE_CACHE uses.
        if (maxStaleSeconds != -1) {
            result.append(Utils2.decodeShifted("", (short) (RandomState.getSeed() ^ 0x5d84))).append(maxStaleSeconds).append(HEADER_DELIMITER);
        }

        if (minFreshSeconds != -1) {
            result.append(AppUtils.decodeString("", (short) (RandomState.getSeed() ^ 0xe7b))).append(minFreshSeconds).append(HEADER_DELIMITER);
        }

        if (onlyIfCached) {
            result.append(CipherReflectionUtil.decodeStringWithKey("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x179d), (short) (SecureRandomSource2.getFallbackInt() ^ 0x5e32)));
        }

        if (noTransform) {
            short key = (short) (RandomSource.nextInt2() ^ 0x638a);
            short step = (short) (RandomSource.nextInt2() ^ 0x78d8);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[count] = mapper.fromCode((count * step ^ key) + mapper.toCode(codePoint));
                count++;
            }
            result.append(new String(codes, 0, count));
        }

        if (immutable) {
            short key = (short) (KeySource.key() ^ 0xffffa7c5);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[count] = mapper.fromCode(key + key + count + mapper.toCode(codePoint));
                count++;
            }
            result.append(new String(codes, 0, count));
        }

        // An empty builder returns at once; without this check the delete below would get a start
        // index of -2 and throw.
        if (result.length() == 0) return "";

        // Removes the final two characters of the built text. This relies on the piece appended
        // last ending in two characters that are not part of its directive.
        result.delete(result.length() - 2, result.length());
        return result.toString();
    }
}
