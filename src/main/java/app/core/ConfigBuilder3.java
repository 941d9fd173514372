/*
 * Collects controller settings in one CameraController2 and validates each value before storing it
 * through CameraController2's static setters. The constructor requires a non-null context and
 * KeyMapper source. Each setter returns this, so calls can be chained. build attaches a
 * ControllerSession made from the options and the source, then returns that same options object.
 * Invalid values raise IllegalArgumentException, except in setTag, which logs a warning and clears
 * an unknown tag.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.util.Objects;

public class ConfigBuilder3 {
    /**
     * The constructor creates options and every setter changes it; build returns this instance
     * rather than a new one.
     */
    public CameraController2 options;
    public final KeyMapper<?> source;

    /**
     * A null context is rejected in the else branch and a null source in the if branch, so every
     * builder that gets constructed has a non-null source.
     */
    public ConfigBuilder3(Context context, KeyMapper<?> source) {
        options = new CameraController2(null);
        if ((context != null)) {
            if (source == null) throw new IllegalArgumentException(Utils2.decodeTriple("", (short)(KeyProviderB.key() ^ 0xffffa341)));
            this.source = source;
            // The context is attached only after the source has been checked.
            CameraController2.setContext(options, context);
        } else {
            // Decode the error message
            short shift = (short) (SecureRandomSource.getSeedInt() ^ 0x6249);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int index = shifter.toIndex(codePoint);
                short[] table = ShiftTable.values;
                codes[count] = shifter.fromIndex(index - (table[count % table.length] ^ shift + count));
                count++;
            }
            throw new IllegalArgumentException(new String(codes, 0, count));
        }

    }

    public ConfigBuilder3 setRatio(final float ratio) {
        // Zero and negative ratios are rejected; for example 1.5 is stored, while -1.0 throws with
        // the value appended to the message.
        if (ratio <= 0) {
            throw new IllegalArgumentException(CryptoUtil2.decodeOffsetString("", (short)(KeySource.key() ^ 0xffffe4ba), (short)(KeySource.key() ^ 0xffffab8f)) + ratio);
        } else {
            CameraController2.setRatio(options, ratio);
            return this;
        }
    }

    public ConfigBuilder3 setLimits(final int minWidth, final int minHeight) {
        // Both sizes must lie in the range 1 to 1,000,000 inclusive; (0, 480) fails on width,
        // (640, 1000001) fails on height and (640, 480) passes.
        if (!(minWidth > 0 && minWidth <= 1000_000 &&
                minHeight > 0 && minHeight <= 1000_000)) {
            String prefix = TextTools.decodeLabel("", (short)(KeyProviderB.key() ^ 0xffff9030)) + minWidth;
            // Decode the separator
            short shift = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7411);
            short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x78ed);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                codes[count] = shifter.fromIndex(shifter.toIndex(codePoint) - (count * step ^ shift));
                count++;
            }
            // The message joins the decoded prefix, minWidth, the decoded separator and minHeight.
            throw new IllegalArgumentException(prefix + new String(codes, 0, count) + minHeight);
        } else {
            CameraController2.setMinWidth(options, minWidth);
            CameraController2.setMinHeight(options, minHeight);
            return this;
        }
    }

    public ConfigBuilder3 setMode(final int mode) {
        // Only 0 and 1 are valid modes; any other value throws with the mode appended.
        if (!(mode == 0 || mode == 1)) {
            throw new IllegalArgumentException(CipherReflectionUtil.decodeStringWithOffset("", (short)(KeyProviderB.key() ^ 0xffffe0b8), (short)(KeyProviderB.key() ^ 0xffffa1cf)) + mode);
        } else {
            CameraController2.setMode(options, mode);
            return this;
        }
    }

    public ConfigBuilder3 setEnabled(final boolean enable) {
        CameraController2.setEnabled(options, enable);
        return this;
    }

    /**
     * A null tag throws NullPointerException at tag.equals. A tag that matches neither of the two
     * decoded accepted values is not an error: it is replaced by null after a warning.
     */
    public ConfigBuilder3 setTag(final String tag) {
        // Decode the first accepted tag
        short shift = (short) (SecureRandomSource.getSeedInt() ^ 0x383f);
        short offset = (short) (SecureRandomSource.getSeedInt() ^ 0x3084);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // Each code point's index moves forward by shift, offset and its position before it is
            // mapped back.
            codes[count] = shifter.fromIndex(shift + count + shifter.toIndex(codePoint) + offset);
            count++;
        }
        if (tag.equals(new String(codes, 0, count)) || tag.equals(Utils2.decodeOffset("", (short)(SeedState.getSeed() ^ 0xffffca38)))) {
            // Known tag: keep it
            CameraController2.setTag(options, tag);
        } else {
            // Unknown tag: log a warning and clear it
            String message = String.format(CryptoUtil2.decodeShiftString("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x7460)), tag);
            short logShift = (short) (KeyProviderI.key() ^ 0xffffec43);
            int[] logCodes = new int["".length()];
            CodePointReader logReader = new CodePointReader("");
            int logCount = 0;
            while (logReader.hasNext()) {
                int codePoint = logReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                // The index moves forward by three times logShift plus the position.
                logCodes[logCount] = shifter.fromIndex(logShift + logShift + logShift + logCount + shifter.toIndex(codePoint));
                logCount++;
            }
            Log.w(new String(logCodes, 0, logCount), message);
            CameraController2.setTag(options, null);
        }
        return this;
    }

    /**
     * Each call installs a new ControllerSession on the same options object, so references
     * returned by earlier calls also see the newest session.
     */
    public CameraController2 build() {
        CameraController2.setSession(options, new ControllerSession(Objects.requireNonNull(options), source));
        return options;
    }
}
