/*
 * Sends a set of requested tags out as a device settings sync. dispatch builds a DiscoveryResult
 * keyed by the connected device's info payload and copies the tags into its LocationResponse. It
 * then hands the result to the shared BeaconClient with a FetchCallback that carries this fetcher,
 * the caller's callback and the original request set.
 */
package app.core;

import java.util.ArrayList;
import java.util.Set;

public class ItemFetcher implements ValueDispatcher<Set<String>> {

    public final LocationStreams manageFilterProviders;

    public ItemFetcher(LocationStreams manageFilterProviders){

        this.manageFilterProviders = manageFilterProviders;

    }
    @Override
    public void dispatch(Reader3<Set<String>> reader, BleConnection bleConnection, RequestCallbacks requestCallbacks, Set<String> request, Callback6<Set<String>> filtersFetchCallback) {

        DiscoveryResult discoveryResult=new DiscoveryResult();
        discoveryResult.identifier=bleConnection.getDeviceInfo().payload;
        discoveryResult.response=new LocationResponse();

        // The copy gives the response its own list, in the set's iteration order, so later changes
        // to the caller's set do not reach it.
        discoveryResult.response.tags=new ArrayList<String>(request);

        // The result comes back only through FetchCallback; dispatch itself returns at once.
        BeaconClient.getInstance().synchronizeDeviceSettings(discoveryResult,new FetchCallback(this,filtersFetchCallback,request));

    }


}
