package app.core;

/**
 * A callback that the main-thread handlers may share; nothing sets or calls it in this build.
 */
public interface MarkerInterface {
}
