/*
 * Decides whether a record passes sampling. The record's tag, or its log-source number when the
 * tag is empty, is the key for a stored rule. A rule carries a label and two numbers, and the
 * record passes when a hash of the label and an install salt, taken modulo one number, falls below
 * the other. When debugFlag is true, rules come as entry lists from coldStore and every matching
 * entry must pass; otherwise one text rule from hotStore is parsed by parseRecord. Loaded rule
 * handles are kept per key in static maps, and the salt and the permission result are computed
 * once.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class TargetingChecker implements MatchPredicate {
    /**
     * Encodes labels into bytes before hashing. Its name is decoded at class load, so an unknown
     * name makes class initialization fail.
     */
    public static final Charset charset;
    /**
     * Source of the per-key entry lists and of debugFlag.
     */
    public static final LinkSpec coldStore;
    /**
     * Source of single text rules per key, read only when isCacheEnabled returns true.
     */
    public static final LinkSpec hotStore;
    /**
     * Entry-list handles per key for the debugFlag path. putIfAbsent makes racing callers share
     * one handle.
     */
    public static final ConcurrentHashMap<String, OptionalValue<EntryListMessage>> pendingLoads;
    /**
     * Text-rule handles per key, filled on the first lookup of each key.
     */
    public static final HashMap<String, OptionalValue<String>> loadedValues;
    /**
     * Null until the first isCacheEnabled call, then the cached permission result.
     */
    public static Boolean cacheEnabled;
    /**
     * Null until read with a non-null context, then reused for every hash.
     */
    public static Long installSalt;
    /**
     * Read once from coldStore with default false. It chooses which path matches takes.
     */
    public static final OptionalValue<Boolean> debugFlag;
    public final Context context;

    static {
        // Each obfuscated text is decoded code point by code point with a position-dependent offset.
        short charsetKey = (short) (KeySeed.value() ^ 0x4e04);
        int[] charsetChars = new int["".length()];
        CodePointReader charsetReader = new CodePointReader("");
        int charsetLength = 0;
        while (charsetReader.hasNext()) {
            int code = charsetReader.next();
            GlyphCodec codec = GlyphCodec.forCode(code);
            int shift = codec.toInt(code);
            short[] table = KeyTable.values;
            charsetChars[charsetLength] = codec.fromInt((table[charsetLength % table.length] ^ charsetKey + charsetKey + charsetLength) + shift);
            charsetLength++;
        }
        charset = Charset.forName(new String(charsetChars, 0, charsetLength));
        short uriKey = (short) (SaltSeed.value() ^ 0xffff97ca);
        int[] uriChars = new int["".length()];
        CodePointReader uriReader = new CodePointReader("");
        int uriLength = 0;
        while (uriReader.hasNext()) {
            int code = uriReader.next();
            GlyphCodec codec = GlyphCodec.forCode(code);
            uriChars[uriLength] = codec.fromInt(uriKey + uriLength + codec.toInt(code));
            uriLength++;
        }
        // Both stores are built on this one URI and differ only in subtitle and caption.
        String storeUri = new String(uriChars, 0, uriLength);
        Uri coldUri = Uri.parse(storeUri);
        LinkSpec coldSpec = new LinkSpec(coldUri)
                .withSubtitle(TextCipher.decode("", (short) (PadSeed.value() ^ 0xffffd1b3)));
        short captionKey = (short) (PadSeed.value() ^ 0xffff8727);
        short captionOffset = (short) (PadSeed.value() ^ 0xffffa0b5);
        int[] captionChars = new int["".length()];
        CodePointReader captionReader = new CodePointReader("");
        int captionLength = 0;
        while (captionReader.hasNext()) {
            int code = captionReader.next();
            GlyphCodec codec = GlyphCodec.forCode(code);
            captionChars[captionLength] = codec.fromInt(captionKey + captionLength + codec.toInt(code) - captionOffset);
            captionLength++;
        }
        coldStore = coldSpec.withCaption(new String(captionChars, 0, captionLength));
        Uri hotUri = Uri.parse(storeUri);
        LinkSpec hotSpec = new LinkSpec(hotUri);
        short subtitleKey = (short) (ShiftSeed.value() ^ 0xffffbd15);
        int[] subtitleChars = new int["".length()];
        CodePointReader subtitleReader = new CodePointReader("");
        int subtitleLength = 0;
        while (subtitleReader.hasNext()) {
            int code = subtitleReader.next();
            GlyphCodec codec = GlyphCodec.forCode(code);
            subtitleChars[subtitleLength] = codec.fromInt(codec.toInt(code) - (subtitleKey + subtitleKey + subtitleLength));
            subtitleLength++;
        }
        hotStore = hotSpec.withSubtitle(new String(subtitleChars, 0, subtitleLength))
                .withCaption(KeyedText.decode("", (short) (MixSeed.value() ^ 0xffffce86), (short) (MixSeed.value() ^ 0xffffddd9)));
        pendingLoads = new ConcurrentHashMap<>();
        loadedValues = new HashMap<>();
        cacheEnabled = null;
        installSalt = null;
        // debugFlag has to be built after coldStore, which it reads from.
        debugFlag = coldStore.optionalBoolean(CipherText.decode("", (short) (XorSeed.value() ^ 0x5d24)), false);
    }

    public TargetingChecker(Context context) {
        this.context = context;
        // With a null context nothing is initialized; matches then skips every store lookup and
        // the salt is 0.
        if (context != null) {
            OptionalValue.initialize(context);
        }
    }

    /**
     * Hashes the charset bytes of the label followed by the salt as an 8-byte big-endian long. A
     * null and an empty label both hash only the 8 salt bytes. Example: a 3-byte label gives an
     * 11-byte buffer.
     */
    public static long hashWithSalt(String str, long j) {
        if (str != null && !str.isEmpty()) {
            byte[] bytes = str.getBytes(charset);
            ByteBuffer allocate = ByteBuffer.allocate(bytes.length + 8);
            allocate.put(bytes);
            allocate.putLong(j);
            return ByteHasher.hash(allocate.array());
        }
        return ByteHasher.hash(ByteBuffer.allocate(8).putLong(j).array());
    }

    public static long getInstallSalt(Context context) {
        if (installSalt == null) {
            // Returns 0 without caching, so a later call with a context can still read the real
            // salt.
            if (context == null) {
                return 0L;
            }
            // Without the permission the salt is cached as 0. Otherwise it comes from the settings
            // value, defaulting to 0.
            installSalt = isCacheEnabled(context)
                    ? SettingsReader.getLong(context.getContentResolver(),
                    MaskedText.decode("", (short) (XorSeed.value() ^ 0x2ad2), (short) (XorSeed.value() ^ 0x2462)), 0L) : 0L;
        }
        return installSalt;
    }

    /**
     * Parses "label,first/second" (44 is ',' and 47 is '/'). Example: "a,4/1" gives label "a",
     * start 4 and end 1. With no comma the label is empty and the number search starts at 0, so
     * "4/1" parses the same with an empty label. Returns null for null input, a missing slash or
     * one at index 0, a non-numeric part, or a negative number.
     */
    public static SpanInfo parseRecord(String str) {
        int indexOf;
        long parseLong;
        long parseLong2;
        if (str == null) {
            return null;
        }
        indexOf = str.indexOf(44);
        String substring = indexOf >= 0 ? str.substring(0, indexOf) : "";
        int i = indexOf + 1;
        // The slash is searched only after the comma, so "a/1,2" finds no slash and is rejected.
        indexOf = str.indexOf(47, i);
        String tag = ShiftedText.decode("", (short) (KeySeed.value() ^ 0x5fad), (short) (KeySeed.value() ^ 0x2870));
        if (indexOf <= 0) {
            short key = (short) (OffsetSeed.value() ^ 0x2f33);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                GlyphCodec codec = GlyphCodec.forCode(code);
                chars[length] = codec.fromInt(codec.toInt(code) - (key + length));
                length++;
            }
            String message = new String(chars, 0, length);
            Log.e(tag, message + str);
            return null;
        }
        try {
            parseLong = Long.parseLong(str.substring(i, indexOf));
            parseLong2 = Long.parseLong(str.substring(indexOf + 1));
        } catch (NumberFormatException e) {
            String message = MaskedText.unmask("",
                    (short) (SaltSeed.value() ^ 0xffffe9cc), (short) (SaltSeed.value() ^ 0xffffa0dd));
            Log.e(tag, message + str, e);
            return null;
        }
        if (parseLong < 0 || parseLong2 < 0) {
            Log.e(tag, new StringBuilder(72)
                    .append(TextCipher.unscramble("", (short) (ShiftSeed.value() ^ 0xffffe4d0)))
                    .append(parseLong)
                    .append(CipherText.decodePair("", (short) (SaltSeed.value() ^ 0xffffaaa6), (short) (SaltSeed.value() ^ 0xffff8b54)))
                    .append(parseLong2).toString());
            return null;
        }
        return (SpanInfo) SpanInfo.newBuilder().setLabel(substring).setStartMillis(parseLong).setEndMillis(parseLong2).build();
    }

    /**
     * Returns true when the threshold j2 is negative or the divisor j3 is not positive. Otherwise
     * the record passes when the remainder is below j2, so j2 of 0 never passes. Example: j3 = 4
     * and j2 = 1 let through hashes whose remainder is 0, about one in four.
     */
    public static boolean isWithinBudget(long j, long j2, long j3) {
        if (j2 >= 0) {
            if (j3 > 0) {
                // Non-negative remainder of the hash, also for negative values.
                if (j < 0) {
                    // This is the remainder of j read as an unsigned 64-bit value. Example: j = -1
                    // and j3 = 10 give (7 + 1 + 7) % 10 = 5, which matches 18446744073709551615
                    // mod 10.
                    j = ((Long.MAX_VALUE % j3) + 1 + ((Long.MAX_VALUE & j) % j3)) % j3;
                } else {
                    j %= j3;
                }
                if (j < j2) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Checks one permission on the first call and caches whether checkPermission returned 0. Later
     * calls ignore their context.
     */
    public static boolean isCacheEnabled(Context context) {
        if (cacheEnabled == null) {
            PackageAccess manager = ManagerHolder.getManager(context);
            short key = (short) (BiasSeed.value() ^ 0x6598);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                GlyphCodec codec = GlyphCodec.forCode(code);
                chars[length] = codec.fromInt(key + key + length + codec.toInt(code));
                length++;
            }
            cacheEnabled = manager.checkPermission(new String(chars, 0, length)) == 0;
        }
        return cacheEnabled;
    }

    @Override
    public final boolean matches(ParcelableRecord parcelableRecord) {
        String str2 = parcelableRecord.connectionParams.tag;
        int i = parcelableRecord.connectionParams.logSource;
        // With no request header, the priority compared against entry counts is 0.
        int index = parcelableRecord.requestHeader != null ? parcelableRecord.requestHeader.priority : 0;
        boolean booleanValue = debugFlag.getValue().booleanValue();
        if (booleanValue) {
            // An empty tag falls back to the log-source number as a decimal string. A negative
            // source leaves no key, and the record passes.
            if (str2 == null || str2.isEmpty()) {
                if (i >= 0) {
                    str2 = String.valueOf(i);
                } else {
                    str2 = null;
                }
            }
            if (str2 == null) {
                return true;
            }
            List<SpanInfo> list;
            // Without a context the list is empty, so every record passes on this path.
            if (this.context == null) {
                list = Collections.emptyList();
            } else {
                ConcurrentHashMap<String, OptionalValue<EntryListMessage>> concurrentHashMap = pendingLoads;
                OptionalValue<EntryListMessage> optionalValue = concurrentHashMap.get(str2);
                if (optionalValue == null) {
                    optionalValue = coldStore.optionalValue(str2, EntryListMessage.getDefaultInstance(), EntryListMessage::decode);
                    OptionalValue<EntryListMessage> existing = concurrentHashMap.putIfAbsent(str2, optionalValue);
                    if (existing != null) {
                        optionalValue = existing;
                    }
                }
                list = optionalValue.getValue().getEntriesList();
            }
            // An entry is skipped when its count is set, nonzero and different from the priority.
            // Every remaining entry must pass. Example: with entry counts 0 and 2 and priority 1,
            // only the count-0 entry is checked.
            for (SpanInfo spanInfo : list) {
                if (spanInfo.hasCount() && spanInfo.getCount() != 0 && spanInfo.getCount() != index) {
                    continue;
                }
                // The end value is the threshold and the start value the divisor, so "a,4/1"
                // checks whether the hash mod 4 is below 1.
                if (!isWithinBudget(hashWithSalt(spanInfo.getLabel(), getInstallSalt(this.context)), spanInfo.getEndMillis(), spanInfo.getStartMillis())) {
                    return false;
                }
            }
            return true;
        }
        if (str2 == null || str2.isEmpty()) {
            if (i >= 0) {
                str2 = String.valueOf(i);
            } else {
                str2 = null;
            }
        }
        if (str2 == null) {
            return true;
        }
        String str4 = null;
        // Without a context or the permission, str4 stays null, parseRecord returns null and the
        // record passes.
        if (this.context != null && isCacheEnabled(this.context)) {
            HashMap<String, OptionalValue<String>> hashMap = loadedValues;
            OptionalValue<String> optionalValue2 = hashMap.get(str2);
            if (optionalValue2 == null) {
                optionalValue2 = hotStore.optionalText(str2, null);
                hashMap.put(str2, optionalValue2);
            }
            str4 = optionalValue2.getValue();
        }
        // A malformed rule also lets the record pass, after parseRecord logs it.
        SpanInfo spanInfo = parseRecord(str4);
        if (spanInfo != null) {
            return isWithinBudget(hashWithSalt(spanInfo.getLabel(), getInstallSalt(this.context)), spanInfo.getEndMillis(), spanInfo.getStartMillis());
        }
        return true;
    }
}
