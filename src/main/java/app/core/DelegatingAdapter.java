/*
 * JSON adapter that forwards reads and writes to a delegate supplied later, so it can be handed
 * out before the real adapter exists. Both operations throw IllegalStateException until
 * setDelegate has been called.
 */
package app.core;

import java.io.IOException;

public class DelegatingAdapter<T> extends JsonTypeAdapter<T> {
    public JsonTypeAdapter<T> delegate;

    public void setDelegate(JsonTypeAdapter<T> typeAdapter) {
        // The delegate can be set only once; a second call fails with AssertionError.
        if (delegate != null) {
            throw new AssertionError();
        }
        delegate = typeAdapter;
    }

    @Override // app.core.JsonTypeAdapter
    public T readValue(JsonReader3 in) throws IOException {
        if (delegate != null) {
            return delegate.readValue(in);
        }
        throw new IllegalStateException();
    }

    @Override // app.core.JsonTypeAdapter
    public void writeValue(JsonWriter out, T value) throws IOException {
        if (delegate != null) {
            delegate.writeValue(out, value);
            return;
        }
        throw new IllegalStateException();
    }
}
