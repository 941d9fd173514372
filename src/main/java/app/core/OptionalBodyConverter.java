package app.core;

import java.io.IOException;
import java.util.Optional;

/** Reads a response body with its delegate and wraps the result, which may be null, in an {@link Optional}. */
public final class OptionalBodyConverter<T> implements ValueConverter<ResponseBody3, Optional<T>> {
    public final ValueConverter<ResponseBody3, T> delegate;

    public OptionalBodyConverter(ValueConverter<ResponseBody3, T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Optional<T> convert(ResponseBody3 value) throws IOException {
        return Optional.ofNullable(delegate.convert(value));
    }
}
