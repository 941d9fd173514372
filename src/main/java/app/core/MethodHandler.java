package app.core;

/** Carries out the calls of one service interface method. */
public interface MethodHandler {
    /** Makes the call with the method's arguments and returns its result. */
    Object call(Object[] args) throws Throwable;
}
