/*
 * Stores a geographic point with an optional altitude and query, and renders it as a URI string or
 * as display text. Both forms append latitude and then longitude, add altitude only when it is
 * positive, and add the query only when it is non-null. The scheme, separator and query text are
 * rebuilt from keyed strings on every call.
 */
package app.core;

public final class GeoUri extends BaseRecord {

  public final double latitude;
  public final double longitude;
  public final double altitude;
  public final String query;

  public GeoUri(double latitude,
                double longitude,
                double altitude,
                String query) {
    super(Delimiters.GEO);
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
    this.query = query;
  }

  public String toUriString() {
    StringBuilder result = new StringBuilder();
    result.append(TextTools.decodeWithKeys("", (short) (KeySource.key() ^ 0xfffffafe), (short) (KeySource.key() ^ 0xffffd194)));
    result.append(latitude);
    result.append(',');
    result.append(longitude);
    // An altitude of zero or below is treated as absent, so a point at 0.0 m and one at -5.0 m
    // give the same string as a point with no altitude.
    if (altitude > 0.0) {
      result.append(',');
      result.append(altitude);
    }
    if (query != null) {
      result.append('?');
      result.append(query);
    }
    return result.toString();
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  /**
   * @return altitude in meters
   */
  public double getAltitude() {
    return altitude;
  }

  public String getQuery() {
    return query;
  }

  @Override
  public String getDisplayText() {
    StringBuilder result = new StringBuilder(20);
    result.append(latitude);
    short separatorKey = (short) (KeySource.key() ^ 0xfffff3dd);
    short separatorStep = (short) (KeySource.key() ^ 0xffff8dbd);
    // Each code point is shifted by (index * separatorStep XOR separatorKey) through its
    // CharCodec; the array is sized to the literal, so it holds every code point read from it.
    int[] separatorChars = new int["".length()];
    CodePointReader separatorReader = new CodePointReader("");
    int separatorLength = 0;
    while (separatorReader.hasNext()) {
      int codePoint = separatorReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      separatorChars[separatorLength] = codec.fromValue((separatorLength * separatorStep ^ separatorKey) + codec.toValue(codePoint));
      separatorLength++;
    }
    String separator = new String(separatorChars, 0, separatorLength);
    result.append(separator);
    result.append(longitude);
    if (altitude > 0.0) {
      // The same separator goes before the altitude, and 'm' marks the value as meters.
      result.append(separator);
      result.append(altitude);
      result.append('m');
    }
    if (query != null) {
      // The text before the query uses a key from SecureRandomSource, and the query is closed with
      // ')'.
      short queryKey = (short) (SecureRandomSource.getSeedInt() ^ 0x209d);
      int[] queryChars = new int["".length()];
      CodePointReader queryReader = new CodePointReader("");
      int queryLength = 0;
      while (queryReader.hasNext()) {
        int codePoint = queryReader.next();
        CharCodec codec = CharCodec.of(codePoint);
        queryChars[queryLength] = codec.fromValue(queryKey + queryKey + queryLength + codec.toValue(codePoint));
        queryLength++;
      }
      result.append(new String(queryChars, 0, queryLength));
      result.append(query);
      result.append(')');
    }
    return result.toString();
  }

}
