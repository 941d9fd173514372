package app.core;

import java.util.List;

/**
 * Callback interface that hands the implementer a list of ParcelableRequest objects.
 */
public interface DeviceListener {
	void onDevicesFound(List<ParcelableRequest> requests);
}
