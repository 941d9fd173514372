package app.core;

import java.io.IOException;
import java.lang.reflect.Type;

/** A failure of a service call: of the network, of converting the body, an HTTP error status, or else. */
public class RequestException extends RuntimeException {
    public enum Kind {
        NETWORK,
        CONVERSION,
        HTTP,
        UNEXPECTED
    }

    public final String url;
    public final Response response;
    public final Serializer converter;
    public final Type successType;
    public final Kind kind;

    public RequestException(String message, String url, Response response, Serializer converter, Type successType,
            Kind kind, Throwable exception) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.converter = converter;
        this.successType = successType;
        this.kind = kind;
    }

    public static RequestException networkError(String url, IOException exception) {
        return new RequestException(exception.getMessage(), url, null, null, null, Kind.NETWORK, exception);
    }

    public static RequestException conversionError(String url, Response response, Serializer converter, Type successType,
            Exception exception) {
        return new RequestException(exception.getMessage(), url, response, converter, successType, Kind.CONVERSION,
                exception);
    }

    public static RequestException httpError(String url, Response response, Serializer converter, Type successType) {
        String message = response.getStatus() + " " + response.getReason();
        return new RequestException(message, url, response, converter, successType, Kind.HTTP, null);
    }

    public static RequestException unexpectedError(String url, Throwable exception) {
        return new RequestException(exception.getMessage(), url, null, null, null, Kind.UNEXPECTED, exception);
    }

    public static RequestException of(String url, Throwable exception) {
        return unexpectedError(url, exception);
    }

    /** The URL of the request that failed. */
    public String getStatus() {
        return url;
    }

    public String getUrl() {
        return url;
    }
}
