/*
 * Converts a Calendar to a JSON object of six integer fields and back: year, month, day of month,
 * hour of day, minute and second. The key names are produced at runtime by code-point decoding
 * routines: once in the static initializer into static fields, and again inline in writeValue and
 * readValue. writeValue writes null for a null calendar and otherwise writes the six fields in a
 * fixed order. readValue accepts the fields in any order and builds a GregorianCalendar from them.
 * Milliseconds and the time zone are not written, so a round trip drops them.
 */
package app.core;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarTypeAdapter extends JsonTypeAdapter<Calendar> {
    /**
     * The six key names, each computed once when the class is initialised.
     */
    public static final String dayOfMonthName;
    public static final String hourOfDayName;
    public static final String minuteName;
    public static final String monthName;
    public static final String secondName;
    public static final String yearName;

    static {
        // Each name comes from a source string and offsets derived from seed values. Some names
        // come from helper decoders, and the rest from inline loops that shift each code point by
        // an index-dependent amount.
        int yearMask = RandomSource.nextInt2() ^ 0x286cfe51;
        yearName = CryptoUtil2.decodeOffsetString("", (short) (KeyProviderI.value() ^ (0x33ddcee ^ 0xfcc24f47)), (short) (KeyProviderI.value() ^ yearMask));
        short monthOffset = (short) (RandomState.getSeed() ^ (0x5242d5f9 ^ 0x5242a638));
        // The array is sized to the source length and monthIndex counts the code points written,
        // so the String is built from the filled part only.
        int[] monthCodePoints = new int["".length()];
        CodePointIterator monthIterator = new CodePointIterator("");
        int monthIndex = 0;
        while (monthIterator.hasNext()) {
            int codePoint = monthIterator.nextCodePoint();
            CharTranscoder transcoder = CharTranscoder.forCodePoint(codePoint);
            // Each code point is decoded, shifted by twice the offset plus its position, and
            // re-encoded.
            monthCodePoints[monthIndex] = transcoder.encode(transcoder.decode(codePoint) - (monthOffset + monthOffset + monthIndex));
            monthIndex++;
        }
        monthName = new String(monthCodePoints, 0, monthIndex);
        int dayMask = KeyProviderI.value() ^ (0x65fd2d80 ^ 0x72c077c1);
        short dayOffset = (short) (SeedState.getSeed() ^ (0x36361b46 ^ 0xc9c9a6ad));
        short dayStep = (short) (SeedState.getSeed() ^ dayMask);
        int[] dayCodePoints = new int["".length()];
        CodePointIterator dayIterator = new CodePointIterator("");
        int dayIndex = 0;
        while (dayIterator.hasNext()) {
            int codePoint = dayIterator.nextCodePoint();
            CharTranscoder transcoder = CharTranscoder.forCodePoint(codePoint);
            // Here the shift is the position times the step, XORed with the offset, so it changes
            // from one character to the next.
            dayCodePoints[dayIndex] = transcoder.encode(transcoder.decode(codePoint) - (dayIndex * dayStep ^ dayOffset));
            dayIndex++;
        }
        dayOfMonthName = new String(dayCodePoints, 0, dayIndex);
        int hourMask = KeySource.key() ^ (0x483b0336 ^ 0xc974e920);
        short hourOffset = (short) (SeedProvider.value() ^ hourMask);
        int[] hourCodePoints = new int["".length()];
        CodePointIterator hourIterator = new CodePointIterator("");
        int hourIndex = 0;
        while (hourIterator.hasNext()) {
            int codePoint = hourIterator.nextCodePoint();
            CharTranscoder transcoder = CharTranscoder.forCodePoint(codePoint);
            // The hour shift XORs the offset with the position.
            hourCodePoints[hourIndex] = transcoder.encode(transcoder.decode(codePoint) - (hourOffset ^ hourIndex));
            hourIndex++;
        }
        hourOfDayName = new String(hourCodePoints, 0, hourIndex);
        minuteName = DecodeHelper.decode("", (short) (SeedState.getSeed() ^ (0x248dd8f7 ^ 0x5c70a9e7 ^ 0x87029944)),
                (short) (SeedState.getSeed() ^ (0x6e00c458 ^ 0x34ec0f1 ^ 0x92b1e46d)));
        short secondOffset = (short) (SeedState.getSeed() ^ (0x75ecee9d ^ 0x6794e50d ^ 0xed87bad8));
        int[] secondCodePoints = new int["".length()];
        CodePointIterator secondIterator = new CodePointIterator("");
        int secondIndex = 0;
        while (secondIterator.hasNext()) {
            int codePoint = secondIterator.nextCodePoint();
            CharTranscoder transcoder = CharTranscoder.forCodePoint(codePoint);
            // The second shift adds the position to a single offset.
            secondCodePoints[secondIndex] = transcoder.encode(transcoder.decode(codePoint) - (secondOffset + secondIndex));
            secondIndex++;
        }
        secondName = new String(secondCodePoints, 0, secondIndex);
    }

    @Override
    public void writeValue(final JsonWriter jsonWriter, final Calendar calendar) throws IOException {
        // A null calendar becomes JSON null, which readValue's NULL branch reads back as null.
        if (calendar == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name(CryptoUtil2.decodeXorString("", (short) (RandomState.getSeed() ^ 0x7a9d)));
        // Field 1 is Calendar.YEAR.
        jsonWriter.value(calendar.get(1));
        short monthOffset = (short) (RandomState.getSeed() ^ 0x7797);
        short monthShift = (short) (RandomState.getSeed() ^ 0x3842);
        int[] monthCodePoints = new int["".length()];
        CodePointIterator monthIterator = new CodePointIterator("");
        int monthIndex = 0;
        while (monthIterator.hasNext()) {
            int codePoint = monthIterator.nextCodePoint();
            CharTranscoder transcoder = CharTranscoder.forCodePoint(codePoint);
            monthCodePoints[monthIndex] = transcoder.encode(transcoder.decode(codePoint) - (monthOffset + monthIndex) + monthShift);
            monthIndex++;
        }
        jsonWriter.name(new String(monthCodePoints, 0, monthIndex));
        // Field 2 is Calendar.MONTH, which is zero-based (January is 0). readValue passes it
        // unchanged to GregorianCalendar, which also expects zero-based months.
        jsonWriter.value(calendar.get(2));
        jsonWriter.name(TextDecoder.decodeSum("", (short) (SeedState.getSeed() ^ 0xffffd07c),
                (short) (SeedState.getSeed() ^ 0xffff870f)));
        // Field 5 is Calendar.DAY_OF_MONTH.
        jsonWriter.value(calendar.get(5));
        jsonWriter.name(TextDecoder.decodeOffset("", (short) (RandomSource.nextInt2() ^ 0x55fd)));
        // Field 11 is Calendar.HOUR_OF_DAY, on the 24-hour clock.
        jsonWriter.value(calendar.get(11));
        jsonWriter.name(CryptoUtil2.decodeShiftString("", (short) (KeyProviderI.value() ^ 0xffff8288)));
        // Field 12 is Calendar.MINUTE.
        jsonWriter.value(calendar.get(12));
        jsonWriter.name(AppUtils.decodeStringOffset("", (short) (KeyProviderI.value() ^ 0xffff86b9)));
        // Field 13 is Calendar.SECOND.
        jsonWriter.value(calendar.get(13));
        jsonWriter.endObject();
    }

    @Override
    public Calendar readValue(final JsonReader3 jsonReader) throws IOException {
        // The null token is consumed so that the reader stays positioned correctly for the caller.
        if (jsonReader.peek() == JsonToken2.NULL) {
            jsonReader.nextNull();
            return null;
        }
        jsonReader.beginObject();
        // Missing fields stay 0. With the calendar's lenient default, an object holding only year
        // 2020 gives month 0 and day 0, which rolls back to 31 December 2019.
        int year = 0;
        int month = 0;
        int dayOfMonth = 0;
        int hourOfDay = 0;
        int minute = 0;
        int second = 0;
        // Each entry's value is read as an int before its name is matched. An unmatched name
        // therefore has its value consumed and dropped, and a repeated name overwrites the earlier
        // value.
        while (jsonReader.peek() != JsonToken2.END_OBJECT) {
            final String nextName = jsonReader.nextName();
            final int value = jsonReader.nextInt();
            // Names are checked in a fixed order, and each match ends with continue so the
            // remaining keys are not decoded for that entry.
            if (AppUtils.decodeString("", (short) (RandomState.getSeed() ^ 0x7484)).equals(nextName)) {
                year = value;
                continue;
            }
            short monthOffset = (short) (SeedState.getSeed() ^ 0xfffff5b0);
            short monthStep = (short) (SeedState.getSeed() ^ 0xffffb2d1);
            int[] monthCodePoints = new int["".length()];
            CodePointIterator monthIterator = new CodePointIterator("");
            int monthIndex = 0;
            while (monthIterator.hasNext()) {
                int codePoint = monthIterator.nextCodePoint();
                CharTranscoder transcoder = CharTranscoder.forCodePoint(codePoint);
                int decoded = transcoder.decode(codePoint);
                short[] table = KeyTable.values;
                monthCodePoints[monthIndex] = transcoder.encode((table[monthIndex % table.length] ^ monthOffset + monthOffset + monthIndex * monthStep) + decoded);
                monthIndex++;
            }
            // The month key is rebuilt for every entry that is not the year, using a table-based
            // shift.
            if (new String(monthCodePoints, 0, monthIndex).equals(nextName)) {
                month = value;
                continue;
            }
            short dayOffset = (short) (RandomState.getSeed() ^ 0x748f);
            short dayStep = (short) (RandomState.getSeed() ^ 0x2bb8);
            int[] dayCodePoints = new int["".length()];
            CodePointIterator dayIterator = new CodePointIterator("");
            int dayIndex = 0;
            while (dayIterator.hasNext()) {
                int codePoint = dayIterator.nextCodePoint();
                CharTranscoder transcoder = CharTranscoder.forCodePoint(codePoint);
                dayCodePoints[dayIndex] = transcoder.encode((dayIndex * dayStep ^ dayOffset) + transcoder.decode(codePoint));
                dayIndex++;
            }
            if (new String(dayCodePoints, 0, dayIndex).equals(nextName)) {
                dayOfMonth = value;
                continue;
            }
            short hourOffset = (short) (RandomState.getSeed() ^ 0x49c);
            int[] hourCodePoints = new int["".length()];
            CodePointIterator hourIterator = new CodePointIterator("");
            int hourIndex = 0;
            while (hourIterator.hasNext()) {
                int codePoint = hourIterator.nextCodePoint();
                CharTranscoder transcoder = CharTranscoder.forCodePoint(codePoint);
                hourCodePoints[hourIndex] = transcoder.encode(hourOffset + hourOffset + hourIndex + transcoder.decode(codePoint));
                hourIndex++;
            }
            if (new String(hourCodePoints, 0, hourIndex).equals(nextName)) {
                hourOfDay = value;
                continue;
            }
            if (XorDecoder.decode("", (short) (KeyProviderB.value() ^ 0xffffc13f), (short) (KeyProviderB.value() ^ 0xffffb5a8)).equals(nextName)) {
                minute = value;
                continue;
            }
            short secondOffset = (short) (RandomSource.nextInt2() ^ 0x6f97);
            int[] secondCodePoints = new int["".length()];
            CodePointIterator secondIterator = new CodePointIterator("");
            int secondIndex = 0;
            while (secondIterator.hasNext()) {
                int codePoint = secondIterator.nextCodePoint();
                CharTranscoder transcoder = CharTranscoder.forCodePoint(codePoint);
                secondCodePoints[secondIndex] = transcoder.encode(transcoder.decode(codePoint) - (secondOffset + secondOffset + secondOffset + secondIndex));
                secondIndex++;
            }
            // This is the last check, so no continue is needed after it.
            if (new String(secondCodePoints, 0, secondIndex).equals(nextName)) {
                second = value;
            }
        }
        jsonReader.endObject();
        // Builds the calendar from the collected fields in the default time zone, with
        // milliseconds left at zero.
        return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
    }
}
