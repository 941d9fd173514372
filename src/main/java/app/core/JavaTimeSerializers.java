/*
 * Registers one adapter per java.time type on an AdapterContext, each only when ReflectUtils
 * reports that a class name built at run time exists. The checks are independent and run in a
 * fixed order. A name that fails to resolve skips only its own type, and the rest still register.
 */
package app.core;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.MonthDay;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.Period;
import java.time.Year;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * A set of serializers for dates and times in the java.time package.
 */
public final class JavaTimeSerializers {

  public static void addDefaultSerializers(final AdapterContext context) {
    // each type is only registered when its class name resolves
    short durationKey = (short) (KeyProviderB.nextInt() ^ 0xffffa95c);
    // Key and step are each taken from KeyProviderB and XORed with their own fixed mask.
    short durationStep = (short) (KeyProviderB.nextInt() ^ 0xffffcd30);
    int[] durationChars = new int["".length()];
    CharCursor durationCursor = new CharCursor("");
    int durationLength = 0;
    // The array is sized to the source text, and each pass stores one code, so durationLength ends
    // equal to that length.
    while (durationCursor.hasNext()) {
      int ch = durationCursor.next();
      CharShifter shifter = CharShifter.forChar(ch);
      // Multiplication binds before XOR: with key 3 and step 2, index 4 adds (8 XOR 3) = 11 to the
      // code from toCode.
      durationChars[durationLength] = shifter.fromCode((durationLength * durationStep ^ durationKey) + shifter.toCode(ch));
      durationLength++;
    }
    final String DURATION_TYPE_NAME = new String(durationChars, 0, durationLength);
    // Registration depends on this check alone; like every adapter below, this one is built with a
    // null argument.
    if (ReflectUtils.classExists(DURATION_TYPE_NAME)) {
      context.registerAdapter(Duration.class, new DurationAdapter(null));
    }

    // Here the name comes from a helper call rather than an inline loop; the registration step is
    // the same.
    final String INSTANT_TYPE_NAME = ReflectionUtil.decodeString("", (short) (KeySource.key() ^ 0xffffca6b));
    if (ReflectUtils.classExists(INSTANT_TYPE_NAME)) {
      context.registerAdapter(Instant.class, new InstantAdapter(null));
    }

    short localDateKey = (short) (KeyProviderI.nextInt() ^ 0xffffbb93);
    short localDateStep = (short) (KeyProviderI.nextInt() ^ 0xffffcfc8);
    int[] localDateChars = new int["".length()];
    CharCursor localDateCursor = new CharCursor("");
    int localDateLength = 0;
    while (localDateCursor.hasNext()) {
      int ch = localDateCursor.next();
      CharShifter shifter = CharShifter.forChar(ch);
      // The code is lowered by key plus index plus step, so each later character shifts down by
      // one more.
      localDateChars[localDateLength] = shifter.fromCode(shifter.toCode(ch) - (localDateKey + localDateLength) - localDateStep);
      localDateLength++;
    }
    final String LOCAL_DATE_TYPE_NAME = new String(localDateChars, 0, localDateLength);
    if (ReflectUtils.classExists(LOCAL_DATE_TYPE_NAME)) {
      context.registerAdapter(LocalDate.class, new LocalDateAdapterHelper(null));
    }

    short localTimeKey = (short) (SecureRandomSource.getSeedInt() ^ 0x3958);
    int[] localTimeChars = new int["".length()];
    CharCursor localTimeCursor = new CharCursor("");
    int localTimeLength = 0;
    while (localTimeCursor.hasNext()) {
      int ch = localTimeCursor.next();
      CharShifter shifter = CharShifter.forChar(ch);
      // One key only: the code is lowered by three times the key plus the index.
      localTimeChars[localTimeLength] = shifter.fromCode(shifter.toCode(ch) - (localTimeKey + localTimeKey + localTimeKey + localTimeLength));
      localTimeLength++;
    }
    final String LOCAL_TIME_TYPE_NAME = new String(localTimeChars, 0, localTimeLength);
    if (ReflectUtils.classExists(LOCAL_TIME_TYPE_NAME)) {
      context.registerAdapter(LocalTime.class, new LocalTimeAdapterHelper(null));
    }

    final String LOCAL_DATE_TIME_TYPE_NAME = CryptoUtil2.decodeXorString("", (short) (RandomState.getSeed() ^ 0x5dfa));
    if (ReflectUtils.classExists(LOCAL_DATE_TIME_TYPE_NAME)) {
      context.registerAdapter(LocalDateTime.class, new LocalDateTimeAdapter(null));
    }

    short zoneOffsetKey = (short) (RandomState.getSeed() ^ 0x793f);
    short zoneOffsetStep = (short) (RandomState.getSeed() ^ 0x6e19);
    int[] zoneOffsetChars = new int["".length()];
    CharCursor zoneOffsetCursor = new CharCursor("");
    int zoneOffsetLength = 0;
    while (zoneOffsetCursor.hasNext()) {
      int ch = zoneOffsetCursor.next();
      CharShifter shifter = CharShifter.forChar(ch);
      // The code is lowered by key plus index, and then the step is added back rather than
      // subtracted.
      zoneOffsetChars[zoneOffsetLength] = shifter.fromCode(shifter.toCode(ch) - (zoneOffsetKey + zoneOffsetLength) + zoneOffsetStep);
      zoneOffsetLength++;
    }
    final String ZONE_OFFSET_TYPE_NAME = new String(zoneOffsetChars, 0, zoneOffsetLength);
    if (ReflectUtils.classExists(ZONE_OFFSET_TYPE_NAME)) {
      context.registerAdapter(ZoneOffset.class, new ZoneOffsetAdapter(null));
    }

    // This helper takes two masked values, both from SecureRandomSource.
    final String ZONE_ID_TYPE_NAME = Utils2.decodeOffsetReverse("", (short) (SecureRandomSource.getSeedInt() ^ 0x6cde), (short) (SecureRandomSource.getSeedInt() ^ 0x4ce4));
    if (ReflectUtils.classExists(ZONE_ID_TYPE_NAME)) {
      context.registerAdapter(ZoneId.class, new ZoneIdAdapter(null));
    }

    final String OFFSET_TIME_TYPE_NAME = Utils2.decodeString("", (short) (RandomSource.nextInt2() ^ 0x53b2));
    if (ReflectUtils.classExists(OFFSET_TIME_TYPE_NAME)) {
      context.registerAdapter(OffsetTime.class, new OffsetTimeAdapter(null));
    }

    short offsetDateTimeKey = (short) (KeyProviderB.nextInt() ^ 0xfffffa69);
    int[] offsetDateTimeChars = new int["".length()];
    CharCursor offsetDateTimeCursor = new CharCursor("");
    int offsetDateTimeLength = 0;
    while (offsetDateTimeCursor.hasNext()) {
      int ch = offsetDateTimeCursor.next();
      CharShifter shifter = CharShifter.forChar(ch);
      // The code is raised by key plus index. For example, with key 5 the character at index 2
      // with code 100 becomes 107.
      offsetDateTimeChars[offsetDateTimeLength] = shifter.fromCode(offsetDateTimeKey + offsetDateTimeLength + shifter.toCode(ch));
      offsetDateTimeLength++;
    }
    final String OFFSET_DATE_TIME_TYPE_NAME = new String(offsetDateTimeChars, 0, offsetDateTimeLength);
    if (ReflectUtils.classExists(OFFSET_DATE_TIME_TYPE_NAME)) {
      context.registerAdapter(OffsetDateTime.class, new OffsetDateTimeAdapter(null));
    }

    short zonedDateTimeKey = (short) (KeyProviderB.nextInt() ^ 0xffffc4c9);
    int[] zonedDateTimeChars = new int["".length()];
    CharCursor zonedDateTimeCursor = new CharCursor("");
    int zonedDateTimeLength = 0;
    while (zonedDateTimeCursor.hasNext()) {
      int ch = zonedDateTimeCursor.next();
      CharShifter shifter = CharShifter.forChar(ch);
      // The code is raised by three times the key plus the index.
      zonedDateTimeChars[zonedDateTimeLength] = shifter.fromCode(zonedDateTimeKey + zonedDateTimeKey + zonedDateTimeKey + zonedDateTimeLength + shifter.toCode(ch));
      zonedDateTimeLength++;
    }
    final String ZONED_DATE_TIME_TYPE_NAME = new String(zonedDateTimeChars, 0, zonedDateTimeLength);
    if (ReflectUtils.classExists(ZONED_DATE_TIME_TYPE_NAME)) {
      context.registerAdapter(ZonedDateTime.class, new ZonedDateTimeAdapter(null));
    }

    short yearKey = (short) (KeyProviderB.nextInt() ^ 0xffffe470);
    short yearStep = (short) (KeyProviderB.nextInt() ^ 0xffff8941);
    int[] yearChars = new int["".length()];
    CharCursor yearCursor = new CharCursor("");
    int yearLength = 0;
    while (yearCursor.hasNext()) {
      int ch = yearCursor.next();
      CharShifter shifter = CharShifter.forChar(ch);
      // The code gets key plus index added and the step subtracted.
      yearChars[yearLength] = shifter.fromCode(yearKey + yearLength + shifter.toCode(ch) - yearStep);
      yearLength++;
    }
    final String YEAR_TYPE_NAME = new String(yearChars, 0, yearLength);
    if (ReflectUtils.classExists(YEAR_TYPE_NAME)) {
      context.registerAdapter(Year.class, new YearAdapter(null));
    }

    // The last three names come from helper calls; each check still guards only its own adapter.
    final String YEAR_MONTH_TYPE_NAME = CryptoUtils11.decodeOffsetReverse("", (short) (KeyProviderB.nextInt() ^ 0xffff93c6));
    if (ReflectUtils.classExists(YEAR_MONTH_TYPE_NAME)) {
      context.registerAdapter(YearMonth.class, new YearMonthAdapter(null));
    }

    final String MONTH_DAY_TYPE_NAME = TextTools.decodeOffsetReverse("", (short) (SecureRandomSource.getSeedInt() ^ 0x3b4f), (short) (SecureRandomSource.getSeedInt() ^ 0x1dec));
    if (ReflectUtils.classExists(MONTH_DAY_TYPE_NAME)) {
      context.registerAdapter(MonthDay.class, new MonthDayAdapter(null));
    }

    final String PERIOD_TYPE_NAME = KeyUtil.decode("", (short) (KeySource.key() ^ 0xffff8f4a));
    if (ReflectUtils.classExists(PERIOD_TYPE_NAME)) {
      context.registerAdapter(Period.class, new PeriodAdapter(null));
    }
  }
}
