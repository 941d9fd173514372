/*
 * Sends HTTP calls described by an ItemDescriptor through a ClientConfig and turns the reply into
 * a Context2. execute builds the request, runs the call and converts the response, in that order.
 * Static helpers build the request's URL, method, body and headers, and copy the status, message,
 * headers and body back out. The client is fixed at construction and shared by every call, and the
 * no-argument constructor supplies one with default timeouts.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class HttpCallFactory implements HttpExecutor {
  /**
   * Builds the default client with a 15000 ms connect timeout and a 20000 ms read timeout.
   */
  public static ClientConfig createDefaultClient() {
    ClientConfig client = new ClientConfig();
    client.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
    client.setReadTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS);
    return client;
  }

  private static final long CONNECT_TIMEOUT = 15000;
  private static final long READ_TIMEOUT = 20000;

  public final ClientConfig client;

  public HttpCallFactory() {
    this(createDefaultClient());
  }

  public HttpCallFactory(ClientConfig client) {
    // Builds the message that goes with the null check on the client, one code point at a time.
    short key = (short) (KeySource.key() ^ 0xffffa824);
    int[] codes = new int["".length()];
    CodePointIterator chars = new CodePointIterator("");
    int count = 0;
    while (chars.hasNext()) {
      int codePoint = chars.next();
      CharTransform transform = CharTransform.forChar(codePoint);
      int code = transform.toCode(codePoint);
      short[] table = XorTable.VALUES;
      codes[count] = transform.fromCode(code - (table[count % table.length] ^ key + count));
      count++;
    }
    Objects.requireNonNull(client, new String(codes, 0, count));
    this.client = client;
  }

  @Override
  public Context2 execute(ItemDescriptor header) throws IOException {
    // Blocks on the call; an IOException from the transport passes straight to the caller.
    return toResponse(client.newCall(buildRequest(header)).execute());
  }


  /**
   * The descriptor's id becomes the URL and its name the method; a null payload gives a request
   * without a body.
   */
  public static HttpRequest buildRequest(ItemDescriptor header) {
    RequestBuilder7 builder =
        new RequestBuilder7()
            .setUrlString(header.getId())
            .setMethod(header.getName(), toSource(header.getPayload()));

    List<Header> headers = header.getChildren();

    int headersSize = headers.size();
    for (int i = 0; i < headersSize; ++i) {
      Header head = headers.get(i);
      String value = head.getValue();
      // A header whose value is null is still sent, with an empty value.
      builder.setHeader(head.getName(), value != null ? value : "");
    }

    return builder.build();
  }

  public static Context2 toResponse(HttpResponse2 response) {
    return new Context2(
        response.request().getOriginalUrl(),
        response.code(),
        response.message(),
        toHeaders(response.headers()),
        toBody(response.exchange()));
  }

  public static RequestBody2 toSource(Payload2 body) {
    if (body == null) {
      return null;
    }
    MediaType3 mediaType = MediaType3.parse(body.getMimeType());
    return new RequestBodyWrapper(mediaType, body);
  }

  public static Body3 toBody(AbstractRecord source) {
    // A response with a content length of 0 yields a null body rather than an adapter.
    if (source.contentLength() == 0L) {
      return null;
    }
    return new StreamBodyAdapter(source);
  }

  public static List<Header> toHeaders(RawResponse headers) {
    // Copies the headers by index, keeping their order and any duplicate names.
    int size = headers.headerCount();
    List<Header> result = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      result.add(new Header(headers.headerName(i), headers.headerValue(i)));
    }
    return result;
  }
}
