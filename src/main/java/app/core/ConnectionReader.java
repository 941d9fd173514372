/*
 * Runs one HTTP call as a named task, with the request's original URL as the thread-name argument.
 * execute obtains the response from the connection and hands it to the callback, or reports a
 * failure if the connection was canceled or the response could not be read. Whatever happens, the
 * client's dispatcher is told this task finished. The accessors expose the request, its host, its
 * owner object and the connection, and close cancels the connection.
 */
package app.core;

import java.io.IOException;
import java.util.logging.Level;

public final class ConnectionReader extends NamedThreadTask {
  public final WriteCallbackAdapter connection;
  public final CallListener callback;

  public ConnectionReader(WriteCallbackAdapter connection, CallListener callback) {
    // The URL is the single format argument for the task's name.
    super(buildNameFormat(), new Object[] {connection.request.getOriginalUrl()});
    this.connection = connection;
    this.callback = callback;
  }

  private static String buildNameFormat() {
    short seed = (short)(RandomState.getSeed() ^ 0x1081);
    int[] decoded = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int i = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharShift shift = CharShift.of(codePoint);
      int offset = shift.offsetOf(codePoint);
      short[] table = ShiftTable.VALUES;
      decoded[i] = shift.charFrom((table[i % table.length] ^ seed + seed + i) + offset);
      i++;
    }
    return new String(decoded, 0, i);
  }

  public String getHost2() {
    return connection.request.toUrl().getHost();
  }

  public HttpRequest getRequest() {
    return connection.request;
  }

  public Object getPayload() {
    return connection.request.getOwner();
  }

  public void close() {
    connection.cancel();
  }

  public WriteCallbackAdapter getConnection() {
    return connection;
  }

  @Override
  public void execute() {
    // stays true once the response was obtained, so later failures are only logged
    boolean complete = true;
    try {
      HttpResponse2 response;
      try {
        response = connection.getResponse();
      } catch (IOException e) {
        // Marks that the failure came from getResponse itself, so the catch below reports it to
        // the callback instead of only logging it.
        complete = false;
        throw e;
      }
      // A canceled connection counts as a failure even if a response arrived; the callback gets an
      // IOException rather than the response.
      if (connection.canceled) {
        short seed = (short)(KeyProviderI.getKey() ^ 0xffffc5b5);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharShift shift = CharShift.of(codePoint);
          decoded[i] = shift.charFrom(seed + i + shift.offsetOf(codePoint));
          i++;
        }
        callback.onFailure(connection.request, new IOException(new String(decoded, 0, i)));
      } else {
        callback.onResponse(response);
      }

    } catch (IOException ioex) {
      // An IOException after the response was obtained, such as one thrown from the callback, is
      // only logged, so the callback is not notified a second time.
      if (complete) {
        ConnectionBridge.logger.log(
            Level.INFO, Utils2.decodeShifted("", (short)(RandomState.getSeed() ^ 0x4d52)) + connection.toLoggableString(), ioex);
      } else {
        // The failure carries a request rebuilt from the original request, not connection.request.
        callback.onFailure(connection.originalRequest.buildRequest(), ioex);
      }
    } finally {
      // In finally so the dispatcher hears about every run, including one ended by a runtime
      // exception.
      connection.getClient().dispatcher().finished(this);
    }
  }
}
