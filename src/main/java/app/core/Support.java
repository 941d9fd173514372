/*
 * Reports whether a given integer profile is supported.
 */
package app.core;

public interface Support {

    boolean isSupported(int profile);
}
