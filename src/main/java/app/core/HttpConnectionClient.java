package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpConnectionClient implements RequestExecutor {

  public static final int CHUNK_SIZE = 4096;

  @Override
  public Response execute(RecordEntry request) throws IOException {
    HttpURLConnection connection = openConnection2(request);

    configureRequest(connection, request);

    return readResponse(connection);
  }

  public HttpURLConnection openConnection2(RecordEntry request) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(request.getName()).openConnection();
    connection.setConnectTimeout(15000);
    connection.setReadTimeout(20000);
    return connection;
  }

  /** Applies the given {@link RecordEntry} to the [HttpURLConnection]. */
  public void configureRequest(HttpURLConnection connection, RecordEntry request)
      throws IOException {

    // Initialize HttpURLConnection.
    String requestMethod = request.getId();
    connection.setRequestMethod(requestMethod);
    connection.setDoInput(true);

    // Set headers.
    for (Header header : request.getItems()) {
      connection.addRequestProperty(header.getName(), header.getValue());
    }

    // Set body, if present.
    ContentSource body = request.getConfig();
    if (body != null) {
      // Set headers.
      connection.setDoOutput(true);
      String bodyContentType = body.getName();
      String str_1 = "";
      connection.addRequestProperty(str_1, bodyContentType);

      long contentLength = body.getLength();
      String str_3 = "";
      if (contentLength != -1) {
        // Have content length, set fixed length streaming mode.
        connection.setFixedLengthStreamingMode((int) contentLength);
        connection.addRequestProperty(str_3, String.valueOf(contentLength));
      } else {
        // Unknown content length. Have to use chunked streaming mode.
        connection.setChunkedStreamingMode(CHUNK_SIZE);
      }

      // Pour request's body into output stream.
      body.writeTo(connection.getOutputStream());
    }
  }

  /** Reads a response off the wire from an active URL connection. */
  public Response readResponse(HttpURLConnection connection) throws IOException {
    int responseCode = connection.getResponseCode();
    String responseMessage = connection.getResponseMessage();

    if (responseMessage == null) {
      responseMessage = "";
    }
    List<Header> headerList = new ArrayList<Header>();
    for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
      String key = header.getKey();
      for (String value : header.getValue()) {
        headerList.add(new Header(key, value));
      }
    }

    String contentType = connection.getContentType();
    int contentLength = connection.getContentLength();

    // Use the error stream if the status code is an error.
    InputStream body = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
    HttpResponseBody responseBody = new HttpResponseBody(contentType, contentLength, body, null);

    return new Response(
        connection.getURL().toString(), responseCode, responseMessage, headerList, responseBody);
  }
}
