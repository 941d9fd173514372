package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The REST adapter as its call adapter and converter factories see it: it finds the response body converter
 * for a type among its converter factories, in order.
 */
public final class Retrofit {
    public final List<ConverterFactory2> converterFactories;

    public Retrofit(List<ConverterFactory2> converterFactories) {
        this.converterFactories = Collections.unmodifiableList(new ArrayList<>(converterFactories));
    }

    /** Returns the converter of the first factory that can read a response body as {@code type}. */
    @SuppressWarnings("unchecked")
    public <T> ValueConverter<ResponseBody3, T> responseBodyConverter(Type type, Annotation[] annotations) {
        Objects.requireNonNull(type);
        Objects.requireNonNull(annotations);
        for (ConverterFactory2 factory : converterFactories) {
            ValueConverter<ResponseBody3, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return (ValueConverter<ResponseBody3, T>) converter;
            }
        }
        throw new IllegalArgumentException(String.valueOf(type));
    }
}
