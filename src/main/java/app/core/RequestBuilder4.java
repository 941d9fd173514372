package app.core;

import java.lang.annotation.Annotation;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the request of one call of a service method: puts the arguments into the relative URL,
 * the query, the headers and the body as its {@link MethodSpec} says, and takes further headers and
 * parameters from the service's {@link EventListener4} through {@link ScanEventListener}.
 */
public final class RequestBuilder4 implements ScanEventListener {
    public final String baseUrl;
    public final MethodSpec method;
    public final BodyConverter converter;
    public final List<Header> headers = new ArrayList<>();
    public String relativeUrl;
    public StringBuilder queryParams;
    public Payload2 body;

    public RequestBuilder4(String baseUrl, MethodSpec method, BodyConverter converter) {
        this.baseUrl = baseUrl;
        this.method = method;
        this.converter = converter;
        this.relativeUrl = method.signature;
        if (method.query != null) {
            queryParams = new StringBuilder().append('?').append(method.query);
        }
        if (method.headers != null) {
            for (String header : method.headers) {
                int colon = header.indexOf(':');
                if (colon == -1) {
                    throw new IllegalArgumentException(header);
                }
                addHeader(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
        }
    }

    public void addHeader(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException();
        }
        headers.add(new Header(name, value));
    }

    /** Puts {@code value} in place of the {@code {name}} segment of the relative URL. */
    public void addPathParam(String name, String value, boolean encode) {
        if (name == null || value == null) {
            throw new IllegalArgumentException(name);
        }
        if (encode) {
            value = URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
        }
        relativeUrl = relativeUrl.replace("{" + name + "}", value);
    }

    public void addQueryParam(String name, String value, boolean encodeName, boolean encodeValue) {
        if (name == null) {
            throw new IllegalArgumentException();
        }
        if (value == null) {
            return;
        }
        if (encodeName) {
            name = URLEncoder.encode(name, StandardCharsets.UTF_8);
        }
        if (encodeValue) {
            value = URLEncoder.encode(value, StandardCharsets.UTF_8);
        }
        StringBuilder query = queryParams;
        if (query == null) {
            queryParams = query = new StringBuilder();
        }
        query.append(query.length() > 0 ? '&' : '?').append(name).append('=').append(value);
    }

    @Override
    public void onError(String name, String value) {
        addHeader(name, value);
    }

    @Override
    public void onConnected(String name, String value) {
        addPathParam(name, value, true);
    }

    @Override
    public void onProgress(String name, String value) {
        addPathParam(name, value, false);
    }

    @Override
    public void onDisconnected(String name, String value) {
        addQueryParam(name, value, true, true);
    }

    @Override
    public void onSuccess(String name, String value) {
        addQueryParam(name, value, false, false);
    }

    /** Puts each argument where its annotation says; the callback argument is left out. */
    public void tKt(Object[] args) {
        Annotation[] annotations = method.parameterAnnotations;
        for (int i = 0; i < annotations.length; i++) {
            Object value = args[i];
            Annotation annotation = annotations[i];
            if (annotation instanceof retrofit2.http.Path) {
                retrofit2.http.Path path = (retrofit2.http.Path) annotation;
                if (value == null) {
                    throw new IllegalArgumentException(path.value());
                }
                addPathParam(path.value(), value.toString(), !path.encoded());
            } else if (annotation instanceof retrofit2.http.Query) {
                retrofit2.http.Query query = (retrofit2.http.Query) annotation;
                if (value instanceof Iterable) {
                    for (Object item : (Iterable<?>) value) {
                        if (item != null) {
                            addQueryParam(query.value(), item.toString(), !query.encoded(), !query.encoded());
                        }
                    }
                } else if (value != null) {
                    addQueryParam(query.value(), value.toString(), !query.encoded(), !query.encoded());
                }
            } else if (annotation instanceof retrofit2.http.Header) {
                if (value != null) {
                    addHeader(((retrofit2.http.Header) annotation).value(), value.toString());
                }
            } else if (annotation instanceof retrofit2.http.Body) {
                if (value == null) {
                    throw new IllegalArgumentException();
                }
                body = value instanceof Payload2 ? (Payload2) value : converter.write(value);
            }
        }
    }

    /** The request: method, full URL with its query, headers and body. */
    public ItemDescriptor sKt() {
        StringBuilder url = new StringBuilder(baseUrl);
        if (baseUrl.endsWith("/") && relativeUrl.startsWith("/")) {
            url.setLength(url.length() - 1);
        }
        url.append(relativeUrl);
        if (queryParams != null) {
            url.append(queryParams);
        }
        return new ItemDescriptor(method.name, url.toString(), headers, body);
    }
}
