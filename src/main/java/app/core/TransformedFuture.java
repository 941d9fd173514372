package app.core;

/**
 * A result that another result is turned into, once that one is there.
 */
public abstract class TransformedFuture<R extends SessionProvider2> {

    /** Turns this result, once it is there, into the result that the mapper makes of it. */
    public abstract <S extends SessionProvider2> TransformedFuture<S> map(ValueMapper<? super R, ? extends S> transform);
}
