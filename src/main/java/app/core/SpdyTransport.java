/*
 * An HttpCodec that carries an HTTP exchange over one SPDY/3 or HTTP/2 stream taken from the
 * connection. writeRequestBody creates that stream from header pairs built by buildRequestHeaders,
 * and the other codec methods read or write through it. parseResponseHeaders turns the returned
 * pairs into a response builder. Both header paths drop names listed for the active protocol, and
 * any version other than SPDY_3 or HTTP_2 raises AssertionError.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Encode requests and responses using SPDY/3 or HTTP/2. */
public final class SpdyTransport implements HttpCodec {
  /**
   * Five encoded names that isProtocolHeader filters out under SPDY_3.
   */
  public static final List<ByteRange> spdy3ExcludedHeaders;

  /**
   * Eight encoded names that isProtocolHeader filters out under HTTP_2. Five of them are the same
   * names used for SPDY_3, and three are built only here.
   */
  public static final List<ByteRange> http2ExcludedHeaders;

  static {
    ByteRange[] spdy3Names = new ByteRange[5];
    short key = (short) (SeedState.getSeed() ^ 0xffffbf6c);
    int[] chars = new int["".length()];
    // Rebuild the header name one code point at a time.
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharShifter shifter = CharShifter.forCodePoint(codePoint);
      chars[count] = shifter.fromValue(key + key + key + count + shifter.toValue(codePoint));
      count++;
    }
    String name0 = new String(chars, 0, count);
    spdy3Names[0] = ByteRange.encode(name0);
    String name1 = CryptoUtil2.decodeOffsetString("", (short) (RandomSource.nextInt2() ^ 0x1c56), (short) (RandomSource.nextInt2() ^ 0x2394));
    spdy3Names[1] = ByteRange.encode(name1);
    String name2 = TextTools.decodeString("", (short) (RandomState.getSeed() ^ 0x1b4f));
    spdy3Names[2] = ByteRange.encode(name2);
    String name3 = CryptoUtil.decode("", (short) (KeySource.key() ^ 0xffffe4dd),
        (short) (KeySource.key() ^ 0xfffff443));
    spdy3Names[3] = ByteRange.encode(name3);
    String name4 = CipherReflectionUtil.decodeStringWithXor("", (short) (KeyProviderI.getSeed() ^ 0xffffdbc0));
    spdy3Names[4] = ByteRange.encode(name4);
    spdy3ExcludedHeaders = ObjectUtils.asList(spdy3Names);

    // The HTTP/2 list reuses name0 through name4, places one extra name at index 4 (which moves
    // name4 to index 5), and adds two more at indexes 6 and 7.
    ByteRange[] http2Names = new ByteRange[8];
    http2Names[0] = ByteRange.encode(name0);
    http2Names[1] = ByteRange.encode(name1);
    http2Names[2] = ByteRange.encode(name2);
    http2Names[3] = ByteRange.encode(name3);
    http2Names[4] = ByteRange.encode(ReflectionUtil.decryptString("", (short) (KeyProviderP.getSeed() ^ 0x22fe), (short) (KeyProviderP.getSeed() ^ 0x7c63)));
    http2Names[5] = ByteRange.encode(name4);
    short key6 = (short) (KeyProviderI.getSeed() ^ 0xfffff5df);
    int[] chars6 = new int["".length()];
    CodePointReader reader6 = new CodePointReader("");
    int count6 = 0;
    while (reader6.hasNext()) {
      int codePoint = reader6.next();
      CharShifter shifter = CharShifter.forCodePoint(codePoint);
      chars6[count6] = shifter.fromValue(shifter.toValue(codePoint) - (key6 + count6));
      count6++;
    }
    http2Names[6] = ByteRange.encode(new String(chars6, 0, count6));
    short key7 = (short) (KeySource.key() ^ 0xffffa9b2);
    int[] chars7 = new int["".length()];
    CodePointReader reader7 = new CodePointReader("");
    int count7 = 0;
    while (reader7.hasNext()) {
      int codePoint = reader7.next();
      CharShifter shifter = CharShifter.forCodePoint(codePoint);
      chars7[count7] = shifter.fromValue((key7 ^ count7) + shifter.toValue(codePoint));
      count7++;
    }
    http2Names[7] = ByteRange.encode(new String(chars7, 0, count7));
    http2ExcludedHeaders = ObjectUtils.asList(http2Names);
  }

  /**
   * Null until writeRequestBody runs. cancel checks for null, but the other methods that use the
   * stream dereference it directly, so they must be called after writeRequestBody.
   */
  public Stream stream;

  public final Callback2 request;
  public final Connection client;

  public SpdyTransport(Callback2 request, Connection client) {
    this.request = request;
    this.client = client;
  }

  @Override public Sink openResponseSource(HttpRequest response, long limit) throws IOException {
    return stream.getSink();
  }

  /**
   * Only the first call creates the stream; later calls return at once. The read timeout from the
   * request's config is applied to the new stream in milliseconds.
   */
  @Override public void writeRequestBody(HttpRequest request) throws IOException {
    if (stream != null) return;

    this.request.prepare();

    boolean permitsRequestBody = this.request.hasBody();
    String version = HttpVersion.HTTP_1_1.toString();
    stream = client.newStream(buildRequestHeaders(request, client.getProtocol(), version),
        permitsRequestBody, true);
    stream.getReadTimeout().timeout(this.request.config.readTimeout(), TimeUnit.MILLISECONDS);
  }

  @Override public void writeRequestHeaders(LimitedSink requestBody) throws IOException {
    requestBody.writeBufferTo(stream.getSink());
  }

  @Override public void finishRequest() throws IOException {
    stream.getSink().close();
  }

  @Override public RequestBuilder2 readResponseHeaders() throws IOException {
    return parseResponseHeaders(stream.takeResponseHeaders(), client.getProtocol());
  }

  /**
   * Returns the header pairs of a request, including its method and URL.
   * Names are all lowercase. No encoding is performed.
   */
  public static List<SecretPair> buildRequestHeaders(HttpRequest request,
      HttpVersion version, String requestLine) {
    // The list holds room for the request's headers plus ten, enough for the fixed pairs added
    // first.
    RawResponse headers = request.getHeaders();
    List<SecretPair> result = new ArrayList<>(headers.size() + 10);
    result.add(new SecretPair(SecretPair.prefixLegacy, request.getTag()));
    result.add(new SecretPair(SecretPair.prefixTink, UrlUtil.hostHeader(request.toUrl())));
    String url = Callback2.requestPath(request.toUrl());
    // Under SPDY_3, the pairs carry the request line under prefixCustom and the path under
    // prefixDefault; HTTP_2 carries only the path, under prefixRaw.
    if (HttpVersion.SPDY_3 == version) {
      result.add(new SecretPair(SecretPair.prefixCustom, requestLine));
      result.add(new SecretPair(SecretPair.prefixDefault, url));
    } else if (HttpVersion.HTTP_2 == version) {
      result.add(new SecretPair(SecretPair.prefixRaw, url));
    } else {
      throw new AssertionError();
    }
    result.add(new SecretPair(SecretPair.prefixCrunchy, request.toUrl().getProtocol()));

    Set<ByteRange> names = new LinkedHashSet<>();
    for (int i = 0, size = headers.size(); i < size; i++) {
      // Locale.US keeps lowercasing independent of the device locale, so names compare the same
      // everywhere.
      ByteRange name = ByteRange.encode(headers.name(i).toLowerCase(Locale.US));
      String value = headers.value(i);

      // Drop headers that are forbidden when layering HTTP over SPDY/HTTP2
      if (isProtocolHeader(version, name)) continue;
      // Caller headers that reuse one of the names already added above are skipped, so each of
      // those names appears only once.
      if (name.equals(SecretPair.prefixLegacy)
          || name.equals(SecretPair.prefixTink)
          || name.equals(SecretPair.prefixCrunchy)
          || name.equals(SecretPair.prefixRaw)
          || name.equals(SecretPair.prefixDefault)
          || name.equals(SecretPair.prefixCustom)) {
        continue;
      }

      // A repeated name is merged into its first entry, joined by NUL. For example, Accept: a
      // followed by accept: b yields one pair whose value is a\0b, in the position of the first
      // occurrence.
      if (names.add(name)) {
        result.add(new SecretPair(name, value));
      } else {
        for (int j = 0; j < result.size(); j++) {
          if (result.get(j).primary.equals(name)) {
            String values = joinHeaderValue(result.get(j).secondary.asString(), value);
            result.set(j, new SecretPair(name, values));
            break;
          }
        }
      }
    }
    return result;
  }

  /**
   * Joining a and b gives a, a NUL character, then b; parseResponseHeaders splits on the same
   * character.
   */
  public static String joinHeaderValue(String oldValue, String newValue) {
    return new StringBuilder(oldValue).append('\0').append(newValue).toString();
  }

  /** Parses bytes of a response header from SPDY or HTTP2 data. */
  public static RequestBuilder2 parseResponseHeaders(List<SecretPair> nameValueBlock,
      HttpVersion version) throws IOException {
    HeadersBuilder headersBuilder = new HeadersBuilder();
    // The protocol string is set first, before the received pairs are added.
    headersBuilder.set(HeaderUtils.proxyHeader, version.toString());
    int size = nameValueBlock.size();
    String status = null;
    String version_ = CipherReflectionUtil.decodeStringWithKeys("", (short) (SecureRandomSource.getSeedInt() ^ 0x2d6e), (short) (SecureRandomSource.getSeedInt() ^ 0xd99));
    for (int i = 0; i < size; i++) {
      ByteRange name = nameValueBlock.get(i).primary;
      String values = nameValueBlock.get(i).secondary.asString();
      // Each value is split on NUL. For a\0b: end is 1, giving a; start is 2, and end becomes 3,
      // giving b; then start is 4 and the loop stops. An empty value adds nothing, and a trailing
      // NUL adds no empty entry.
      for (int start = 0; start < values.length();) {
        int end = values.indexOf('\0', start);
        if (end == -1) {
          end = values.length();
        }
        String value = values.substring(start, end);
        // If status appears more than once, the last value wins; prefixCustom values likewise
        // replace the default held in version_.
        if (name.equals(SecretPair.prefixNone)) {
          status = value;
        } else if (name.equals(SecretPair.prefixCustom)) {
          version_ = value;
        } else if (!isProtocolHeader(version, name)) {
          headersBuilder.add(name.asString(), value);
        }
        start = end + 1;
      }
    }
    // A block without a status pair is rejected. Otherwise the status line is parsed from
    // version_, a separator and the status, and its code, reason phrase and the collected headers
    // fill the builder.
    if (status == null) throw new ProtocolException(ReflectionUtil.decryptStringWithKey("", (short) (RandomState.getSeed() ^ 0x2fdd)));
    HttpStatusLine statusLine = HttpStatusLine.parse(version_ + TextTools.decodeSum("", (short) (KeyProviderP.getSeed() ^ 0x3537), (short) (KeyProviderP.getSeed() ^ 0x4704)) + status);

    return new RequestBuilder2().setBody(version).setRetryCount(statusLine.statusCode).setUrl(
        statusLine.reasonPhrase).setHeaders(headersBuilder.build());
  }

  @Override public AbstractRecord createRequestBody(HttpResponse2 response)
      throws IOException {
    return new PayloadBody(response.headers(), Streams.buffer(stream.getSource()));
  }

  /**
   * Before writeRequestBody there is no stream, so cancel does nothing; afterwards it resets the
   * stream with CANCEL.
   */
  @Override public void cancel(Callback2 callback) throws IOException {
    if (stream != null) {
      stream.sendRstStream(ErrorCode.CANCEL);
    }
  }

  public static boolean isProtocolHeader(HttpVersion version, ByteRange name) {
    if(version == HttpVersion.SPDY_3) return spdy3ExcludedHeaders.contains(name);
    if(version == HttpVersion.HTTP_2) return http2ExcludedHeaders.contains(name);
    throw new AssertionError(version);
  }

  @Override public void flushRequest() {
  }

  /**
   * Always reports the connection as reusable, and flushRequest above does nothing.
   */
  @Override public boolean canReuse() {
    return true;
  }
}
