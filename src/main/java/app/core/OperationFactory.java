package app.core;

/**
 * Contract for objects that report whether they are ready and create a ValueCallback operation for
 * a given Consumer3.
 */
public interface OperationFactory {
    boolean isReady();

    ValueCallback createOperation(Consumer3 bus);
}
