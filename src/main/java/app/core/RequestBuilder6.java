package app.core;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * Collects an HTTP request piece by piece and turns it into a request in build(). The pieces are
 * the method, base URL, relative path with placeholders, headers, query parameters, form or
 * multipart fields, body and tags. Path parameters must be added while encodedPath is still set.
 * The first addQueryParam resolves the path against the base URL into a UrlBuilder and clears
 * encodedPath, so a later addPathParam throws AssertionError. build() takes the URL from that
 * builder or resolves the path, and chooses an explicit body, a form or multipart body, or an
 * empty one. If a content type was given, it either wraps the body with it or, with no body, adds
 * it as a header.
 */
public final class RequestBuilder6 {
  public static final String UNRESERVED_CHARS;
  /**
   * Uppercase hex digits indexed by a nibble value from 0 to 15.
   */
  public static final char[] HEX_DIGITS = new char[]{'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};

  // A path that matches this pattern after parameter substitution is rejected.
  public static final Pattern ESCAPE_PATTERN;

  static {
    UNRESERVED_CHARS = StringMask.decodeTwoKey("", (short) (SeedEcho.get() ^ 0xffff851c), (short) (SeedEcho.get() ^ 0xffff9724));

    short key = (short) (SeedFoxtrot.get() ^ 0xffffa154);
    int[] codes = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int n = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      GlyphCodec codec = GlyphCodec.of(codePoint);
      codes[n] = codec.fromIndex(codec.toIndex(codePoint) - (key ^ n));
      n++;
    }
    ESCAPE_PATTERN = Pattern.compile(new String(codes, 0, n));
  }

  public final String method;

  public final ProxyAddress url;
  /**
   * Relative path with placeholders; becomes null once the first query parameter moves it into
   * responseCache.
   */
  public @Nullable String encodedPath;
  /**
   * Created by the first addQueryParam from url and encodedPath; afterwards it collects query
   * parameters and supplies the final URL in build.
   */
  public @Nullable UrlBuilder responseCache;

  /**
   * Receives url, headers, method and body in build and is the object build returns.
   */
  public final HeaderBuilder tags;

  public final HeaderList headerBuilder;
  /**
   * Content type from the constructor or from one header name in addHeader; build applies it to
   * the body or adds it as a header.
   */
  public @Nullable MediaType2 charset;

  /**
   * At most one of formBuilder and multipartBuilder is created; isForm wins when both flags are
   * true.
   */
  public @Nullable EncodedFormBuilder formBuilder;
  public @Nullable RequestBuilder3 multipartBuilder;
  /**
   * An explicit body; when set, build ignores the form and multipart builders.
   */
  public @Nullable ByteSource3 body;

  // Whether an empty body is created when no body is set.
  public final boolean requiresBody;

  public RequestBuilder6(
      String method, ProxyAddress url, @Nullable String encodedPath, @Nullable Headers headers,
      @Nullable MediaType2 charset, boolean requiresBody, boolean isForm, boolean isMultipart) {
    this.method = method;
    this.url = url;
    this.encodedPath = encodedPath;
    this.tags = new HeaderBuilder();
    this.charset = charset;
    this.requiresBody = requiresBody;

    if (headers != null) {
      // Starting from a builder of the given headers lets later addHeader calls append to them.
      this.headerBuilder = headers.newBuilder();
    } else {
      this.headerBuilder = new HeaderList();
    }

    if (isForm) {
      formBuilder = new EncodedFormBuilder();
    } else if (isMultipart) {
      multipartBuilder = new RequestBuilder3();
      multipartBuilder.setConfig(MultipartBody.FIFTH_MEDIA_TYPE);
    }
  }

  public void setEncodedPath(Object pathSegment) {
    String encodedPathString = pathSegment.toString();
    encodedPath = encodedPathString;
  }

  public void addHeader(String name, String value) {
    // One header name, compared case-insensitively, is parsed into charset instead of being
    // stored, so build can apply it. A value that fails to parse is rethrown with the value
    // appended to the message and the original exception as cause.
    if (TextTools.decodeSingle("", (short) (SeedEcho.get() ^ 0xffffd089)).equalsIgnoreCase(name)) {
      try {
        charset = MediaType2.parse(value);
      } catch (IllegalArgumentException e) {
        throw new IllegalArgumentException(TextScrambler.decodeTwoKey("", (short) (SeedBravo.get() ^ 0x5d79), (short) (SeedBravo.get() ^ 0x962)) + value, e);
      }
    } else {
      headerBuilder.addChecked(name, value);
    }
  }

  public void addHeaders(Headers headers) {
    headerBuilder.addAll(headers);
  }

  public void addPathParam(String name, String value, boolean isEncoded) {
    if (encodedPath != null) {
      // Unless isEncoded is true, '/' and '%' in the value are percent-encoded too, so a value
      // cannot add path segments or fake escapes.
      String encodedValue = percentEncode(value, isEncoded);
      // Every occurrence of the placeholder, formed by wrapping the name in two decoded strings,
      // is replaced by the encoded value.
      String replaced = encodedPath.replace(TextCipher.decodeTwoKey("", (short) (SeedDelta.get() ^ 0xffffc48e), (short) (SeedDelta.get() ^ 0xffffc8cd)) + name + TextShifter.decodeTriple("", (short) (SeedFoxtrot.get() ^ 0xffffc8f8)), encodedValue);
      // The substituted path is kept only if it does not match ESCAPE_PATTERN; otherwise
      // encodedPath is left unchanged and the exception message carries the raw value.
      if (!ESCAPE_PATTERN.matcher(replaced).matches()) {
        encodedPath = replaced;
      } else {
        short key1 = (short) (SeedBravo.get() ^ 0x3d27);
        short key2 = (short) (SeedBravo.get() ^ 0x28e2);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          GlyphCodec codec = GlyphCodec.of(codePoint);
          codes[n] = codec.fromIndex(codec.toIndex(codePoint) - (key1 + n) - key2);
          n++;
        }
        throw new IllegalArgumentException(new String(codes, 0, n) + value);
      }
    } else {
      // encodedPath is null when the constructor was given null or after addQueryParam has moved
      // it into responseCache.
      throw new AssertionError();
    }
  }

  /**
   * Percent-encodes the characters of {@code input} that may not appear as they are;
   * returns {@code input} itself when nothing needs encoding.
   */
  public static String percentEncode(String input, boolean alreadyEncoded) {
    // The fast path scans without allocating. i advances by Character.charCount, so a surrogate
    // pair counts as one code point. A code point such as 0xE9 lies outside 0x20 to 0x7E and
    // always starts the slow path at its index.
    for (int i = 0, limit = input.length(); i < limit; ) {
      int c = input.codePointAt(i);
      if (c >= 0x20 && c < 0x7f) {
        short key1 = (short) (SeedEcho.get() ^ 0xffff9a80);
        short key2 = (short) (SeedEcho.get() ^ 0xfffffdae);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          GlyphCodec codec = GlyphCodec.of(codePoint);
          int index = codec.toIndex(codePoint);
          short[] table = KeyTable.VALUES;
          codes[n] = codec.fromIndex(index - (table[n % table.length] ^ n * key2 + key1));
          n++;
        }
        // A printable code point is left as it is only if it is absent from the decoded set and,
        // when input is not already encoded, is neither '/' nor '%'.
        if (new String(codes, 0, n).indexOf(c) == -1 && (alreadyEncoded || (c != '/' && c != '%'))) {
          i += Character.charCount(c);
          continue;
        }
      }
      // Slow path: the character at i requires encoding!
      Buffer2 out = new Buffer2();
      // The prefix before i is already known to need no encoding and is copied verbatim.
      // writePercentEncoded then handles the rest, so the loop ends with break.
      out.writeString(input, 0, i);
      writePercentEncoded(out, input, i, limit, alreadyEncoded);
      input = out.readUtf8();
      break;
    }

    // When the scan reaches the end, the original string instance is returned unchanged.
    return input;
  }

  public static void writePercentEncoded(
      Buffer2 out, String input, int pos, int limit, boolean alreadyEncoded) {
    Buffer2 utf8Buffer = null;

    while (pos < limit) {
      int codePoint = input.codePointAt(pos);
      // When the input is already encoded, tab, line feed, form feed and carriage return are
      // dropped rather than escaped.
      if (alreadyEncoded && (codePoint == 0x9 || codePoint == 0xa || codePoint == 0xc || codePoint == 0xd)) {
        // Skip this character.
      } else if (codePoint >= 0x20 && codePoint < 0x7f && Utils2.decodeShifted("", (short) (SeedAlpha.get() ^ 0x5a0a)).indexOf(codePoint) == -1 && (alreadyEncoded || (codePoint != 47 && codePoint != 37))) {
        // Plain ASCII.
        out.writeUtf8CodePoint(codePoint);
      } else {
        // Percent encode this character.
        if (utf8Buffer == null) {
          // Allocated lazily on the first code point that needs escaping and reused for the rest
          // of the call.
          utf8Buffer = new Buffer2();
        }

        // The code point is written as UTF-8 and then drained byte by byte, so it yields one to
        // four %XX triples; for example, 0xE9 becomes the bytes C3 A9 and is written as %C3%A9.
        utf8Buffer.writeUtf8CodePoint(codePoint);

        while (!utf8Buffer.exhausted()) {
          // Masking with 0xff turns the signed byte into 0 to 255 so that b >> 4 is the high
          // nibble; for 0xC3 this gives HEX_DIGITS[12] = 'C' and HEX_DIGITS[3] = '3'.
          int b = utf8Buffer.readByte() & 0xff;
          out.writeByte('%');
          out.writeByte(HEX_DIGITS[b >> 4 & 0xf]);
          out.writeByte(HEX_DIGITS[b & 0xf]);
        }
      }

      // Advances by one or two chars, matching the code point just handled.
      pos += Character.charCount(codePoint);
    }
  }

  public void addQueryParam(String name, @Nullable String value, boolean encoded) {
    // Only the first query parameter takes this branch, because encodedPath is cleared below.
    if (encodedPath != null) {
      // Concatenate url and path without encoding contents of url.
        responseCache = url.newUrlBuilder(encodedPath);
      // A null builder means url and encodedPath could not be combined; the message includes both.
      if (responseCache == null) {
        short key = (short) (SeedEcho.get() ^ 0xffffe525);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          GlyphCodec codec = GlyphCodec.of(codePoint);
          codes[n] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + key + n));
          n++;
        }
        String prefix = new String(codes, 0, n);
        short key2 = (short) (SeedGolf.get() ^ 0xffff8025);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasNext()) {
          int codePoint = reader2.next();
          GlyphCodec codec = GlyphCodec.of(codePoint);
          int index = codec.toIndex(codePoint);
          short[] table = KeyTable.VALUES;
          codes2[n2] = codec.fromIndex(index - (table[n2 % table.length] ^ key2 + n2));
          n2++;
        }
        throw new IllegalArgumentException(
            prefix + url + new String(codes2, 0, n2) + encodedPath);
      }
      encodedPath = null;
    }

    if (encoded) {
      // The encoded flag chooses between the already-encoded and the encoding query adders; value
      // may be null.
      responseCache.addEncodedQuery(name, value);
    } else {
      responseCache.addQuery(name, value);
    }
  }

  /**
   * Only valid when the builder was constructed with isForm true, since formBuilder is created
   * only then.
   */
  public void addFormField(String name, String value, boolean encoded) {
    if (encoded) {
      formBuilder.addEncodedPair(name, value);
    } else {
      formBuilder.addPair(name, value);
    }
  }

  /**
   * Only valid when constructed with isMultipart true and isForm false, since only that creates
   * multipartBuilder.
   */
  public void addMultipartPart(Headers headers, ByteSource3 body) {
    multipartBuilder.addEventWithNamespace(headers, body);
  }

  public void addMultipartPart(Nullable2 part) {
    multipartBuilder.addItem(part);
  }

  public void setBody(ByteSource3 body) {
    this.body = body;
  }

  /**
   * Tags are stored by type on the same builder that build returns.
   */
  public <T> void addTag(Class<T> type, @Nullable T tag) {
    tags.tag(type, tag);
  }

  public HeaderBuilder build() {
    ProxyAddress url;
    UrlBuilder urlBuilder = this.responseCache;
    // A builder exists only if a query parameter was added; its URL already includes the path and
    // the queries.
    if (urlBuilder != null) {
      url = urlBuilder.toUrl();
    } else {
      // No query parameters triggered builder creation, just combine the relative URL and base URL.
      url = this.url.resolve(encodedPath);
      // A null result means the relative path could not be resolved against the base URL; the
      // message includes both.
      if (url == null) {
        short key1 = (short) (SeedGolf.get() ^ 0xffffad50);
        short key2 = (short) (SeedGolf.get() ^ 0xfffffa26);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          GlyphCodec codec = GlyphCodec.of(codePoint);
          codes[n] = codec.fromIndex(key1 + n + codec.toIndex(codePoint) + key2);
          n++;
        }
        String prefix = new String(codes, 0, n);
        short key3 = (short) (SeedHotel.get() ^ 0x62cd);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasNext()) {
          int codePoint = reader2.next();
          GlyphCodec codec = GlyphCodec.of(codePoint);
          int index = codec.toIndex(codePoint);
          short[] table = KeyTable.VALUES;
          codes2[n2] = codec.fromIndex((table[n2 % table.length] ^ key3 + key3 + n2) + index);
          n2++;
        }
        throw new IllegalArgumentException(
            prefix + this.url + new String(codes2, 0, n2) + encodedPath);
      }
    }

    ByteSource3 body = this.body;
    // Precedence is explicit body, then form, then multipart, then an empty body only when
    // requiresBody; otherwise body stays null.
    if (body == null) {
      // Try to pull from one of the builders.
      if (formBuilder != null) {
        body = formBuilder.build();
      } else if (multipartBuilder != null) {
        body = multipartBuilder.build();
      } else if (requiresBody) {
        // Body is absent but method requires it.
        body = ByteSource3.fromBytes(null, new byte[0]);
      }
    }

    MediaType2 charset = this.charset;
    if (charset != null) {
      if (body != null) {
        // The content type is attached by wrapping the body rather than through a header.
        body = new ForwardingBody(body, charset);
      } else {
        String charsetText = charset.toString();
        short key1 = (short) (SeedHotel.get() ^ 0x20ce);
        short key2 = (short) (SeedHotel.get() ^ 0x41c9);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          GlyphCodec codec = GlyphCodec.of(codePoint);
          codes[n] = codec.fromIndex(codec.toIndex(codePoint) - (key1 + n) + key2);
          n++;
        }
        // With no body to carry it, the content type is sent as a header named by the decoded
        // string above.
        headerBuilder.addChecked(new String(codes, 0, n), charsetText);
      }
    }

    // The method is passed its possibly null body; url, headers and tags all end up on the same
    // builder.
    return tags
        .url(url)
        .headers(headerBuilder.build())
        .method(method, body);
  }
}
