package com.zenvovo.imda.sdk.notifications;

import android.content.Context;
import android.content.Intent;

import com.zenvovo.imda.sdk.client.IMdaClient;
import com.zenvovo.imda.sdk.client.MdaClientManager;
import com.zenvovo.imda.sdk.client.MdaClientOperation;
import com.zenvovo.imda.sdk.common.MdaSdkResult;
import com.zenvovo.imda.sdk.exceptions.MdaSdkException;

import java.util.UUID;

/**
 * Runs the critical alarm session of an activity started as a critical alarm: the starter opens the session and
 * puts its id into the intent ({@link #EXTRA_CRITICAL_ALARM_SESSION_ID}); the activity calls {@link #onStart(Intent)},
 * which activates the session on the MDA service, and {@link #onFinish()} / {@link #onDestroy()}, which close it.
 */
public class MdaCriticalAlarmActivityDelegate {

    public static final String EXTRA_CRITICAL_ALARM_SESSION_ID = "criticalAlarmSessionId";

    public interface IOnAlarmSessionActivationFailedListener {
        void onAlarmSessionActivationFailed(MdaSdkResult result);
    }

    public final Context mContext;
    public IOnAlarmSessionActivationFailedListener mActivationFailedListener;
    public IMdaCriticalAlarmSession mCriticalAlarmSession;

    public MdaCriticalAlarmActivityDelegate(Context context) {
        mContext = context;
    }

    public void setOnAlarmSessionActivationFailedListener(IOnAlarmSessionActivationFailedListener listener) {
        mActivationFailedListener = listener;
    }

    /**
     * Activates the critical alarm session named by the intent, if any and not yet active.
     */
    public void onStart(Intent intent) {
        if (intent == null || mCriticalAlarmSession != null)
            return;

        String sessionId = intent.getStringExtra(EXTRA_CRITICAL_ALARM_SESSION_ID);
        if (sessionId == null)
            return;

        final UUID criticalAlarmSessionId = UUID.fromString(sessionId);
        MdaClientManager.getInstance(mContext).call(new MdaClientOperation.IMdaOperationRunnable() {
            @Override
            public void run(IMdaClient mdaClient) throws MdaSdkException {
                mCriticalAlarmSession = mdaClient.activateCriticalAlarmSession(criticalAlarmSessionId);
            }
        }).onFailure(new MdaClientOperation.IMdaFailureOperationRunnable() {
            @Override
            public void run(MdaSdkResult mdaError) {
                if (mActivationFailedListener != null)
                    mActivationFailedListener.onAlarmSessionActivationFailed(mdaError);
            }
        }).run();
    }

    /**
     * Closes the active session when the activity finishes.
     */
    public void onFinish() {
        closeSession();
    }

    /**
     * Closes a session still active when the activity is destroyed and drops the listener.
     */
    public void onDestroy() {
        closeSession();
        mActivationFailedListener = null;
    }

    private void closeSession() {
        if (mCriticalAlarmSession == null)
            return;
        mCriticalAlarmSession.close();
        mCriticalAlarmSession = null;
    }
}
