/*
 * Carries the HTTP status code and response body of a failed request, taken either from an
 * HttpClientException or given directly. toResponse converts them into the exception type that
 * matches the status. A missing response is recorded as status -1 with a null body, and toResponse
 * turns that into a generic error that keeps this exception as its cause.
 */
package app.core;

public class HttpErrorException extends DownloadException {

    public final int statusCode;
    public final String errorBody;

    public HttpErrorException(HttpClientException exception) {
        super(exception.getMessage(), exception);
        // -1 stands for "no response" and is the value matched by toResponse's case -1.
        this.statusCode = exception.getResponse() != null ? exception.getResponse().code() : -1;
        this.errorBody = readErrorBody(exception.getResponse());
    }

    public HttpErrorException(int statusCode, String errorBody) {
        super(errorBody);
        this.statusCode = statusCode;
        this.errorBody = errorBody;
    }

    /**
     * Codes 400, 401, 403, 404 and -1 each map to their own exception; every other code falls
     * through to a message formatted with statusCode and errorBody.
     */
    public GeneralException toResponse(BinaryId collectionId) {
        switch (statusCode) {
            case 400:
                try {
                    // A 400 body is parsed as JSON into ErrorResponse using the Gson instance
                    // built by BeaconClient.createGson.
                    ErrorResponse errorResponse = BeaconClient.createGson().fromJson(errorBody, ErrorResponse.class);
                    return new RequestWrapper(errorResponse);
                } catch (JsonWrapException e) {
                }
                // An unparsable 400 body falls back to the generic formatted message.
                break;
            case 401:
                return new ProcessingException2(ReflectionUtil.decryptString("", (short) (KeyProviderI.getKey() ^ 0xffffcdb0), (short) (KeyProviderI.getKey() ^ 0xffffd465)));
            case 403:
                return new ForbiddenException(collectionId);
            case 404:
                return new GeneralException(CipherReflectionUtil.decodeStringWithXor("", (short) (KeyProviderI.getKey() ^ 0xfffff7ec)));
            case -1: {
                short key = (short) (KeyProviderB.getKey() ^ 0xffff83eb);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMap map = GlyphMap.forCodePoint(codePoint);
                    codePoints[count] = map.fromIndex((key ^ count) + map.toIndex(codePoint));
                    count++;
                }
                return new GeneralException(new String(codePoints, 0, count), this);
            }
        }
        short key = (short) (SeedState.getSeed() ^ 0xffffa7d9);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMap map = GlyphMap.forCodePoint(codePoint);
            codePoints[count] = map.fromIndex(map.toIndex(codePoint) - (key + count));
            count++;
        }
        // The built string serves as the format pattern, with statusCode and errorBody as its
        // arguments, and this exception becomes the cause.
        return new GeneralException(String.format(new String(codePoints, 0, count), statusCode, errorBody), this);
    }

    public static String readErrorBody(Context2 response) {
        if (response == null) {
            return null;
        }
        // Any failure while opening or reading the body as UTF-8 yields null instead of an
        // exception, so errorBody may be null.
        try {
            return BodyReader.openReader(BodyReader.wrap(response.body().source())).readUtf8();
        } catch (Exception e) {
            return null;
        }
    }
}
