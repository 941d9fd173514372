/*
 * Converts Date values to and from JSON primitive strings. Serialization always uses
 * primaryFormat. Deserialization tries secondaryFormat, then primaryFormat, then utcFormat, and
 * converts the result to Date, Timestamp or java.sql.Date according to the requested type. Each
 * constructor pairs a US-locale primary format with a default-locale secondary format of the same
 * style or pattern.
 */
package app.core;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateAdapter2 implements TypeSerializer<Date>, Serializer3<Date> {
    public final DateFormat primaryFormat;
    public final DateFormat secondaryFormat;
    public final DateFormat utcFormat;

    public DateAdapter2() {
        // Medium date and medium time style is used when no style is given.
        this(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US),
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM));
    }

    public DateAdapter2(String pattern) {
        this(new SimpleDateFormat(pattern, Locale.US), new SimpleDateFormat(pattern));
    }

    public DateAdapter2(int style) {
        this(DateFormat.getDateInstance(style, Locale.US), DateFormat.getDateInstance(style));
    }

    public DateAdapter2(int dateStyle, int timeStyle) {
        this(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US),
                DateFormat.getDateTimeInstance(dateStyle, timeStyle));
    }

    public DateAdapter2(DateFormat primary, DateFormat secondary) {
        this.primaryFormat = primary;
        this.secondaryFormat = secondary;
        // Pattern and time-zone id are decoded at construction, so this third format parses in a
        // fixed zone instead of the default one.
        this.utcFormat = new SimpleDateFormat(TextTools.decodePair("", (short) (KeyProviderI.getKey() ^ 0xffffbf1e), (short) (KeyProviderI.getKey() ^ 0xffffee99)), Locale.US);
        this.utcFormat.setTimeZone(TimeZone.getTimeZone(Utils2.decodeTriple("", (short) (RandomSource2.getFallbackInt() ^ 0x5149))));
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, AdapterFactory2 context) {
        // DateFormat keeps internal state during format and parse, so every call on any of the
        // three formats holds the one lock, secondaryFormat.
        synchronized (secondaryFormat) {
            String dateFormatAsString = primaryFormat.format(src);
            return new PrimitiveValue(dateFormatAsString);
        }
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializer ctx) throws JsonParseException {
        // A JSON null, object or array is rejected before any parsing is attempted.
        if (!(json instanceof PrimitiveValue)) {
            throw new JsonParseException(CipherReflectionUtil.decodeStringWithOffset("", (short) (KeyProviderB.getKey() ^ 0xffff9312), (short) (KeyProviderB.getKey() ^ 0xffff9d36)));
        }
        Date date = parseDate(json);
        // Types are compared by identity, so a subclass or a parameterized Type ends in
        // IllegalArgumentException.
        if (typeOfT == Date.class) {
            return date;
        } else if (typeOfT == Timestamp.class) {
            return new Timestamp(date.getTime());
        } else if (typeOfT == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        } else {
            throw new IllegalArgumentException(
                    this.getClass()
                            + CryptoUtil2.decodeXorString("", (short) (SecureRandomSource.getSeedInt() ^ 0x6211))
                            + typeOfT);
        }
    }

    private Date parseDate(JsonElement json) {
        synchronized (secondaryFormat) {
            try {
                // Earlier ParseExceptions are discarded, and only the last format's failure
                // propagates, wrapped as JsonWrapException with the input text.
                return secondaryFormat.parse(json.getAsString());
            } catch (ParseException ignored) {
            }
            try {
                return primaryFormat.parse(json.getAsString());
            } catch (ParseException ignored) {
            }
            try {
                return utcFormat.parse(json.getAsString());
            } catch (ParseException e) {
                throw new JsonWrapException(json.getAsString(), e);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        short base = (short) (RandomSource.nextInt2() ^ 0x2f14);
        short offset = (short) (RandomSource.nextInt2() ^ 0x1bd8);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTranslator translator = CharTranslator.of(codePoint);
            // Each code point's index is raised by base + offset + position.
            codes[i] = translator.fromIndex(base + i + translator.toIndex(codePoint) + offset);
            i++;
        }
        builder.append(new String(codes, 0, i));
        // Result is the decoded label followed by the secondary format's simple class name in
        // parentheses, e.g. label(SimpleDateFormat).
        builder.append('(').append(secondaryFormat.getClass().getSimpleName()).append(')');
        return builder.toString();
    }
}
