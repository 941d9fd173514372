/*
 * Represents an HTTP response status line as a version, a numeric code and a reason phrase. An
 * instance is built either from a response object or by parsing a line of text, and toString turns
 * it back into text. parse checks which version prefix the line starts with, reads a three-digit
 * code at a fixed offset and takes whatever follows one space as the reason. A malformed line
 * raises ProtocolException, with the offending line appended to an error prefix.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;

public final class HttpStatusLine {
  public static final int HTTP_CONTINUE = 100;
  public static final int HTTP_PERMANENT_REDIRECT = 308;
  public static final int HTTP_TEMPORARY_REDIRECT = 307;

  public final HttpVersion version;
  public final int statusCode;
  public final String reasonPhrase;

  public HttpStatusLine(HttpVersion version, int statusCode, String reasonPhrase) {
    this.version = version;
    this.statusCode = statusCode;
    this.reasonPhrase = reasonPhrase;
  }

  public static HttpStatusLine fromResponse(HttpResponse2 response) {
    return new HttpStatusLine(response.protocol(), response.code(), response.message());
  }

  public static HttpStatusLine parse(String statusLine) throws IOException {
    short prefixKey = (short) (StringKey.value() ^ 0x15ad);
    short prefixOffset = (short) (StringKey.value() ^ 0x5216);
    int[] prefixCodes = new int["".length()];
    CodePointReader prefixReader = new CodePointReader("");
    int prefixLength = 0;
    while (prefixReader.hasNext()) {
      int codePoint = prefixReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      prefixCodes[prefixLength] = codec.fromValue(codec.toValue(codePoint) - (prefixKey + prefixLength) + prefixOffset);
      prefixLength++;
    }
    // The prefix text is built code point by code point from a key and offset derived from
    // StringKey; whether the line starts with it decides which of the two layouts below applies.
    boolean hasPrefix = statusLine.startsWith(new String(prefixCodes, 0, prefixLength));

    short messageKey = (short) (StringSeed.value() ^ 0xffff9d2c);
    short messageOffset = (short) (StringSeed.value() ^ 0xfffffc3c);
    int[] messageCodes = new int["".length()];
    CodePointReader messageReader = new CodePointReader("");
    int messageLength = 0;
    while (messageReader.hasNext()) {
      int codePoint = messageReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      messageCodes[messageLength] = codec.fromValue(messageKey + messageLength + codec.toValue(codePoint) + messageOffset);
      messageLength++;
    }
    String errorPrefix = new String(messageCodes, 0, messageLength);

    int codeStart;
    HttpVersion version;
    if (hasPrefix) {
      // In the prefixed layout the line must be at least 9 characters long with a space at index
      // 8. The digit at index 7 is read as the minor version, and only 0 or 1 is accepted.
      if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
        throw new ProtocolException(errorPrefix + statusLine);
      }
      int httpMinorVersion = statusLine.charAt(7) - '0';
      codeStart = 9;
      if (httpMinorVersion == 0) {
        version = HttpVersion.HTTP_1_0;
      } else if (httpMinorVersion == 1) {
        version = HttpVersion.HTTP_1_1;
      } else {
        throw new ProtocolException(errorPrefix + statusLine);
      }
    } else {
      // The other layout is taken as HTTP/1.0 with the code starting at index 4; a line that
      // starts with neither prefix is rejected.
      String fallbackPrefix = StringDecoder.decode("", (short) (StringSalt.value() ^ 0xffff8081));
      if (statusLine.startsWith(fallbackPrefix)) {
        codeStart = 4;
        version = HttpVersion.HTTP_1_0;
      } else {
        throw new ProtocolException(errorPrefix + statusLine);
      }
    }

    // Exactly three characters are parsed as the code. For example, with codeStart 9, a
    // 12-character line holds only the code and gets an empty reason.
    if (statusLine.length() < codeStart + 3) {
      throw new ProtocolException(errorPrefix + statusLine);
    }
    int code;
    try {
      code = Integer.parseInt(statusLine.substring(codeStart, codeStart + 3));
    } catch (NumberFormatException e) {
      throw new ProtocolException(errorPrefix + statusLine);
    }

    String reason = "";
    if (statusLine.length() > codeStart + 3) {
      // Text after the code must be separated by a single space. Everything from codeStart + 4
      // onward, including any further spaces, becomes the reason.
      if (statusLine.charAt(codeStart + 3) != ' ') {
        throw new ProtocolException(errorPrefix + statusLine);
      }
      reason = statusLine.substring(codeStart + 4);
    }

    return new HttpStatusLine(version, code, reason);
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    String versionText;
    // HTTP/1.0 and every other version get their text from two different decoders. The code always
    // follows after a space, and the reason is appended only when it is non-null.
    if (version == HttpVersion.HTTP_1_0) {
      versionText = StringUnscrambler.decode("", (short) (StringKey.value() ^ 0x3b79));
    } else {
      short key = (short) (StringMask.value() ^ 0xffffb358);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec codec = CharCodec.of(codePoint);
        codes[length] = codec.fromValue(key + key + key + length + codec.toValue(codePoint));
        length++;
      }
      versionText = new String(codes, 0, length);
    }
    result.append(versionText);
    result.append(' ').append(statusCode);
    if (reasonPhrase != null) result.append(' ').append(reasonPhrase);
    return result.toString();
  }
}
