/*
 * Final step of an HTTP call chain. It sends the request headers and, when allowed, the request
 * body to the chain's stream, then reads the response headers and attaches a response body. Event
 * listener callbacks mark the start and end of each phase. Depending on headers it can also stop
 * the connection from being reused, and it rejects 204 or 205 responses that report a body.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;

public final class CallServerInterceptor implements Requester {
  /**
   * When true, a 101 response gets an empty body instead of one read from the stream.
   */
  public final boolean forWebSocket;

  public CallServerInterceptor(boolean forWebSocket) {
    this.forWebSocket = forWebSocket;
  }

  @Override public Response4 open(Timeouts2 bt) throws IOException {
    RealChain realChain = (RealChain) bt;
    HttpCall2 httpCall = realChain.httpStream();
    StreamAllocation streamAllocation = realChain.streamAllocation();
    RealConnection connection = (RealConnection) realChain.connection();
    Endpoint request = realChain.request();

    // The send time is taken before writing and stored by setTimeoutMs. The time the headers
    // arrive is taken later and stored by setReadTimeoutMs.
    long sentRequestMillis = System.currentTimeMillis();
    realChain.eventListener().callStart(realChain.call());
    httpCall.sendRequest(request);
    realChain.eventListener().requestHeadersStart(realChain.call(), request);

    RequestBuilder10 responseBuilder = null;
    if (HttpMethod.permitsRequestBody(request.method()) && request.body() != null) {
      // Both the header name and the value it is compared to are built at run time. On a
      // case-insensitive match the request is finished and openSink(true) is asked for a response
      // builder before any body is written.
      String headerValue = request.header(AppUtils.decodeString("", (short) (SeedState.getSeed() ^ 0xFFFFC34E)));
      if (CipherReflectionUtil.decodeStringWithKey("", (short) (KeySource.key() ^ 0xFFFFD30C), (short) (KeySource.key() ^ 0xFFFFDC16)).equalsIgnoreCase(headerValue)) {
        httpCall.finish();
        realChain.eventListener().requestHeadersEnd(realChain.call());
        responseBuilder = httpCall.openSink(true);
      }

      // A null builder means the body is sent now. It goes through a CountingSink so that
      // requestBodyEnd can report the exact number of bytes, and the buffered sink is closed
      // before that report.
      if (responseBuilder == null) {
        realChain.eventListener().requestBodyStart(realChain.call());
        long contentLength = request.body().contentLength();
        CountingSink requestBodyOut =
            new CountingSink(httpCall.enqueue(request, contentLength));
        BufferedByteSink bufferedRequestBody = BufferFactory2.buffer(requestBodyOut);

        request.body().writeTo(bufferedRequestBody);
        bufferedRequestBody.close();
        realChain.eventListener()
            .requestBodyEnd(realChain.call(), requestBodyOut.bytesWritten);
      } else if (!connection.isMultiplexed()) {
        // The request body was not sent, so a non-multiplexed connection must not be reused.
        streamAllocation.releaseConnection();
      }
    }

    // Runs on every path, whether or not a body was written, before the response headers are read.
    httpCall.flush();

    // When no builder was obtained above, the end of the headers is reported here and
    // openSink(false) reads the response headers.
    if (responseBuilder == null) {
      realChain.eventListener().requestHeadersEnd(realChain.call());
      responseBuilder = httpCall.openSink(false);
    }

    Response4 response = responseBuilder
        .setMethod(request)
        .setBody(streamAllocation.connection().protocol())
        .setTimeoutMs(sentRequestMillis)
        .setReadTimeoutMs(System.currentTimeMillis())
        .build();
    int code = response.code();
    if (code == 100) {
      // An informational 100 response: read the response that follows it.
      response = httpCall.openSink(false)
          .setMethod(request)
          .setBody(streamAllocation.connection().protocol())
            .setTimeoutMs(sentRequestMillis)
            .setReadTimeoutMs(System.currentTimeMillis())
            .build();

      // Only one 100 response is skipped. A second informational code would be treated as the
      // final response.
      code = response.code();
    }

    realChain.eventListener()
            .responseHeadersEnd(realChain.call(), response);

    if (forWebSocket && code == 101) {
      // Upgrade response: give it an empty, non-null body.
      response = response.newBuilder()
              .setEncoder(ByteCounts.EMPTY_BODY)
          .build();
    } else {
      // Any code other than a WebSocket 101 gets its body from httpCall.execute, so 101 is handled
      // that way when forWebSocket is false.
      response = response.newBuilder()
          .setEncoder(httpCall.execute(response))
          .build();
    }

    // The same run-time-built header name is read from the request carried by the response and
    // from the response itself. A case-insensitive match on either one releases the connection.
    Endpoint headerRequest = response.request();
    short s = (short) (SeedSource.getSeedInt() ^ 0x724F);
    short s1 = (short) (SeedSource.getSeedInt() ^ 0x2F3);
    int[] is = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int i = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      is[i] = codec.fromInt((i * s1 ^ s) + codec.toInt(codePoint));
      i++;
    }
    String headerName = new String(is, 0, i);
    String requestValue = headerRequest.header(headerName);
    short s4 = (short) (RandomSource.nextInt2() ^ 0x1CFD);
    int[] is1 = new int["".length()];
    CodePointReader reader1 = new CodePointReader("");
    int i1 = 0;
    while (reader1.hasNext()) {
      int codePoint = reader1.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      is1[i1] = codec.fromInt(s4 + s4 + i1 + codec.toInt(codePoint));
      i1++;
    }
    String expectedValue = new String(is1, 0, i1);
    if (expectedValue.equalsIgnoreCase(requestValue)
            || expectedValue.equalsIgnoreCase(response.header(headerName))) {
      streamAllocation.releaseConnection();
    }

    // A 204 or 205 whose body reports a length above zero raises a ProtocolException. A length of
    // 0 or -1 passes through.
    if ((code == 204 || code == 205) && response.body().contentLength() > 0) {
      short s6 = (short) (SeedState.getSeed() ^ 0xFFFFC75B);
      short s7 = (short) (SeedState.getSeed() ^ 0xFFFF9BDC);
      int[] is2 = new int["".length()];
      CodePointReader reader2 = new CodePointReader("");
      int i2 = 0;
      while (reader2.hasNext()) {
        int codePoint = reader2.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        is2[i2] = codec.fromInt(codec.toInt(codePoint) - (s6 + i2) - s7);
        i2++;
      }
      String prefix = new String(is2, 0, i2);
      short s8 = (short) (SeedHolder.getSeed() ^ 0xFFFFE47A);
      int[] is3 = new int["".length()];
      CodePointReader reader3 = new CodePointReader("");
      int i3 = 0;
      while (reader3.hasNext()) {
        int codePoint = reader3.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        is3[i3] = codec.fromInt(codec.toInt(codePoint) - (s8 + s8 + s8 + i3));
        i3++;
      }
      // The message joins two run-time-built pieces with the status code and the reported length.
      throw new ProtocolException(
          prefix + code + new String(is3, 0, i3) + response.body().contentLength());
    }

    return response;
  }
}
