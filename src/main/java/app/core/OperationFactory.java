package app.core;

public interface OperationFactory {
    boolean isReady();

    ValueCallback createOperation(EventBus bus);
}
