/*
 * Rewrites an outgoing request with body, default, compression, cookie and label headers, then
 * post-processes the response. The request's header builder is filled in a fixed order and sent
 * once through chain.proceed. Cookies from the response go to the same cookie jar that supplied
 * the request's cookies. When the interceptor added the compression header itself, a matching
 * compressed response body is unwrapped through a GzipSource and its headers are adjusted to fit.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public final class CookieInterceptor implements Requester {
    public final CookieJar cookieJar;

    public CookieInterceptor(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
    }

    @Override
    public Response4 open(Timeouts2 chain) throws IOException {
        // The caller's request stays untouched. Every "already present?" check below reads it,
        // while all changes go into the separate builder.
        Endpoint userRequest = chain.endpoint();

        HeaderBuilder requestBuilder = userRequest.headersBuilder();

        ByteSource3 body = userRequest.body();
        // The decoding loop builds the header name under which the body's content type is written.
        // The response path reuses that name to copy the content type.
        short typeSeed = (short) (OffsetSeed.get() ^ 0xffffe3b1);
        int[] typeChars = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeCount = 0;
        while (typeReader.hasNext()) {
            int code = typeReader.next();
            GlyphCodec codec = GlyphCodec.forCode(code);
            typeChars[typeCount] = codec.fromValue(codec.toValue(code) - (typeSeed + typeSeed + typeSeed + typeCount));
            typeCount++;
        }
        String typeHeader = new String(typeChars, 0, typeCount);
        String lengthHeader = OffsetDecoder.decode("", (short) (XorSeed.get() ^ 0x180f));
        // A request without a body gets neither the content type nor either length-related header.
        if (body != null) {
            MediaType2 contentType = body.contentType();
            if (contentType != null) {
                requestBuilder.set(typeHeader, contentType.toString());
            }

            long contentLength = body.contentLength();
            String unknownLengthHeader = ShiftDecoder.decodeWithStep("", (short) (OffsetSeed.get() ^ 0xffffa3d0),
                    (short) (OffsetSeed.get() ^ 0xffff888c));
            // A content length of -1 means unknown. Either way, exactly one of the two
            // length-related headers is left on the request and the other is removed. A known
            // length such as 512 is written as "512".
            if (contentLength != -1) {
                requestBuilder.set(lengthHeader, Long.toString(contentLength));
                requestBuilder.remove(unknownLengthHeader);
            } else {
                // This loop builds the fixed value written to the alternate header when the length
                // is unknown.
                short valueSeed = (short) (BaseSeed.get() ^ 0x74eb);
                short valueStep = (short) (BaseSeed.get() ^ 0x15b4);
                int[] valueChars = new int["".length()];
                CodePointReader valueReader = new CodePointReader("");
                int valueCount = 0;
                while (valueReader.hasNext()) {
                    int code = valueReader.next();
                    GlyphCodec codec = GlyphCodec.forCode(code);
                    valueChars[valueCount] = codec.fromValue(valueSeed + valueCount + codec.toValue(code) + valueStep);
                    valueCount++;
                }
                requestBuilder.set(unknownLengthHeader, new String(valueChars, 0, valueCount));
                requestBuilder.remove(lengthHeader);
            }
        }

        String urlHeader = CharDecoder.decode("", (short) (XorSeed.get() ^ 0x2ff7));
        // Both the url-derived header and the default header below are filled in only if the
        // caller did not supply them, so explicit values win.
        if (userRequest.header(urlHeader) == null) {
            requestBuilder.set(urlHeader, ByteCounts.fromUrl(userRequest.url(), false));
        }

        String defaultHeader = OffsetDecoder.decodeVariant("", (short) (MaskSeed.get() ^ 0xffffa24f));
        if (userRequest.header(defaultHeader) == null) {
            requestBuilder.set(defaultHeader, SymbolDecoder.decode("", (short) (KeySeed.get() ^ 0xffff9f9c)));
        }

        // This loop builds the name of the request's compression header. The loop after it builds
        // the single value the interceptor both sends and expects back.
        short compressionSeed = (short) (MaskSeed.get() ^ 0xffffd11c);
        short compressionStep = (short) (MaskSeed.get() ^ 0xfffffa11);
        int[] compressionChars = new int["".length()];
        CodePointReader compressionReader = new CodePointReader("");
        int compressionCount = 0;
        while (compressionReader.hasNext()) {
            int code = compressionReader.next();
            GlyphCodec codec = GlyphCodec.forCode(code);
            compressionChars[compressionCount] = codec.fromValue(compressionSeed + compressionCount + codec.toValue(code) - compressionStep);
            compressionCount++;
        }
        String compressionHeader = new String(compressionChars, 0, compressionCount);
        String requestedCompression = userRequest.header(compressionHeader);
        short gzipSeed = (short) (BaseSeed.get() ^ 0x64af);
        int[] gzipChars = new int["".length()];
        CodePointReader gzipReader = new CodePointReader("");
        int gzipCount = 0;
        while (gzipReader.hasNext()) {
            int code = gzipReader.next();
            GlyphCodec codec = GlyphCodec.forCode(code);
            gzipChars[gzipCount] = codec.fromValue(codec.toValue(code) - (gzipSeed + gzipSeed + gzipCount));
            gzipCount++;
        }
        String compressionValue = new String(gzipChars, 0, gzipCount);

        boolean transparentGzip = false;
        // Transparent handling is enabled only when the caller set neither the compression header
        // nor the second header checked here. A caller who sets either one receives the raw
        // response body.
        if (requestedCompression == null) {
            short skipSeed = (short) (OffsetSeed.get() ^ 0xffffc001);
            short skipStep = (short) (OffsetSeed.get() ^ 0xffffb3aa);
            int[] skipChars = new int["".length()];
            CodePointReader skipReader = new CodePointReader("");
            int skipCount = 0;
            while (skipReader.hasNext()) {
                int code = skipReader.next();
                GlyphCodec codec = GlyphCodec.forCode(code);
                skipChars[skipCount] = codec.fromValue(codec.toValue(code) - (skipCount * skipStep ^ skipSeed));
                skipCount++;
            }
            if (userRequest.header(new String(skipChars, 0, skipCount)) == null) {
                transparentGzip = true;
                requestBuilder.set(compressionHeader, compressionValue);
            }
        }

        // The cookie header is written only for a non-empty list, so an empty jar leaves any
        // cookie header the caller supplied untouched.
        List<CookieEntry> cookies = cookieJar.loadForRequest(userRequest.url());
        if (!cookies.isEmpty()) {
            String cookieHeader = formatCookies(cookies);
            requestBuilder.set(ShiftDecoder.decode("", (short) (SaltSeed.get() ^ 0xffff8801)), cookieHeader);
        }

        // The label header name mixes each character with a rotating entry of KeyTable.keys. The
        // index wraps with modulo, so the table length bounds nothing.
        short labelSeed = (short) (MaskSeed.get() ^ 0xffffec39);
        short labelStep = (short) (MaskSeed.get() ^ 0xfffff1dc);
        int[] labelChars = new int["".length()];
        CodePointReader labelReader = new CodePointReader("");
        int labelCount = 0;
        while (labelReader.hasNext()) {
            int code = labelReader.next();
            GlyphCodec codec = GlyphCodec.forCode(code);
            int value = codec.toValue(code);
            short[] keys = KeyTable.keys;
            labelChars[labelCount] = codec.fromValue(value - (keys[labelCount % keys.length] ^ labelCount * labelStep + labelSeed));
            labelCount++;
        }
        String labelHeader = new String(labelChars, 0, labelCount);
        if (userRequest.header(labelHeader) == null) {
            requestBuilder.set(labelHeader, LabelProvider2.getLabel());
        }

        // Everything after this line runs on the network's response. An IOException from proceed
        // propagates before cookies are saved.
        Response4 networkResponse = chain.proceed(requestBuilder.build());

        // Response cookies are offered to the jar before the response is rebuilt, so they are
        // stored even when no body is unwrapped.
        HttpHeaders.receiveHeaders(cookieJar, userRequest.url(), networkResponse.headers());

        // The rebuilt response starts from the network response and is tied to the caller's
        // original request rather than the rewritten one.
        RequestBuilder10 responseBuilder = networkResponse.newBuilder()
                .setMethod(userRequest);

        if (transparentGzip) {
            short encodingSeed = (short) (ShiftSeed.get() ^ 0x6fc9);
            int[] encodingChars = new int["".length()];
            CodePointReader encodingReader = new CodePointReader("");
            int encodingCount = 0;
            while (encodingReader.hasNext()) {
                int code = encodingReader.next();
                GlyphCodec codec = GlyphCodec.forCode(code);
                encodingChars[encodingCount] = codec.fromValue(codec.toValue(code) - (encodingSeed + encodingCount));
                encodingCount++;
            }
            String responseCompressionHeader = new String(encodingChars, 0, encodingCount);
            // Unwrapping requires both the response's encoding header to equal the sent value,
            // ignoring case, and HttpHeaders.hasValidBody to accept the response. Otherwise the
            // network body is returned as is.
            if (compressionValue.equalsIgnoreCase(networkResponse.header(responseCompressionHeader))
                    && HttpHeaders.hasValidBody(networkResponse)) {
                GzipSource responseBody = new GzipSource(networkResponse.body().source());
                // The encoding and length headers are stripped because they describe the
                // compressed bytes, not the unwrapped stream.
                responseBuilder.setHeaders(networkResponse.headers().newBuilder()
                        .removeAll(responseCompressionHeader)
                        .removeAll(lengthHeader)
                        .build());
                String contentType = networkResponse.header(typeHeader);
                // The new body keeps the original content type but reports -1 as its length, since
                // the decompressed size is not known in advance.
                responseBuilder.setEncoder(new RawResponseBody(contentType, -1L, BufferFactory2.buffer(responseBody)));
            }
        }

        return responseBuilder.build();
    }

    /** Joins the cookies into one header value of name=value pairs. */
    private String formatCookies(List<CookieEntry> cookies) {
        // The separator goes only between entries, so cookies a=1 and b=2 become "a=1", the
        // separator, then "b=2". The caller passes a non-empty list.
        StringBuilder cookieHeader = new StringBuilder();
        for (int i = 0, size = cookies.size(); i < size; i++) {
            if (i > 0) {
                cookieHeader.append(PairDecoder.decode("", (short) (KeySeed.get() ^ 0xffff8106), (short) (KeySeed.get() ^ 0xffff9fbb)));
            }
            CookieEntry cookie = cookies.get(i);
            cookieHeader.append(cookie.name()).append('=').append(cookie.value());
        }
        return cookieHeader.toString();
    }
}
