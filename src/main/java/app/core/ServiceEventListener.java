package app.core;

import java.util.List;

/**
 * Receives the telemetry packets that a scan found.
 */
public interface ServiceEventListener {
    void onTelemetriesFound(List<AdvertisementData> telemetries);
}
