/*
 * Parses a text packet as a geographic URI with latitude, longitude, an optional altitude and an
 * optional query. The pattern must match the whole text. The parser returns null instead of
 * throwing for any mismatch, for an out-of-range or negative number, or for unparsable digits.
 */
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GeoUriParser extends TextParser {
   /**
    * Flag 2 is Pattern.CASE_INSENSITIVE, so the scheme and other letters match in either case.
    */
   public static final Pattern GEO_PATTERN = Pattern.compile(
      Utils2.decodeTriple("", (short)(SecureRandomSource.getSeedInt() ^ 0x6e8c)), 2
   );

   @Override
   public GeoUri parse(DataPacket packet) {
      String text = TextParser.extractText(packet);
      Matcher matcher = GEO_PATTERN.matcher(text);
      if (!matcher.matches()) {
         return null;
      }

      // The query group may be null, and it is passed through to GeoUri as it is.
      String query = matcher.group(4);
      double latitude;
      double longitude;
      double altitude;
      try {
         latitude = Double.parseDouble(matcher.group(1));
         // Latitude must lie in [-90, 90] and longitude in [-180, 180], both ends included; 90.5,
         // for example, gives null.
         if (latitude > 90.0D || latitude < -90.0D) {
            return null;
         }

         longitude = Double.parseDouble(matcher.group(2));
         if (longitude > 180.0D || longitude < -180.0D) {
            return null;
         }

         String altitudeText = matcher.group(3);
         // A missing altitude defaults to 0; a given one must not be negative, though 0 is
         // accepted.
         altitude = 0.0D;
         if (altitudeText != null) {
            altitude = Double.parseDouble(matcher.group(3));
            if (altitude < 0.0D) {
               return null;
            }
         }
      } catch (NumberFormatException e) {
         return null;
      }

      return new GeoUri(latitude, longitude, altitude, query);
   }
}
