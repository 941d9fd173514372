/*
 * Broadcast receiver bound to a scanner activity that reacts to two actions whose names are built
 * at runtime. The first action marks the lock as stopped in Helper's shared static state, starts a
 * critical alarm that targets MainActivity, and finishes the activity. The second action is
 * handled only while Helper.enableLockActivity is set. With BYPASS_ZAMS set it clears the
 * current-activity and scan-opened state and logs. Otherwise it marks the lock as active and may
 * launch PinActivity.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zebra.backsafe.android.Lock.PinActivity;
import com.zebra.backsafe.android.helpers.CriticalAlarmHandling;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.main.MainActivity;
import com.zebra.backsafe.android.register.ZebraScannerActivity;

public class LockReceiver extends BroadcastReceiver {
    public final ZebraScannerActivity activity;

    public LockReceiver(ZebraScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returning early here ensures that the getAction() calls below never see null.
        if (intent == null || intent.getAction() == null) return;

        short actionSeed = (short) (ActionSeed.get() ^ 0x3cf3);
        int[] actionChars = new int["".length()];
        CodePointIterator actionIterator = new CodePointIterator("");
        int actionLength = 0;
        while (actionIterator.hasNext()) {
            int codePoint = actionIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            actionChars[actionLength] = codec.charOf(actionSeed + actionSeed + actionSeed + actionLength + codec.codeOf(codePoint));
            actionLength++;
        }
        // The first action is checked before the second, so if both names matched, only the stop
        // branch would run.
        boolean isStopLockTask = intent.getAction().equals(new String(actionChars, 0, actionLength));

        short tagSeed = (short) (TagSeed.get() ^ 0x7071);
        short tagOffset = (short) (TagSeed.get() ^ 0x310d);
        int[] tagChars = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            tagChars[tagLength] = codec.charOf(tagSeed + tagLength + codec.codeOf(codePoint) - tagOffset);
            tagLength++;
        }
        // The same tag is used for the log calls in every branch and is also passed to the alarm
        // handler.
        String tag = new String(tagChars, 0, tagLength);
        if (isStopLockTask) {
            Helper.currentActivity = TextCipher.decode("", (short) (TagSeed.get() ^ 0x8e2));
            Helper.isLockStopped = true;

            Intent activity = new Intent(context, MainActivity.class);
            // This intent is not started here; it is handed to the alarm handler, which receives
            // the scanner activity, the intent and the tag.
            activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            short messageSeed = (short) (MessageSeed.get() ^ 0xffff9cde);
            short messageStep = (short) (MessageSeed.get() ^ 0xffffbb04);
            int[] messageChars = new int["".length()];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageLength = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                messageChars[messageLength] = codec.charOf(codec.codeOf(codePoint) - (messageLength * messageStep ^ messageSeed));
                messageLength++;
            }
            Log.e(tag, new String(messageChars, 0, messageLength));

            new CriticalAlarmHandling(this.activity).startMainCriticalAlarm(this.activity, activity, tag);

            // The bound scanner activity is finished after the alarm is started.
            this.activity.finish();
        } else if (intent.getAction().equals(CipherReflectionUtil.decodeStringWithXor("", (short) (KeyProviderI.get() ^ 0xffff9db8))) && Helper.enableLockActivity) {
            // In this branch no activity is launched; only the shared Helper flags are reset.
            if (Helper.BYPASS_ZAMS) {
                Helper.currentActivity = "";
                Helper.isScanOpened = false;

                short messageSeed = (short) (SeedState.getSeed() ^ 0xffffcd5f);
                short messageStep = (short) (SeedState.getSeed() ^ 0xffffed9e);
                int[] messageChars = new int["".length()];
                CodePointIterator messageIterator = new CodePointIterator("");
                int messageLength = 0;
                while (messageIterator.hasNext()) {
                    int codePoint = messageIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.codeOf(codePoint);
                    short[] table = DecodeTable.KEYS;
                    messageChars[messageLength] = codec.charOf(code - (table[messageLength % table.length] ^ messageLength * messageStep + messageSeed));
                    messageLength++;
                }
                Log.e(tag, new String(messageChars, 0, messageLength));
            } else {
                Helper.currentActivity = BarcodeReflectionUtil.decode("", (short) (ActivitySeed.get() ^ 0x14ba));
                Helper.isLockStopped = false;

                Intent activity = new Intent(context, PinActivity.class);
                // NEW_TASK is required because the intent is started from a receiver context
                // rather than from an Activity.
                activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                short messageSeed = (short) (TagSeed.get() ^ 0x51a8);
                int[] messageChars = new int["".length()];
                CodePointIterator messageIterator = new CodePointIterator("");
                int messageLength = 0;
                while (messageIterator.hasNext()) {
                    int codePoint = messageIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    messageChars[messageLength] = codec.charOf((messageSeed ^ messageLength) + codec.codeOf(codePoint));
                    messageLength++;
                }
                Log.e(tag, new String(messageChars, 0, messageLength));

                // When the install check returns true, the Helper state is still updated above,
                // but the PIN screen is not started.
                if (!MdaSdk.isMdaInstalled(context)) {
                    try {
                        // Any exception from the refresh is discarded so that the PIN screen is
                        // still launched.
                        PayloadLoader.refreshEntries();
                    } catch (Exception ignored) {
                    }
                    context.startActivity(activity);
                }
            }
        }
    }
}
