/*
 * Extends Base with a session accessor, a readiness flag and an integer priority.
 */
package app.core;

public interface SessionHolder extends Base {
    KeyFormatProto2 getSession();

    boolean isReady();

    int getPriority();

}
