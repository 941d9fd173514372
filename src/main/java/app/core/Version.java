/*
 * Version value parsed from text or built from numbers, with an optional patch number and suffix.
 * equals, hashCode and compareTo use only major and minor, so 1.2.3 and 1.2.7-rc count as equal
 * and sort together. toString prints every part present. parse takes the first match of a pattern
 * compiled once when the class loads and reads its groups in order.
 */
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Version implements Comparable<Version> {

    public final int major;
    public final int minor;
    /**
     * Null when not given; toString then omits the patch part.
     */
    public final Integer patch;
    public final String suffix;

    public Version(int major, int minor)
    {
        this.major = major;
        this.minor = minor;
        this.patch = null;
        this.suffix = null;
    }

    public Version(int major, int minor, Integer patch)
    {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.suffix = null;
    }

    public Version(int major, int minor, Integer patch, String suffix)
    {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.suffix = suffix;
    }

    /**
     * Patch and suffix are ignored, matching hashCode and compareTo.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }

        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }

        final Version that = (Version)obj;
        if (this.major != that.major) {
            return false;
        }

        return this.minor == that.minor;
    }

    @Override
    public int hashCode() {
        // Combines only major and minor, so versions equal under equals share a hash; e.g. 1.2
        // gives 33.
        return this.major * 31 + this.minor;
    }

    @Override
    public int compareTo(Version o) {
        int res = Integer.valueOf(this.major).compareTo(Integer.valueOf(o.major));
        // Major decides first and minor only breaks ties, compared numerically, so 1.10 sorts
        // after 1.9.
        return res == 0 ? Integer.valueOf(this.minor).compareTo(Integer.valueOf(o.minor)) : res;
    }

    @Override
    public String toString() {
        // Formats as major.minor, then .patch and -suffix when present, e.g. 2.5.1-beta.
        StringBuffer sb = new StringBuffer();
        sb.append(major);
        sb.append('.');
        sb.append(minor);
        if (patch != null) {
            sb.append('.');
            sb.append(patch);
        }
        if (suffix != null) {
            sb.append('-');
            sb.append(suffix);
        }
        return sb.toString();
    }

    /**
     * Compiled once in the static initializer below; parse reads group 1 as major, 2 as minor, 3
     * as patch and 4 as suffix.
     */
    public static final Pattern pattern;

    static {
        short seed = (short) (RandomSource.nextInt2() ^ 0x3242);
        short offset = (short) (RandomSource.nextInt2() ^ 0x1e39);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            chars[count] = mapper.encode(seed + count + mapper.decode(codePoint) - offset);
            count++;
        }
        pattern = Pattern.compile(new String(chars, 0, count));
    }

    public static Version parse(String expression) {
        // find searches anywhere in expression, so text around the version is allowed.
        Matcher m = pattern.matcher(expression);
        if (m.find()) {
            int major = Integer.parseInt(m.group(1));
            int minor = Integer.parseInt(m.group(2));
            // An absent patch becomes 0, not null, so a parsed version without one prints with a
            // trailing .0.
            Integer patch = m.group(3) != null ? Integer.parseInt(m.group(3)) : 0;
            String suffix = m.group(4);
            return new Version(major, minor, patch, suffix);
        } else {
            short key = (short) (RandomSource.nextInt2() ^ 0x16b0);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                chars[count] = mapper.encode(mapper.decode(codePoint) - (key + key + count));
                count++;
            }
            // The failure message ends with the rejected input.
            throw new IllegalArgumentException(new String(chars, 0, count) + expression);
        }
    }
}
