/*
 * Serializes a Calendar as a fixed sequence of fields: time zone, time in millis, leniency, first
 * day of week, minimal days in the first week, and Gregorian cutover. read consumes the fields in
 * exactly that order with matching boolean flags, so any change to one side must be mirrored in
 * the other. copy returns a clone.
 */
package app.core;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class CalendarAdapter extends BaseTypeAdapter<Calendar> {
   /**
    * Default cutover in epoch millis. read treats this value as a sign to keep the new calendar's
    * own cutover.
    */
   public static final long GREGORIAN_CUTOVER = -12219292800000L;
   public TimeZoneSerializer timeZoneSerializer = new TimeZoneSerializer();

   @Override
   public void write(AdapterContext writer, JsonWriter2 jsonWriter, Calendar object) {
      this.timeZoneSerializer.write(writer, jsonWriter, object.getTimeZone());
      jsonWriter.writeTimeValue(object.getTimeInMillis(), true);
      jsonWriter.writeLenient(object.isLenient());
      jsonWriter.writeIntValue(object.getFirstDayOfWeek(), true);
      jsonWriter.writeIntValue(object.getMinimalDaysInFirstWeek(), true);
      if (object instanceof GregorianCalendar) {
         GregorianCalendar gregorianCalendar = (GregorianCalendar)object;
         jsonWriter.writeTimeValue(gregorianCalendar.getGregorianChange().getTime(), false);
      } else {
         // Non-Gregorian calendars still write a cutover value so that the field layout stays the
         // same for read.
         jsonWriter.writeTimeValue(-12219292800000L, false);
      }

   }

   @Override
   public Calendar read(AdapterContext reader, JsonReader2 jsonReader, Class<Calendar> type) {
      TimeZone timeZone = (TimeZone)this.timeZoneSerializer.read(reader, jsonReader, TimeZone.class);
      // getInstance also applies the default locale, so the result may not be a GregorianCalendar.
      // The cutover is therefore applied conditionally below.
      Calendar calendar = Calendar.getInstance(timeZone);
      calendar.setTimeInMillis(jsonReader.readLong(true));
      calendar.setLenient(jsonReader.isLenient());
      calendar.setFirstDayOfWeek(jsonReader.readInt(true));
      calendar.setMinimalDaysInFirstWeek(jsonReader.readInt(true));
      long gregorianCutover = jsonReader.readLong(false);
      // Applies the cutover only when it differs from the default and the calendar is Gregorian.
      // Otherwise the value read is dropped.
      if (gregorianCutover != -12219292800000L && calendar instanceof GregorianCalendar) {
         GregorianCalendar gregorianCalendar2 = (GregorianCalendar)calendar;
         gregorianCalendar2.setGregorianChange(new Date(gregorianCutover));
      }

      return calendar;
   }

   @Override
   public Calendar copy(AdapterContext ctx, Calendar value) {
      return (Calendar)value.clone();
   }
}
