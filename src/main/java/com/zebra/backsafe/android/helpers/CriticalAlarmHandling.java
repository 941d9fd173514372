package com.zebra.backsafe.android.helpers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zenvovo.imda.sdk.client.IMdaClient;
import com.zenvovo.imda.sdk.client.MdaClientManager;
import com.zenvovo.imda.sdk.client.MdaClientOperation;
import com.zenvovo.imda.sdk.common.MdaSdkResult;
import com.zenvovo.imda.sdk.exceptions.MdaSdkException;
import com.zenvovo.imda.sdk.notifications.MdaCriticalAlarmActivityDelegate;

import java.util.UUID;

/**
 * Starts the app's screens as critical alarms: a critical alarm session is opened on the MDA service and its id
 * put into the intent, so that the started activity (through its {@link MdaCriticalAlarmActivityDelegate}) shows
 * over the MDA. Where no session can be opened (MDA not installed, no connection, service refusal) the activity
 * is started without one.
 */
public class CriticalAlarmHandling {
    public final Context mContext;

    public CriticalAlarmHandling(Context context) {
        mContext = context;
    }

    /**
     * @param context context that starts the activity
     * @param intent intent of the activity to start
     * @param tag log tag of the caller
     */
    public void startMainCriticalAlarm(final Context context, final Intent intent, final String tag) {
        if (!MdaSdk.isMdaInstalled(context)) {
            context.startActivity(intent);
            return;
        }

        MdaClientManager.getInstance(mContext).call(new MdaClientOperation.IMdaOperationRunnable() {
            @Override
            public void run(IMdaClient mdaClient) throws MdaSdkException {
                UUID criticalAlarmSessionId = mdaClient.openCriticalAlarmSession();
                intent.putExtra(MdaCriticalAlarmActivityDelegate.EXTRA_CRITICAL_ALARM_SESSION_ID, criticalAlarmSessionId.toString());
                context.startActivity(intent);
            }
        }).onFailure(new MdaClientOperation.IMdaFailureOperationRunnable() {
            @Override
            public void run(MdaSdkResult mdaError) {
                Log.e(tag, mdaError.name());
                context.startActivity(intent);
            }
        }).run();
    }
}
