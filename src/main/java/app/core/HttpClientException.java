/*
 * Unchecked exception for a failed HTTP call, tagged with an ErrorKind by one of four factories.
 * Network and unexpected errors carry only the URL and the cause. Conversion and HTTP errors also
 * keep the response, converter and target type, so the error body can be converted later through
 * getBody or parseBody.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Type;

public class HttpClientException extends RuntimeException {
    public final String url;
    public final Context2 response;
    public final BodyConverter converter;
    public final Type type;
    public final ErrorKind kind;

    public static HttpClientException networkError(String url, IOException exception) {
        // The message is taken from the IOException, which is also kept as the cause.
        return new HttpClientException(exception.getMessage(), url, null, null, null, ErrorKind.NETWORK, exception);
    }

    public static HttpClientException conversionError(String url, Context2 response, BodyConverter converter, Type type, ServiceException2 exception) {
        return new HttpClientException(exception.getMessage(), url, response, converter, type, ErrorKind.CONVERSION, exception);
    }

    public static HttpClientException httpError(String url, Context2 response, BodyConverter converter, Type type) {
        // The message joins response.prefix(), a fixed text and response.suffix(), and no cause is
        // attached.
        StringBuilder append = new StringBuilder().append(response.prefix());
        short seed = (short) (RandomSource2.getFallbackInt() ^ 25192);
        int[] chars = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int codePoint = it.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            chars[i] = codec.encodeChar(codec.lengthOf(codePoint) - (seed + seed + i));
            i++;
        }
        String message = append.append(new String(chars, 0, i)).append(response.suffix()).toString();
        return new HttpClientException(message, url, response, converter, type, ErrorKind.HTTP, null);
    }

    public static HttpClientException unexpectedError(String url, Throwable throwable) {
        return new HttpClientException(throwable.getMessage(), url, null, null, null, ErrorKind.UNEXPECTED, throwable);
    }

    public HttpClientException(String message, String url, Context2 response, BodyConverter converter, Type type, ErrorKind kind, Throwable cause) {
        super(message, cause);
        this.url = url;
        this.response = response;
        this.converter = converter;
        this.type = type;
        this.kind = kind;
    }

    public String getUrl() {
        return this.url;
    }

    public Context2 getResponse() {
        return this.response;
    }

    @Deprecated
    public boolean isNetworkError() {
        return this.kind == ErrorKind.NETWORK;
    }

    public ErrorKind getKind() {
        return this.kind;
    }

    /**
     * Converts with the type captured at construction, which is null for network and unexpected
     * errors.
     */
    public Object getBody() {
        return parseBody(this.type);
    }

    public Type getType() {
        return this.type;
    }

    /**
     * Returns null when there is no response or the response has no body. Converter failures come
     * back wrapped in a plain RuntimeException, so callers need not catch the checked type.
     */
    public Object parseBody(Type type) {
        if (this.response == null) {
            return null;
        }
        Body3 rawBody = this.response.getBody();
        if (rawBody == null) {
            return null;
        }
        try {
            return this.converter.convert(rawBody, type);
        } catch (ServiceException2 e) {
            throw new RuntimeException(e);
        }
    }
}
