package com.zenvovo.imda.sdk.client.callbacks;

import com.zenvovo.imda.sdk.common.MdaSdkResult;

/**
 * Receives the state of the connection to the MDA service (on the main thread).
 */
public interface IMdaServiceConnectionListener {
    void onConnected();

    void onConnectionFailed(MdaSdkResult result);

    void onDisconnected();
}
