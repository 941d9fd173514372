/*
 * Maps any context, null included, to null without reading it.
 */
package app.core;

public final class NullValueFactory implements Mapper {

    /** {@inheritDoc} */
    @Override
    public final Object map(SessionProvider2 context) {
        return null;
    }
}
