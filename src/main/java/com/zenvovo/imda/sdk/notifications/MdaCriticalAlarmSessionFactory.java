package com.zenvovo.imda.sdk.notifications;

import android.content.Context;

import com.zenvovo.imda.sdk.client.IMdaClient;
import com.zenvovo.imda.sdk.client.MdaClientManager;
import com.zenvovo.imda.sdk.client.MdaClientOperation;
import com.zenvovo.imda.sdk.exceptions.MdaSdkException;

import java.util.UUID;

/**
 * Creates the handles of activated critical alarm sessions.
 */
public final class MdaCriticalAlarmSessionFactory {

    /**
     * @param criticalAlarmSessionId id of the activated session
     * @param context context of the client
     * @return session handle whose {@link IMdaCriticalAlarmSession#close()} closes the session on the service
     */
    public static IMdaCriticalAlarmSession create(final UUID criticalAlarmSessionId, final Context context) {
        return new IMdaCriticalAlarmSession() {
            @Override
            public UUID getUuid() {
                return criticalAlarmSessionId;
            }

            @Override
            public void close() {
                MdaClientManager.getInstance(context).call(new MdaClientOperation.IMdaOperationRunnable() {
                    @Override
                    public void run(IMdaClient mdaClient) throws MdaSdkException {
                        mdaClient.closeCriticalAlarmSession(criticalAlarmSessionId);
                    }
                }).run();
            }
        };
    }
}
