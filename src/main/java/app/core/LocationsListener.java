/*
 * Declares a callback that receives the list of BeaconSampleC entries that were found.
 */
package app.core;

import java.util.List;

public interface LocationsListener {
    void onLocationsFound(List<BeaconSampleC> list);
}
