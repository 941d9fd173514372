package app.core;

public interface ResultQuery<O extends ApiOptions> {
    TypedHandle<O> getResultBuilder();
}
