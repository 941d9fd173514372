package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * What one method of a service interface asks for: its HTTP method and relative URL (from its
 * {@code retrofit2.http} annotations), how its arguments go into the request, and whether it
 * returns its result or hands it to a {@link Callback} given as its last argument.
 */
public final class MethodSpec {
    public final Method method;
    /** True when the method returns its result; false when it hands it to a callback. */
    public final boolean synchronous;
    /** True when the last argument is the {@link Callback} that receives the result. */
    public final boolean hasCallback;
    /** The type that the response body is converted to. */
    public final Type responseType;

    public boolean loaded;
    /** The HTTP method, for example GET. */
    public String name;
    /** The URL relative to the service's base URL, without its query. */
    public String signature;
    /** The query that the method's annotation gives, or null. */
    public String query;
    public boolean hasBody;
    /** True when the response body is handed over unread. */
    public boolean streaming;
    /** The fixed headers from {@code @Headers}, as "name: value". */
    public String[] headers;
    /** The annotation that says where each argument goes; null for the callback. */
    public Annotation[] parameterAnnotations;

    public MethodSpec(Method method) {
        this.method = method;
        Type returnType = method.getGenericReturnType();
        Class<?>[] parameterTypes = method.getParameterTypes();
        Type callbackType = null;
        if (parameterTypes.length > 0 && Callback.class.isAssignableFrom(parameterTypes[parameterTypes.length - 1])) {
            Type[] genericTypes = method.getGenericParameterTypes();
            callbackType = callbackResponseType(genericTypes[genericTypes.length - 1]);
        }
        if (returnType != void.class) {
            if (callbackType != null) {
                throw methodError();
            }
            this.synchronous = true;
            this.hasCallback = false;
            this.responseType = returnType;
        } else {
            if (callbackType == null) {
                throw methodError();
            }
            this.synchronous = false;
            this.hasCallback = true;
            this.responseType = callbackType;
        }
    }

    private static Type callbackResponseType(Type callback) {
        if (callback instanceof ParameterizedType) {
            Type type = ((ParameterizedType) callback).getActualTypeArguments()[0];
            if (type instanceof WildcardType) {
                type = ((WildcardType) type).getUpperBounds()[0];
            }
            return type;
        }
        return Object.class;
    }

    private RuntimeException methodError() {
        return new IllegalArgumentException(method.getDeclaringClass().getSimpleName() + '.' + method.getName());
    }

    /** Reads the method's annotations once; throws when they don't describe a request. */
    public synchronized void validate() {
        if (loaded) {
            return;
        }
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof retrofit2.http.GET) {
                setMethod(annotation, ((retrofit2.http.GET) annotation).value(), false);
            } else if (annotation instanceof retrofit2.http.POST) {
                setMethod(annotation, ((retrofit2.http.POST) annotation).value(), true);
            } else if (annotation instanceof retrofit2.http.PUT) {
                setMethod(annotation, ((retrofit2.http.PUT) annotation).value(), true);
            } else if (annotation instanceof retrofit2.http.PATCH) {
                setMethod(annotation, ((retrofit2.http.PATCH) annotation).value(), true);
            } else if (annotation instanceof retrofit2.http.DELETE) {
                setMethod(annotation, ((retrofit2.http.DELETE) annotation).value(), false);
            } else if (annotation instanceof retrofit2.http.HEAD) {
                setMethod(annotation, ((retrofit2.http.HEAD) annotation).value(), false);
            } else if (annotation instanceof retrofit2.http.Headers) {
                headers = ((retrofit2.http.Headers) annotation).value();
            } else if (annotation instanceof retrofit2.http.Streaming) {
                streaming = true;
            }
        }
        if (name == null) {
            throw methodError();
        }
        if (streaming && responseType != Context2.class) {
            throw methodError();
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        int count = hasCallback ? annotations.length - 1 : annotations.length;
        parameterAnnotations = new Annotation[count];
        boolean gotBody = false;
        for (int i = 0; i < count; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof retrofit2.http.Path || annotation instanceof retrofit2.http.Query
                        || annotation instanceof retrofit2.http.Header || annotation instanceof retrofit2.http.Body) {
                    if (parameterAnnotations[i] != null) {
                        throw methodError();
                    }
                    parameterAnnotations[i] = annotation;
                    if (annotation instanceof retrofit2.http.Body) {
                        if (!hasBody || gotBody) {
                            throw methodError();
                        }
                        gotBody = true;
                    }
                }
            }
            if (parameterAnnotations[i] == null) {
                throw methodError();
            }
        }
        if (hasBody && !gotBody) {
            throw methodError();
        }
        loaded = true;
    }

    /** The HTTP method is the name of the annotation that gives it. */
    private void setMethod(Annotation httpMethod, String url, boolean hasBody) {
        if (name != null) {
            throw methodError();
        }
        this.name = httpMethod.annotationType().getSimpleName();
        this.hasBody = hasBody;
        int question = url.indexOf('?');
        if (question != -1) {
            this.query = url.substring(question + 1);
            url = url.substring(0, question);
        }
        this.signature = url;
    }
}
