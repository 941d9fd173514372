package app.core;

/**
 * Makes the adapter contexts that each thread uses while it reads or writes JSON.
 */
public class ContextFactory {
    /** Makes a new, empty adapter context for the given factory. */
    public static AdapterContext newContext(ContextFactory factory, boolean shared) {
        return new AdapterContext();
    }
}
