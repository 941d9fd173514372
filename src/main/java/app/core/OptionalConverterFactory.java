/*
 * Converter factory for response types declared as Optional. It asks the registry for a converter
 * of the Optional's type argument and wraps it in an OptionalBodyConverter.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import javax.annotation.Nullable;

public final class OptionalConverterFactory extends ConverterFactory2 {
    public static final ConverterFactory2 INSTANCE = new OptionalConverterFactory();

    @Override
    @Nullable
    public ValueConverter<ResponseBody3, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit registry) {
        if (ConverterFactory2.getRawType(type) != Optional.class) {
            // Returning null declines this type, leaving it to other factories.
            return null;
        }
        // Assumes Optional is parameterized. A raw Optional type would fail this cast with
        // ClassCastException.
        return new OptionalBodyConverter(registry.responseBodyConverter(ConverterFactory2.getParameterType(0, (ParameterizedType) type), annotationArr));
    }
}
