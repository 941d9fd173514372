package app.core;

import java.util.List;

/**
 * Callback interface for receiving Eddystone scan results.
 */
public interface EddystoneListener {
    /**
     * Called when Eddystone beacon scan results are available.
     *
     * @param eddystones the found Eddystones
     */
    void onEddystonesFound(List<TokenParcel> eddystones);
}
