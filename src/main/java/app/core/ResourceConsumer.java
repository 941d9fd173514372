/*
 * Consumer base class that owns a windowed cursor. Each item is forwarded to consume together with
 * that cursor.
 */
package app.core;

public abstract class ResourceConsumer<L> implements Consumer<L> {

    public final WindowedCursor resource;

    public ResourceConsumer(WindowedCursor resource) {
        this.resource = resource;
    }

    @Override
    public final void accept(L t) {
        consume(t, resource);
    }

    @Override
    public void close() {
        // A null cursor is allowed, and closing then does nothing.
        if (resource != null) {
            resource.close();
        }
    }

    public abstract void consume(L t, WindowedCursor cursor);
}
