/*
 * Contract for checking readiness, adding listeners, preparing a source, stopping and destroying.
 */
package app.core;

public interface StreamController {

    boolean isReady();

    void addListener(FlagHolder listener);

    void prepareSource(LongPair start, boolean a, boolean b);

    void destroy();

    void stop();
}
