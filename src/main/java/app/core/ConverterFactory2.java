/*
 * Base class for Retrofit converter factories: the three converter hooks return null unless a
 * subclass overrides them, and the two static helpers forward to TypeUtils to read a type argument
 * by index or to find the raw class of a type.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public abstract class ConverterFactory2 {
    public static Type getParameterType(int index, ParameterizedType type) {
        return TypeUtils.getTypeArgument(index, type);
    }

    public static Class<?> getRawType(Type type) {
        return TypeUtils.getRawType2(type);
    }

    @Nullable
    public ValueConverter<?, ByteSource3> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return null;
    }

    @Nullable
    public ValueConverter<ResponseBody3, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }

    @Nullable
    public ValueConverter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
