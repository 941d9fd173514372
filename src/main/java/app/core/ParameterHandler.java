package app.core;

import java.io.IOException;
import javax.annotation.Nullable;

/**
 * Applies one argument of a service-interface method to the request being built (a path part, a query
 * parameter, a header, the body...). Subclasses override the one form below that they name.
 */
public abstract class ParameterHandler<T> {

    public void apply(RequestBuilder6 builder, @Nullable T value) throws IOException {
        write(builder, value);
    }

    public void write(RequestBuilder6 builder, @Nullable T value) throws IOException {
        writeValue(builder, value);
    }

    public void writeValue(RequestBuilder6 builder, @Nullable T value) throws IOException {
        handleNull(builder, value);
    }

    public void handleNull(RequestBuilder6 builder, @Nullable T value) throws IOException {
        apply(builder, value);
    }
}
