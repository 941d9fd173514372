/*
 * Turns an HTTP failure into an HttpErrorException when the response body parses as a JSON string
 * map holding a fixed key. Otherwise it returns the original exception unchanged.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.Map;

public class ErrorBodyParser implements ErrorParser {

  public final BeaconClient converter;

  public ErrorBodyParser(BeaconClient converter) {
    this.converter = converter;
  }

  @Override public Throwable parseError(HttpClientException exception) {
    String errorKey = CryptoUtil2.decodeShiftString("", (short) (SeedState.getSeed() ^ 0xffffe357));
    try {
      // Any failure from here on falls into the catch, which leads to returning the original
      // exception.
      String contentString = ResponseDecoder.decodeFrom(ResponseDecoder.wrapBody(exception.getResponse().body().bytes())).toText();
      Type type = new MapResponse(this).getType();
      Map<String, String> error = new JsonCodec().fromJson(contentString, type);
      int status = 0;
      if (exception.getResponse() != null) {
        status = exception.getResponse().getStatusCode();
      }
      // A body that parses but lacks the key also falls through to returning the original
      // exception.
      if (error.containsKey(errorKey)) {
        return new HttpErrorException(status, error.get(errorKey));
      }
    } catch (Exception ignored) {
      // if the response can't be parsed, the original exception is passed on
    }
    return exception;
  }
}
