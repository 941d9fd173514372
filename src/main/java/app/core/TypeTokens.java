/*
 * Abstract source of CallAdapter instances chosen by return type and annotations, with static
 * helpers that pass raw-type and type-argument lookups to TypeUtils.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public abstract class TypeTokens {
    /**
     * The result may be null, as the annotation allows.
     */
    public abstract @Nullable CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);

    public static Class<?> getRawType(Type type) {
        return TypeUtils.getRawType2(type);
    }

    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        return TypeUtils.getTypeArgument(index, type);
    }
}
