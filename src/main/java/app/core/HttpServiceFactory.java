/*
 * Builds dynamic proxies for service interfaces. Each proxy sends its calls to a RequestHandler4
 * that shares this factory and a per-interface map of MethodSpec objects, and those specs are
 * created lazily and cached under locks. The logging methods write requests, responses, arguments
 * and errors to the LogSink. How much they write depends on how the current logLevel compares by
 * ordinal with HEADERS, HEADERS_AND_ARGS and FULL. At FULL, bodies that are not already
 * NamedByteData are buffered into replacements, so callers should continue with the request or
 * response object these methods return. Static accessors let other classes reach the fields and
 * the private logging methods.
 */
package app.core;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Creates proxy implementations of service interfaces and logs their requests and responses at
 * the configured level.
 */
public class HttpServiceFactory {
  /**
   * Both constants are built once at class load. Each one reads its literal code point by code
   * point, maps each code point through GlyphMap ordinals with an offset that depends on its
   * position and on seed values, and joins the results into a String.
   */
  public static final String DEFAULT_TAG;
  public static final String DEFAULT_NAME;

  /**
   * Outer map keyed by service interface, guarded by synchronizing on itself. Each inner map
   * starts empty and is guarded by synchronizing on the inner map. All proxies for the same
   * interface share one inner map and therefore one set of MethodSpecs.
   */
  public final       Map<Class<?>,         Map<Method, MethodSpec>> methodCache        = new LinkedHashMap<>();
  public final LabelProvider callFactory;
  public final Transport converters;
  public final Executor               callbackExecutor;
  public final Executor               backgroundExecutor;
  public final EventListener4 bodyConverters;
  public final BodyConverter callAdapterFactory;
  public final CallInterceptor       interceptor;
  public final ServiceOptions        options;
  public final LogSink logger;
  /**
   * Volatile so that a level set by setLogLevel on one thread is seen by logging calls on others
   * without locking. A single logging call reads the field several times, so a level change during
   * that call can mix the output of two levels.
   */
  public volatile      LogLevel logLevel;

  static {
    int tagKey = OffsetSeed.value() ^ 0x286cfef9;
    int tagStep = MaskSeed.value() ^ (0x36d80bff ^ 0x68c07fa9);
    short tagShift = (short) (SaltSeed.value() ^ tagKey);
    short tagStride = (short) (SaltSeed.value() ^ tagStep);
    int[] tagCodes = new int["".length()];
    CodePointReader tagReader = new CodePointReader("");
    int tagCount = 0;
    while (tagReader.hasNext()) {
      int codePoint = tagReader.next();
      GlyphMap glyphs = GlyphMap.of(codePoint);
      tagCodes[tagCount] = glyphs.fromOrdinal(glyphs.toOrdinal(codePoint) - (tagCount * tagStride ^ tagShift));
      tagCount++;
    }
    DEFAULT_TAG = new String(tagCodes, 0, tagCount);
    short nameKey = (short) (SaltSeed.value() ^ (0x67306136 ^ 0x5cb53a4a ^ 0xc47af435));
    int[] nameCodes = new int["".length()];
    CodePointReader nameReader = new CodePointReader("");
    int nameCount = 0;
    while (nameReader.hasNext()) {
      int codePoint = nameReader.next();
      GlyphMap glyphs = GlyphMap.of(codePoint);
      nameCodes[nameCount] = glyphs.fromOrdinal(glyphs.toOrdinal(codePoint) - (nameKey ^ nameCount));
      nameCount++;
    }
    DEFAULT_NAME = new String(nameCodes, 0, nameCount);
  }

  /**
   * extraSettings is accepted but not passed on; everything else goes to the main constructor.
   */
  public HttpServiceFactory(
          LabelProvider callFactory,
          Transport converters,
          Executor callbackExecutor,
          Executor backgroundExecutor,
          EventListener4 bodyConverters,
          BodyConverter callAdapterFactory,
          CallInterceptor interceptor,
          ServiceOptions options,
          LogSink logger,
          LogLevel logLevel,
          ExtraSettings extraSettings
  ) {
    this(callFactory, converters, callbackExecutor, backgroundExecutor, bodyConverters, callAdapterFactory,
            interceptor, options, logger, logLevel);
  }

  public HttpServiceFactory(
          LabelProvider callFactory,
          Transport converters,
          Executor callbackExecutor,
          Executor backgroundExecutor,
          EventListener4 bodyConverters,
          BodyConverter callAdapterFactory,
          CallInterceptor interceptor,
          ServiceOptions options,
          LogSink logger,
          LogLevel logLevel
  ) {
    this.callFactory = callFactory;
    this.converters = converters;
    this.callbackExecutor = callbackExecutor;
    this.backgroundExecutor = backgroundExecutor;
    this.bodyConverters = bodyConverters;
    this.callAdapterFactory = callAdapterFactory;
    this.interceptor = interceptor;
    this.options = options;
    this.logger = logger;
    this.logLevel = logLevel;
  }

  /**
   * Static accessors take the factory explicitly and return its fields or call its methods.
   */
  public static Transport getConverters(HttpServiceFactory factory) {
    return factory.converters;
  }

  /**
   * Routes to the private logArgument, which writes only when the level is exactly
   * HEADERS_AND_ARGS.
   */
  public static void logRequestArgument(HttpServiceFactory factory, Body3 body, Object value) {
    factory.logArgument(body, value);
  }

  public static CallInterceptor getInterceptor(HttpServiceFactory factory) {
    return factory.interceptor;
  }

  public static LogEntry createLogEntryFor(String url, MethodSpec callable, ItemDescriptor request) {
    return createLogEntry(url, callable, request);
  }

  /**
   * Routes to the private logResponseBody; the returned response may be a buffered replacement of
   * the one passed in.
   */
  public static Context2 logResponseFor(HttpServiceFactory factory, String requestname, Context2 originalresponse,
          long tookMs) throws IOException {
    return factory.logResponseBody(requestname, originalresponse, tookMs);
  }

  public void setLogLevel(LogLevel logLevel) {
    Objects.requireNonNull(this.logLevel, PairDecoder.decode("", (short) (SaltSeed.value() ^ 0xffffe29d),
            (short) (SaltSeed.value() ^ 0xfffffc1e)));
    this.logLevel = logLevel;
  }

  public LogLevel getLogLevel() {
    return logLevel;
  }

  /**
   * Returns a proxy implementing the {@code service} interface, backed by this factory's cached
   * method specs.
   */
  public <T> T create(final Class<T> service) {
    // Validation runs first, so a rejected type never gets an entry in methodCache.
    StreamUtils.validateInterface(service);

    // The proxy implements only the requested interface and is defined in that interface's class
    // loader. Every method call goes to a RequestHandler4 holding this factory and the interface's
    // spec map, so the unchecked cast to T holds.
    return (T)
        Proxy.newProxyInstance(
            service.getClassLoader(),
            new Class<?>[] {service},
            new RequestHandler4(this, getMethodsFor(service)));
  }

  /**
   * Returns the live inner map, creating and caching an empty one on the first request for a
   * service. Specs are added to it later by loadMethodHandler.
   */
  public Map<Method, MethodSpec> getMethodsFor(Class<?> service) {
    synchronized (methodCache) {
      Map<Method, MethodSpec> serviceMethods = methodCache.get(service);
      if (serviceMethods == null) {
        serviceMethods = new LinkedHashMap<>();
        methodCache.put(service, serviceMethods);
      }
      return serviceMethods;
    }
  }

  /**
   * The check and the put run under the inner map's lock, so concurrent first calls for the same
   * Method share one MethodSpec. Calls for methods of different services lock different maps and
   * do not contend.
   */
  public static MethodSpec loadMethodHandler(Map<Method, MethodSpec> serviceMethods, Method method) {
    synchronized (serviceMethods) {
      MethodSpec basicRequestFactory = serviceMethods.get(method);

      if (basicRequestFactory == null) {
        basicRequestFactory = new MethodSpec(method);
        serviceMethods.put(method, basicRequestFactory);
      }

      return basicRequestFactory;
    }
  }

  /**
   * Always writes one summary line built from the request name and the descriptor's name and id.
   * Headers, body details and the closing summary follow only at HEADERS or above. The gating
   * relies on the declaration order of the LogLevel constants.
   */
  public ItemDescriptor logRequest(String requestname, ItemDescriptor original, Object[] args) throws IOException {
    Object[] requestArgs = {requestname, original.getName(), original.getId()};
    logger.write(String.format(TextTools.decodePair("", (short) (ShiftSeed.value() ^ 0xffffbc42),
            (short) (ShiftSeed.value() ^ 0xffffbb80)), requestArgs));

    if (logLevel.ordinal() >= LogLevel.HEADERS.ordinal()) {
      for (Header v : original.getChildren()) {
        logger.write(v.toString());
      }

      // With no payload, the body branch is skipped and contentLength is set to fixed text instead
      // of a number.
      Payload2 requestBody = original.getPayload();
      String contentLength;
      if (requestBody != null) {
        String mimeType = requestBody.getMimeType();
        if (mimeType != null) logger.write(StringCodec.decode("", (short) (MixSeed.value() ^ 0x382d)) + mimeType);

        // contentLength is the number followed by decoded suffix text; for a length of 512 it
        // starts with "512". The separate length line is skipped when the length is -1, but the
        // closing summary still uses the -1 value.
        long requestBodyLength = requestBody.getContentLength();
        StringBuilder lengthBuilder = new StringBuilder().append(requestBodyLength);
        short suffixShift = (short) (ShiftSeed.value() ^ 0xffff9034);
        short suffixOffset = (short) (ShiftSeed.value() ^ 0xffffd804);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixCount = 0;
        while (suffixReader.hasNext()) {
          int codePoint = suffixReader.next();
          GlyphMap glyphs = GlyphMap.of(codePoint);
          suffixCodes[suffixCount] =
                  glyphs.fromOrdinal(glyphs.toOrdinal(codePoint) - (suffixShift + suffixCount) - suffixOffset);
          suffixCount++;
        }
        contentLength = lengthBuilder.append(new String(suffixCodes, 0, suffixCount)).toString();
        if (requestBodyLength != -1) logger.write(Utils2.decodeTriple("", (short) (SaltSeed.value() ^ 0xffff950d)) + requestBodyLength);

        if (logLevel.ordinal() >= LogLevel.FULL.ordinal()) {
          // A blank line separates headers from the body, and is written only when headers were
          // written.
          if (!original.getChildren().isEmpty()) {
            logger.write("");
          }

          // Non-byte payloads are buffered into a descriptor whose payload is NamedByteData so the
          // bytes can be read. Reassigning original makes the method return that buffered
          // descriptor.
          if (!(requestBody instanceof NamedByteData)) {
            original = StreamUtils.toByteArrayBody(original);
            requestBody = original.getPayload();
          }

          byte[] bytes = ((NamedByteData) requestBody).getData();

          // The charset name is taken from the MIME type by PatternExtractor, with the decoded
          // text as its fallback. If the name is not supported, new String(bytes, binsh) throws
          // UnsupportedEncodingException, an IOException the method declares.
          String charset = requestBody.getMimeType();
          short charsetKey = (short) (StepSeed.value() ^ 0xfffff4c2);
          int[] charsetCodes = new int["".length()];
          CodePointReader charsetReader = new CodePointReader("");
          int charsetCount = 0;
          while (charsetReader.hasNext()) {
            int codePoint = charsetReader.next();
            GlyphMap glyphs = GlyphMap.of(codePoint);
            int ordinal = glyphs.toOrdinal(codePoint);
            short[] table = KeyTable.VALUES;
            charsetCodes[charsetCount] =
                    glyphs.fromOrdinal(ordinal - (table[charsetCount % table.length] ^ charsetKey + charsetCount));
            charsetCount++;
          }
          String binsh;
          binsh = PatternExtractor.extractGroupOrDefault(
                  charset,
                  new String(charsetCodes, 0, charsetCount));

          logger.write(new String(bytes, binsh));
        } else if (logLevel.ordinal() >= LogLevel.HEADERS_AND_ARGS.ordinal()) {
          if (!original.getChildren().isEmpty()) {
            short startKey = (short) (OffsetSeed.value() ^ 0x6196);
            short endKey = (short) (OffsetSeed.value() ^ 0x751c);
            int[] lineCodes = new int["".length()];
            CodePointReader lineReader = new CodePointReader("");
            int lineCount = 0;
            while (lineReader.hasNext()) {
              int codePoint = lineReader.next();
              GlyphMap glyphs = GlyphMap.of(codePoint);
              lineCodes[lineCount] = glyphs.fromOrdinal(glyphs.toOrdinal(codePoint) - (startKey + lineCount) + endKey);
              lineCount++;
            }
            logger.write(new String(lineCodes, 0, lineCount));
          }

          // Each argument is written on its own line, tagged with its zero-based index.
          for (int i = 0, count = args.length; i < count; i++) {
            Object arg = args[i];
            logger.write(Utils2.decodeSum("", (short) (PairSeed.value() ^ 0x604c), (short) (PairSeed.value() ^ 0x5633)) + i
                    + Utils2.decodeOffset("", (short) (SaltSeed.value() ^ 0xffffc586)) + arg);
          }
        }
      } else {
        contentLength = VectorFormat.decode("", (short) (ShiftSeed.value() ^ 0xffffda6c));
      }

      // The closing summary pairs the request name with the contentLength text chosen above.
      Object[] summaryArgs = {requestname, contentLength};
      logger.write(String.format(AppUtils.decodeText("", (short) (OffsetSeed.value() ^ 0x9f5)), summaryArgs));
    }
    return original;
  }

  /**
   * Builds a LogEntry from the spec's name and signature plus the payload's length and MIME type,
   * which is kept in the variable named method. With no payload the length is 0 and the type is
   * null.
   */
  public static LogEntry createLogEntry(final String url, final MethodSpec callable, final ItemDescriptor request) {
      final long requestBodyLength;
      final String method;
      final Payload2 requestBody = request.getPayload();
      if (requestBody != null) {
          requestBodyLength = requestBody.getContentLength();
          method = requestBody.getMimeType();
      }else{
          requestBodyLength = 0;
          method = null;
      }
      return new LogEntry(callable.name, url, callable.signature, requestBodyLength, method);
  }


  /**
   * Writes a status line with status, request name and elapsed milliseconds. At HEADERS and above
   * it also writes the headers and a closing size line, and it returns the possibly buffered
   * response.
   */
  private Context2 logResponseBody(String requestname, Context2 originalresponse, long tookMs) throws IOException {
    Object[] responseArgs = {originalresponse.getStatus(), requestname, tookMs};
    logger.write(String.format(StringCodec.decodePair("", (short) (SaltSeed.value() ^ 0xffffb7cf),
            (short) (SaltSeed.value() ^ 0xffffe31b)), responseArgs));

    if (logLevel.ordinal() >= LogLevel.HEADERS.ordinal()) {
      for (Header header : originalresponse.getHeaders()) {
        logger.write(header.toString());
      }

      // The size starts at 0, so a response without a body still reports 0 in the size line.
      long bodysize = 0L;
      Body3 responseBody = originalresponse.getBody();
      if (responseBody != null) {
        bodysize = responseBody.getContentLength();

        if (logLevel.ordinal() >= LogLevel.FULL.ordinal()) {
          if (!originalresponse.getHeaders().isEmpty()) {
            logger.write("");
          }

          // At FULL, a body that is not NamedByteData is buffered into a replacement response,
          // which is what the method then returns.
          if (!(responseBody instanceof NamedByteData)) {
            originalresponse = StreamUtils.bufferBody(originalresponse);
            responseBody = originalresponse.getBody();
          }

          byte[] bytes = ((NamedByteData) responseBody).getData();
          // The size is replaced by the buffered byte count, overriding the declared content
          // length; a body that declared -1 but held 300 bytes is reported as 300.
          bodysize = bytes.length;

          String charset = responseBody.getMimeType();
          String binsh = PatternExtractor.extractGroupOrDefault(
                  charset,
                  Utils2.decodeShifted("", (short) (ShiftSeed.value() ^ 0xffff9e47)));
          logger.write(new String(bytes, binsh));
        }
      }

      Object[] sizeArgs = {bodysize};
      logger.write(String.format(AppUtils.decodeString("", (short) (OffsetSeed.value() ^ 0x31d4)), sizeArgs));
    }
    return originalresponse;
  }

  /**
   * Writes a fixed label and then the value's toString. The value must be non-null, or toString
   * throws NullPointerException.
   */
  private void logArgument(Body3 viewBodyBuf, Object value) {
    if (logLevel.ordinal() == LogLevel.HEADERS_AND_ARGS.ordinal()) {
      logger.write(CipherReflectionUtil.decryptString("", (short) (PairSeed.value() ^ 0x56a3), (short) (PairSeed.value() ^ 0x5c2a)));
      logger.write(value.toString());
    }
  }

  /**
   * A null url is formatted as an empty string. Then the header line, the full stack trace
   * captured through a StringWriter, and a closing line are written in that order.
   */
  public void logError(Throwable e, String url) {
    Object[] errorArgs = {url == null ? "" : url};
    short errorShift = (short) (ShiftSeed.value() ^ 0xffffc91f);
    short errorOffset = (short) (ShiftSeed.value() ^ 0xffffa0b8);
    int[] errorCodes = new int["".length()];
    CodePointReader errorReader = new CodePointReader("");
    int errorCount = 0;
    while (errorReader.hasNext()) {
      int codePoint = errorReader.next();
      GlyphMap glyphs = GlyphMap.of(codePoint);
      errorCodes[errorCount] = glyphs.fromOrdinal(errorShift + errorCount + glyphs.toOrdinal(codePoint) - errorOffset);
      errorCount++;
    }
    logger.write(String.format(new String(errorCodes, 0, errorCount), errorArgs));

    StringWriter sw = new StringWriter();
    e.printStackTrace(new PrintWriter(sw));
    logger.write(sw.toString());

    logger.write(TextTools.decode("", (short) (SaltSeed.value() ^ 0xfffff9cb)));
  }
}
