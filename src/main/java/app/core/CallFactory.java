package app.core;

public interface CallFactory {
    Call createCall(Endpoint endpoint);
}
