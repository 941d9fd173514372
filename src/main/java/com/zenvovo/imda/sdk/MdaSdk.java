package com.zenvovo.imda.sdk;

import android.content.Context;

import com.zenvovo.imda.sdk.client.IMdaClient;
import com.zenvovo.imda.sdk.client.MdaClientFactory;
import com.zenvovo.imda.sdk.utils.Utils;

/**
 * Entry point of the SDK.
 */
public final class MdaSdk {

    /**
     * Events outside the MDA that a client reports to the MDA service (service API v5 and newer).
     */
    public enum ExternalEvent {
        powerConnected(1),
        powerDisconnected(2);

        private final int mId;

        ExternalEvent(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }
    }

    /**
     * @return whether the MDA app is installed on the device
     */
    public static boolean isMdaInstalled(Context context) {
        return Utils.isMdaInstalled(context);
    }

    /**
     * Creates a client of the MDA service (see {@link MdaClientFactory#create(Context)}).
     */
    public static IMdaClient createClient(Context context) {
        return MdaClientFactory.create(context);
    }
}
