/*
 * Stores each mapped result into the one shared ValueHolder and returns that holder, so every call
 * replaces the previous value.
 */
package app.core;

public final class ResultAdapter implements Mapper {
    public final ValueHolder source;

    public ResultAdapter(ValueHolder source) {
        this.source = source;
    }

    @Override
    public final Object map(SessionProvider2 result) {
        this.source.setValue(result);
        return this.source;
    }
}
