/*
 * Resolves theme attributes into ints and TimeInterpolators. resolveThemeInterpolator returns the
 * fallback when the attribute is absent. It parses string values that isCurveSpec recognises
 * through parseInterpolator, loads any other string value as an interpolator resource, and rejects
 * all other value types. parseInterpolator accepts two wrapped forms: four control-point
 * coordinates in [0, 1] for a cubic curve, or path data for a path curve. hasCurveWrapper and
 * stripCurveWrapper share the wrapper layout, so the strip must follow a successful check. The two
 * trailing methods are plain aliases.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

import androidx.core.graphics.PathParser;
import androidx.core.view.animation.PathInterpolatorCompat;

public class SliderInterpolators {

    public static final String PATH_PREFIX;
    public static final String ATTR_KEY;
    public static final String PATH_SEPARATOR;
    public static final String PATH_SUFFIX;

    static {
        int prefixMask = KeySource.key() ^ 0x814f9d5d;
        short prefixKey = (short) (SecureRandomSource2.getFallbackInt() ^ (0x786fa10 ^ 0x786a2d6));
        short prefixOffset = (short) (SecureRandomSource2.getFallbackInt() ^ prefixMask);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasMore()) {
            int codePoint = prefixCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixCodes[prefixLength] = codec.fromCode(prefixKey + prefixLength + codec.toCode(codePoint) + prefixOffset);
            prefixLength++;
        }
        PATH_PREFIX = new String(prefixCodes, 0, prefixLength);
        int attrMask = KeyProviderB.key() ^ 0x7c5168ae;
        ATTR_KEY = Utils2.decodeOffset("", (short) (KeyProviderI.key() ^ attrMask));
        int separatorMask = KeySource.key() ^ (0x49d83203 ^ 0x37687098);
        short separatorKey = (short) (KeyProviderB.key() ^ separatorMask);
        int[] separatorCodes = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasMore()) {
            int codePoint = separatorCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            separatorCodes[separatorLength] = codec.fromCode(separatorKey + separatorLength + codec.toCode(codePoint));
            separatorLength++;
        }
        PATH_SEPARATOR = new String(separatorCodes, 0, separatorLength);
        short suffixKey = (short) (RandomSource.nextInt2() ^ (0xfd39d12 ^ 0xcfd0939 ^ 0x32e9d21));
        int[] suffixCodes = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasMore()) {
            int codePoint = suffixCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            suffixCodes[suffixLength] = codec.fromCode(suffixKey + suffixKey + suffixKey + suffixLength + codec.toCode(codePoint));
            suffixLength++;
        }
        PATH_SUFFIX = new String(suffixCodes, 0, suffixLength);
    }

    /**
     * Delegates to ThemeAttributes.getIntOr; resolveIntAttr calls this unchanged.
     */
    public static int resolveThemeInt(Context context, int attrResId, int fallbackResId) {
        return ThemeAttributes.getIntOr(context, attrResId, fallbackResId);
    }

    public static TimeInterpolator resolveThemeInterpolator(
            Context context, int attrResId, TimeInterpolator fallbackInterpolator) {
        TypedValue resolvedValue = new TypedValue();
        // resolveRefs is true, so references are followed to their final value. An unresolvable
        // attribute returns the fallback instead of throwing.
        if (!context.getTheme().resolveAttribute(attrResId, resolvedValue, true)) {
            return fallbackInterpolator;
        }
        // A string either holds an inline curve spec or names a resource file through resourceId,
        // which AnimationUtils loads as an interpolator.
        if (resolvedValue.type == TypedValue.TYPE_STRING) {
            String stringValue = String.valueOf(resolvedValue.string);
            if (isCurveSpec(stringValue)) {
                return parseInterpolator(stringValue);
            }
            return AnimationUtils.loadInterpolator(context, resolvedValue.resourceId);
        }
        // Reached only for resolved values that are not strings, such as a plain integer, which
        // end in an IllegalArgumentException built here.
        short key = (short) (KeyProviderB.key() ^ 0xffffc7bc);
        short offset = (short) (KeyProviderB.key() ^ 0xffffcb41);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasMore()) {
            int codePoint = cursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.fromCode(codec.toCode(codePoint) - (key + length) - offset);
            length++;
        }
        throw new IllegalArgumentException(new String(codes, 0, length));
    }

    public static TimeInterpolator parseInterpolator(String value) {
        String pathPrefix = TextTools.decode("", (short) (SeedState.getSeed() ^ 0xffffbbcd));
        // First form: the wrapped text is split into coordinates, and exactly four are required,
        // taken as x1, y1, x2 and y2 of a cubic curve. Three parts, for example, throw with 3
        // appended to the message.
        if (hasCurveWrapper(value, pathPrefix)) {
            String points =
                    stripCurveWrapper(value, pathPrefix);
            short splitKey = (short) (SeedState.getSeed() ^ 0xffffe15a);
            short splitStep = (short) (SeedState.getSeed() ^ 0xffffbca3);
            int[] splitCodes = new int["".length()];
            CharCursor splitCursor = new CharCursor("");
            int splitLength = 0;
            while (splitCursor.hasMore()) {
                int codePoint = splitCursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                splitCodes[splitLength] = codec.fromCode(codec.toCode(codePoint) - (splitLength * splitStep ^ splitKey));
                splitLength++;
            }
            String[] coords = points.split(new String(splitCodes, 0, splitLength));
            if (coords.length == 4) {
                return PathInterpolatorCompat.create(
                        parseCoordinate(coords, 0),
                        parseCoordinate(coords, 1),
                        parseCoordinate(coords, 2),
                        parseCoordinate(coords, 3));
            }
            short messageKey = (short) (SecureRandomSource.getSeedInt() ^ 0x52c9);
            int[] messageCodes = new int["".length()];
            CharCursor messageCursor = new CharCursor("");
            int messageLength = 0;
            while (messageCursor.hasMore()) {
                int codePoint = messageCursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                messageCodes[messageLength] = codec.fromCode(codec.toCode(codePoint) - (messageKey ^ messageLength));
                messageLength++;
            }
            throw new IllegalArgumentException(
                    new String(messageCodes, 0, messageLength)
                            + coords.length);
        }
        // Second form: the wrapped contents go to PathParser as path data. A value matching
        // neither form throws with the value appended.
        short pathKey = (short) (SeedState.getSeed() ^ 0xffffafd1);
        short pathStep = (short) (SeedState.getSeed() ^ 0xffffea83);
        int[] pathCodes = new int["".length()];
        CharCursor pathCursor = new CharCursor("");
        int pathLength = 0;
        while (pathCursor.hasMore()) {
            int codePoint = pathCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int code = codec.toCode(codePoint);
            short[] table = KeyTable.keys;
            pathCodes[pathLength] = codec.fromCode(code - (table[pathLength % table.length] ^ pathLength * pathStep + pathKey));
            pathLength++;
        }
        String path = new String(pathCodes, 0, pathLength);
        if (!hasCurveWrapper(value, path)) {
            throw new IllegalArgumentException(
                    Utils2.decodeShifted("", (short) (KeyProviderB.key() ^ 0xffffb82e))
                            + value);
        }
        return PathInterpolatorCompat.create(
                PathParser.createPathFromPathData(stripCurveWrapper(value, path)));
    }

    public static boolean isCurveSpec(String value) {
        // True when the value is wrapped in either of the two forms that parseInterpolator
        // accepts.
        return hasCurveWrapper(value, AppUtils.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x1819)))
                || hasCurveWrapper(
                value, CipherReflectionUtil.decodeStringWithKey("", (short) (KeyProviderB.key() ^ 0xffff81ed), (short) (KeyProviderB.key() ^ 0xffff9fd4)));
    }

    public static boolean hasCurveWrapper(String value, String prefix) {
        // The value must start with the prefix plus an opening part and end with a closing part.
        return value.startsWith(prefix + TextTools.decodePair("", (short) (SecureRandomSource.getSeedInt() ^ 0x7d31), (short) (SecureRandomSource.getSeedInt() ^ 0x562)))
                && value.endsWith(ReflectionUtil.decodeString("", (short) (KeyProviderI.key() ^ 0xfffffcf6)));
    }

    public static String stripCurveWrapper(String value, String prefix) {
        // Cuts prefix.length() + 1 characters from the front and one from the end, so it assumes a
        // one-character opening part and closing part, as checked by hasCurveWrapper. For example,
        // a prefix of 5 characters on a value of 20 gives substring(6, 19).
        return value.substring(prefix.length() + 1, value.length() - 1);
    }

    public static float parseCoordinate(String[] coordinates, int index) {
        // Float.parseFloat throws NumberFormatException, itself an IllegalArgumentException, for
        // text that is not a number.
        float coordinate = Float.parseFloat(coordinates[index]);
        // The range is inclusive: 0 and 1 pass, while 1.2 throws with 1.2 appended to the message.
        if (coordinate < 0 || coordinate > 1) {
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7db9);
            short offset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4819);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasMore()) {
                int codePoint = cursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[length] = codec.fromCode(key + length + codec.toCode(codePoint) - offset);
                length++;
            }
            throw new IllegalArgumentException(
                    new String(codes, 0, length)
                            + coordinate);
        }
        return coordinate;
    }

    public static int resolveIntAttr(Context context, int attrResId, int fallback) {
        return resolveThemeInt(context, attrResId, fallback);
    }

    public static TimeInterpolator resolveInterpolator(Context context, int attrResId, TimeInterpolator fallbackInterpolator) {
        // Alias of resolveThemeInterpolator with identical arguments.
        return resolveThemeInterpolator(context, attrResId, fallbackInterpolator);
    }
}
