package app.core;

/**
 * The key under which a client of one kind is registered.
 */
public final class TypedHolder<C extends Bound> extends ClientBoundHolder<C> {
}
