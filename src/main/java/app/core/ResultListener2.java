package app.core;

import java.util.List;

/**
 * Receives the regions that the clients of the beacon service watch, each time they change.
 */
public interface ResultListener2 {
    void onResults(List<Region2> results);
}
