package app.core;

/** Supplies the {@link HttpExecutor} that sends a service's requests. */
public interface Transport {
    HttpExecutor client();
}
