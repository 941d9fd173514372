package app.core;

/**
 * Holds a shared instance of {@link EmptyConfig2}.
 */
public interface EmptyHolder24 {
    EmptyConfig2 EMPTY_INSTANCE =
        new EmptyConfig2(null);
}
