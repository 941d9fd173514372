/*
 * Lets a caller ask for a status Descriptor and for readiness.
 */
package app.core;

public interface Checkable2 {
    Descriptor getStatus();

    boolean isReady();
}
