/*
 * Reacts to one broadcast action by starting ForegroundService and then deciding, from stored
 * preferences, battery state and static Helper flags, whether to resume a timer, expire a session,
 * or open MainActivity or PinActivity. onReceive stores the context, starts the service, runs
 * checkSessionTimeout when three stored flags line up, clears the isAlarmSet flag and ends with
 * checkLoginState. Preference file names, keys and log texts are built at run time by
 * per-code-point loops keyed from the core key classes. Helper static fields (loggedIn,
 * currentActivity, deviceId, isLockStopped) are shared state written here. Delayed work is posted
 * through Handler to TimerResumeTask, AutoStartTask and AuthLoginTask, each handed this receiver.
 */
package com.zebra.backsafe.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zebra.backsafe.android.Lock.PinActivity;
import com.zebra.backsafe.android.helpers.CriticalAlarmHandling;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.main.MainActivity;
import com.zebra.backsafe.android.service.ForegroundService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.core.AuthLoginTask;
import app.core.AutoStartTask;
import core.CharCodec;
import core.CodePointIterator;
import app.core.DecodeTable;
import core.KeyCipher;
import core.KeyProvider;
import app.core.KeySource;
import core.KeySupplier;
import core.LaunchGuard;
import core.LiteralCipher;
import app.core.RandomSource;
import app.core.RandomState;
import app.core.SecureRandomSource;
import app.core.SecureRandomSource2;
import app.core.SeedState;
import app.core.StoreHub;
import core.StringCipher;
import core.TagCipher;
import core.TextCipher;
import core.TimerResumeTask;
import core.TokenCipher;
import core.WordCipher;

public class AutoStart extends BroadcastReceiver {
    /**
     * Stays null until onReceive sees the matching action; it is set before any delayed task is
     * posted with this receiver.
     */
    public Context context = null;
    /**
     * Computed once per instance in the constructor and not changed afterwards.
     */
    public final String logTag;

    public AutoStart() {
        // Both loop parameters come from KeySource.key() XORed with a constant and truncated to 16
        // bits, so only the low 16 bits of each XOR matter.
        short key = (short) (KeySource.key() ^ 0xffffe947);
        short step = (short) (KeySource.key() ^ 0xffffddf2);
        // The buffer is sized by UTF-16 length, which is never smaller than the code point count,
        // so the loop below cannot overrun it.
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        // Each code point is decoded by its CharCodec, offset by (index * step) XOR key, and
        // encoded again; Java binds * before ^, so index 2 with step 3 and key 5 gives 6 XOR 5 =
        // 3.
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[length] = codec.encode((length * step ^ key) + codec.decode(codePoint));
            length++;
        }
        // Only the first length slots are used, because a surrogate pair fills one slot for two
        // chars.
        logTag = new String(chars, 0, length);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an action is ignored entirely.
        if (intent.getAction() != null) {
            String action = intent.getAction();
            // The built constant is the receiver of equals, so the action string is compared as
            // given.
            if (StringCipher.decode("", (short) (KeySupplier.value() ^ 0x13d5)).equals(action)) {
                // Kept in the field so the tasks posted below can reach the context after
                // onReceive returns.
                this.context = context;
                short tagKey = (short) (KeyProvider.value() ^ 0xfffffa37);
                int[] tagChars = new int["".length()];
                CodePointIterator tagIterator = new CodePointIterator("");
                int tagLength = 0;
                while (tagIterator.hasNext()) {
                    int codePoint = tagIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Offset is tagKey plus the index, so consecutive code points get shifted by
                    // consecutive amounts.
                    tagChars[tagLength] = codec.encode(tagKey + tagLength + codec.decode(codePoint));
                    tagLength++;
                }
                String tag = new String(tagChars, 0, tagLength);
                short messageKey = (short) (SecureRandomSource.getSeedInt() ^ 0x3439);
                int[] messageChars = new int["".length()];
                CodePointIterator messageIterator = new CodePointIterator("");
                int messageLength = 0;
                while (messageIterator.hasNext()) {
                    int codePoint = messageIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // The key is added three times plus the index; with messageKey 10 the first
                    // code point shifts by 30, the second by 31.
                    messageChars[messageLength] = codec.encode(messageKey + messageKey + messageKey + messageLength + codec.decode(codePoint));
                    messageLength++;
                }
                Log.e(tag, new String(messageChars, 0, messageLength));
                // Set before the service starts, so the flag is already true when
                // ForegroundService begins.
                Helper.isLockStopped = true;
                // The service start comes before every preference check, so it happens whichever
                // branch follows.
                startServiceCompat(this.context);
                // Check for existing sessions before launching app
                short prefsKey = (short) (RandomState.getSeed() ^ 0x7bf3);
                short prefsStep = (short) (RandomState.getSeed() ^ 0x29b9);
                int[] prefsChars = new int["".length()];
                CodePointIterator prefsIterator = new CodePointIterator("");
                int prefsLength = 0;
                while (prefsIterator.hasNext()) {
                    int codePoint = prefsIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Offset is prefsKey plus index minus prefsStep; the same prefsName opens the
                    // file read three times below.
                    prefsChars[prefsLength] = codec.encode(prefsKey + prefsLength + codec.decode(codePoint) - prefsStep);
                    prefsLength++;
                }
                String prefsName = new String(prefsChars, 0, prefsLength);
                // A missing key reads as false, so an unset lock flag does not block the resume
                // path.
                boolean pinLocked = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(TextCipher.decode("", (short) (RandomSource.current() ^ 0xffffa246)), false);
                boolean autoAlarm = StoreHub.getDefault().getBoolean(Helper.autoAlarm, false);
                boolean wasRestarted = StoreHub.getDefault().getBoolean(Helper.isAlarmSet, false);
                // All three must hold; absent keys read false, so a device that never stored
                // autoAlarm or isAlarmSet skips the timer logic.
                if (!pinLocked && autoAlarm && wasRestarted) {
                    // Compared below against timerLimit * 60, so it is held in the same unit as
                    // minutes times sixty; missing keys read 0.
                    int elapsedTime = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(LiteralCipher.decodeWithKeys("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x1141), (short) (SecureRandomSource2.getFallbackInt() ^ 0x2949)), 0);
                    SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    short limitKey = (short) (KeyProvider.value() ^ 0xfffff16f);
                    int[] limitChars = new int["".length()];
                    CodePointIterator limitIterator = new CodePointIterator("");
                    int limitLength = 0;
                    while (limitIterator.hasNext()) {
                        int codePoint = limitIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // Offset here is key XOR index, subtracted rather than added.
                        limitChars[limitLength] = codec.encode(codec.decode(codePoint) - (limitKey ^ limitLength));
                        limitLength++;
                    }
                    // Defaults to 0 when absent; with 0 the check below needs a negative
                    // elapsedTime, so nothing is resumed.
                    int timerLimit = sharedPreferences.getInt(new String(limitChars, 0, limitLength), 0);
                    String separator = WordCipher.decodeWithKeys("", (short) (KeySource.key() ^ 0xffffbd15), (short) (KeySource.key() ^ 0xffffa4e6));
                    Log.e(tag, elapsedTime + separator + timerLimit);
                    // A stored limit of -1 turns resuming off; with limit 2 the bound is 120, so
                    // elapsedTime 90 posts the task and 130 does not.
                    if (timerLimit != -1 && elapsedTime < timerLimit * 60) {
                        Handler loginHandler = new Handler();
                        // new Handler() binds to the looper of the calling thread, which for
                        // onReceive is the main thread; the task runs 3000 ms later.
                        loginHandler.postDelayed(new TimerResumeTask(this), 3000); // Wait
                    }
                    Log.e(tag, elapsedTime + separator + timerLimit * 60);
                    // Runs straight after the post, so the timeout check finishes before the
                    // resume task fires.
                    checkSessionTimeout(this.context);
                }
                // Cleared whether or not the block above ran, so the timer path needs isAlarmSet
                // stored as true again before the next receive.
                StoreHub.getDefault().putBoolean(Helper.isAlarmSet, false);
                // Login state is evaluated last, after any expiry changes made by
                // checkSessionTimeout.
                checkLoginState(this.context);
            }
        }
    }
    /**
     * Parses a stored timestamp, measures how long ago it was, and when the minute part reaches
     * the stored limit marks the user logged out, resets two flags, stores a new limit in seconds
     * and posts AutoStartTask after 4 seconds. Parse failures are logged and end the method.
     */
    private void checkSessionTimeout(Context context) {
        short prefixKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7ce7);
        int[] prefixChars = new int["".length()];
        CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixLength = 0;
        while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixChars[prefixLength] = codec.encode(prefixKey + prefixKey + prefixLength + codec.decode(codePoint));
            prefixLength++;
        }
        // Used both as the prefix of the saved-date log line and as the message for a parse
        // failure.
        String prefix = new String(prefixChars, 0, prefixLength);
        short tagKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x29bf);
        short tagStep = (short) (SecureRandomSource2.getFallbackInt() ^ 0x373e);
        int[] tagChars = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            tagChars[tagLength] = codec.encode(codec.decode(codePoint) - (tagKey + tagLength) - tagStep);
            tagLength++;
        }
        final String logTag = new String(tagChars, 0, tagLength);
        String prefsName = StringCipher.decodeShifted("", (short) (SecureRandomSource.getSeedInt() ^ 0x7c5f));
        // Retrieve the saved time from SharedPreferences
        String savedTime = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                        .getString(KeyCipher.decode("", (short) (SeedState.getSeed() ^ 0xffffafa9)), "");
        short patternKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5ef);
        short patternStep = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4924);
        int[] patternChars = new int["".length()];
        CodePointIterator patternIterator = new CodePointIterator("");
        int patternLength = 0;
        while (patternIterator.hasNext()) {
            int codePoint = patternIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Offset is patternKey plus index subtracted, then patternStep added back.
            patternChars[patternLength] = codec.encode(codec.decode(codePoint) - (patternKey + patternLength) + patternStep);
            patternLength++;
        }
        // SimpleDateFormat uses the default locale and time zone, so the stored text must have
        // been written with the same pattern for parse to succeed.
        SimpleDateFormat sdf = new SimpleDateFormat(new String(patternChars, 0, patternLength));
        if (savedTime != null) {
            try {
                if (savedTime.equals("")) {
                    return;
                }
                // Throws ParseException when the text does not match the pattern; the catch below
                // logs it.
                Date savedDate = sdf.parse(savedTime);
                // Get the current time
                Date currentDate = new Date();
                // Calculate the difference in milliseconds
                long differenceMillis = (savedDate != null) ? currentDate.getTime() - savedDate.getTime() : 0;
                // Convert milliseconds to seconds, minutes and hours
                long seconds = differenceMillis / 1000 % 60;
                // Remainder after whole hours: 65 minutes elapsed (3,900,000 ms) gives hours 1 and
                // minutes 5, and 5 is what the check below compares.
                int minutes = (int) (differenceMillis / (60 * 1000) % 60);
                long hours = differenceMillis / (60 * 60 * 1000);
                // A missing limit reads 0, so any non-negative minute part meets the check below.
                int timerLimit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(StringCipher.decodeWithKeys("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x62c), (short) (SecureRandomSource2.getFallbackInt() ^ 0x100f)), 0);
                Log.e(logTag, StringCipher.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0xb1d)) + seconds + KeyCipher.decodeShifted("", (short) (SecureRandomSource.getSeedInt() ^ 0x64ae)));
                Log.e(logTag, TagCipher.decode("", (short) (RandomState.getSeed() ^ 0x7cdb)) + minutes + KeyCipher.decodeWithKeys("", (short) (RandomSource.current() ^ 0xffffe4e4), (short) (RandomSource.current() ^ 0xffffc80e)) + timerLimit);
                Log.e(logTag, TextCipher.decode("", (short) (KeySupplier.value() ^ 0x2659)) + hours + LiteralCipher.decodeWithKeys("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x557d), (short) (SecureRandomSource2.getFallbackInt() ^ 0x77ca)));
                // Perform actions based on the time difference
                int timeout = timerLimit;
                // With limit 3, a saved time 4 minutes ago triggers expiry; 2 minutes ago does
                // not.
                if (minutes >= timeout) {
                    // Cleared in memory at once, before the preference writes below.
                    Helper.loggedIn = false;
                    // Read from a different key than the limit above, defaulting to 2; that value
                    // times 60 is stored, so 2 becomes 120.
                    timerLimit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(TokenCipher.decode("", (short) (RandomSource.current() ^ 0xffff8424)), 2);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads in this process see the new value.
                    context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                            .edit().putInt(WordCipher.decodeWithKeys("", (short) (KeyProvider.value() ^ 0xffffec6b), (short) (KeyProvider.value() ^ 0xffff92f0)), timerLimit*60).apply();
                    short flagKey = (short) (KeySupplier.value() ^ 0x54d6);
                    int[] flagChars = new int["".length()];
                    CodePointIterator flagIterator = new CodePointIterator("");
                    int flagLength = 0;
                    while (flagIterator.hasNext()) {
                        int codePoint = flagIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        flagChars[flagLength] = codec.encode(codec.decode(codePoint) - (flagKey + flagLength));
                        flagLength++;
                    }
                    context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                            .edit().putBoolean(new String(flagChars, 0, flagLength), false).apply();
                    context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                            .edit().putBoolean(TagCipher.decodeShifted("", (short) (SecureRandomSource.getSeedInt() ^ 0x56c3)), false).apply();
                    // AutoStartTask gets this receiver and runs 4000 ms later on the calling
                    // thread's looper.
                    new Handler().postDelayed(new AutoStartTask(this),4000); // Wait
                    Log.e(logTag, TokenCipher.decodeWithKeys("", (short) (SecureRandomSource.getSeedInt() ^ 0x5834), (short) (SecureRandomSource.getSeedInt() ^ 0x5ff3)));
                }
                // Logged whether or not the session expired.
                if (savedDate != null) {
                    Log.e(logTag, prefix + savedDate.toString());
                }
            } catch (ParseException e) {
                // The failure goes both to standard error and to the log under logTag.
                e.printStackTrace();
                Log.e(logTag, prefix, e);
            }
        }
    }
    /**
     * Reads setup, login and session flags from one preference file, resets login flags when setup
     * is done but neither MdaSdk nor SSO applies, and restarts the service when logged in or the
     * session is inactive. For an active session it then either launches MainActivity (charging,
     * not logged in, no SSO) or runs the PinActivity path (not charging, not logged in). Charging
     * while logged in does neither.
     */
    private void checkLoginState(Context context) {
        String prefsName = TokenCipher.decodePaired("", (short) (KeySupplier.value() ^ 0x64c6), (short) (KeySupplier.value() ^ 0x31ce));
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        short setupKey = (short) (RandomState.getSeed() ^ 0x65e9);
        short setupStep = (short) (RandomState.getSeed() ^ 0x54f2);
        int[] setupChars = new int["".length()];
        CodePointIterator setupIterator = new CodePointIterator("");
        int setupLength = 0;
        while (setupIterator.hasNext()) {
            int codePoint = setupIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            setupChars[setupLength] = codec.encode(setupKey + setupLength + codec.decode(codePoint) + setupStep);
            setupLength++;
        }
        // Defaults to false, so the reset block below needs the setup flag stored as true.
        boolean isInitialSetupComplete = sharedPreferences.getBoolean(new String(setupChars, 0, setupLength), false);
        short successKey = (short) (KeySupplier.value() ^ 0x2f03);
        int[] successChars = new int["".length()];
        CodePointIterator successIterator = new CodePointIterator("");
        int successLength = 0;
        while (successIterator.hasNext()) {
            int codePoint = successIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = DecodeTable.TABLE;
            // Java binds + before ^, so the offset is TABLE[i mod length] XOR (2 * successKey +
            // i); index 0 with key 4 and table entry 1 gives 1 XOR 8 = 9.
            successChars[successLength] = codec.encode((table[successLength % table.length] ^ successKey + successKey + successLength) + decoded);
            successLength++;
        }
        String logonSuccessString = new String(successChars, 0, successLength);
        String logonKey = KeyCipher.decodeShifted("", (short) (KeySource.key() ^ 0xffffe734));
        // Reset happens only when setup is complete, MdaSdk reports no MDA install and SSO is not
        // configured.
        if (isInitialSetupComplete && !MdaSdk.isMdaInstalled(context) && !Helper.isSsoConfigured()) {
            // Reset all states
            short resetKey = (short) (KeySource.key() ^ 0xfffff036);
            int[] resetChars = new int["".length()];
            CodePointIterator resetIterator = new CodePointIterator("");
            int resetLength = 0;
            while (resetIterator.hasNext()) {
                int codePoint = resetIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                resetChars[resetLength] = codec.encode(resetKey + resetKey + resetKey + resetLength + codec.decode(codePoint));
                resetLength++;
            }
            // Three separate edits each applied; all land in memory before the loggedIn read
            // below, which then sees false.
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .edit().putBoolean(new String(resetChars, 0, resetLength), false).apply();
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .edit().putBoolean(logonKey, false).apply();
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .edit().putBoolean(logonSuccessString, false).apply();
        }
        // Overwrites the in-memory flag from the stored logon value, including any false written
        // just above.
        Helper.loggedIn = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                                .getBoolean(logonKey, false);

        // A missing key reads true, so the session counts as active unless explicitly stored
        // false.
        boolean isSessionActive = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getBoolean(KeyCipher.decodeWithKeys("", (short) (RandomState.getSeed() ^ 0x7736), (short) (RandomState.getSeed() ^ 0x113e)), true);
        final String LOG_TAG = TextCipher.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x4570));

        // Either condition clears the success flag and sends another start request; onReceive
        // already started the service, so a running service receives it as a further start
        // command.
        if (Helper.loggedIn || !isSessionActive) {
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .edit().putBoolean(logonSuccessString, false).apply();
            Log.e(LOG_TAG, LiteralCipher.decodeWithKeys("", (short) (KeySupplier.value() ^ 0x4a10), (short) (KeySupplier.value() ^ 0x47e5)));
            // Start the service immediately
            startServiceCompat(context);
        }
        short stateKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4175);
        int[] stateChars = new int["".length()];
        CodePointIterator stateIterator = new CodePointIterator("");
        int stateLength = 0;
        while (stateIterator.hasNext()) {
            int codePoint = stateIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Offset is stateKey XOR index, subtracted from each code point.
            stateChars[stateLength] = codec.encode(codec.decode(codePoint) - (stateKey ^ stateLength));
            stateLength++;
        }
        Log.e(LOG_TAG, new String(stateChars, 0, stateLength));
        // Everything below is skipped when the session is inactive.
        if (isSessionActive) {
            // isCharging re-reads battery state on each call and also writes
            // ForegroundService.batteryLevel, so the second call below repeats that work.
            if (isCharging(context) && !Helper.loggedIn && !Helper.isSsoConfigured()) {
                short chargingKey = (short) (SecureRandomSource.getSeedInt() ^ 0x5297);
                short chargingStep = (short) (SecureRandomSource.getSeedInt() ^ 0x5ef0);
                int[] chargingChars = new int["".length()];
                CodePointIterator chargingIterator = new CodePointIterator("");
                int chargingLength = 0;
                while (chargingIterator.hasNext()) {
                    int codePoint = chargingIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int decoded = codec.decode(codePoint);
                    short[] table = DecodeTable.TABLE;
                    // Offset is TABLE[i mod length] XOR (i * chargingStep + chargingKey),
                    // subtracted from the code point.
                    chargingChars[chargingLength] = codec.encode(decoded - (table[chargingLength % table.length] ^ chargingLength * chargingStep + chargingKey));
                    chargingLength++;
                }
                Log.e(LOG_TAG, new String(chargingChars, 0, chargingLength));
                // Change logged in state
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                                .edit().putBoolean(logonKey, false).apply();
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                                .edit().putBoolean(logonSuccessString, false).apply();
                // Launch MainActivity
                Intent intent = new Intent(context, MainActivity.class);
                short mainKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1586);
                int[] mainChars = new int["".length()];
                CodePointIterator mainIterator = new CodePointIterator("");
                int mainLength = 0;
                while (mainIterator.hasNext()) {
                    int codePoint = mainIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    mainChars[mainLength] = codec.encode(codec.decode(codePoint) - (mainKey + mainLength));
                    mainLength++;
                }
                // Whether MainActivity actually starts depends on the name test and the MdaSdk
                // check inside startSpecificActivity.
                startSpecificActivity(intent, new String(mainChars, 0, mainLength), context);
            } else if (!isCharging(context) && !Helper.loggedIn) {
                short pinKey = (short) (RandomState.getSeed() ^ 0x313);
                int[] pinChars = new int["".length()];
                CodePointIterator pinIterator = new CodePointIterator("");
                int pinLength = 0;
                while (pinIterator.hasNext()) {
                    int codePoint = pinIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    pinChars[pinLength] = codec.encode((pinKey ^ pinLength) + codec.decode(codePoint));
                    pinLength++;
                }
                Log.e(LOG_TAG, new String(pinChars, 0, pinLength));
                Intent mI = new Intent(context, PinActivity.class);
                SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                String flagRead = TokenCipher.decodeWithKeys("", (short) (RandomSource.current() ^ 0xfffff9d5), (short) (RandomSource.current() ^ 0xffffe821));
                // Defaults to false; when true the block below runs and then clears it, so it acts
                // once per time it is set.
                boolean flag = sharedPrefs.getBoolean(flagRead, false);
                if (flag) {
                    Log.e(LOG_TAG, TextCipher.decodeWithKeys("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3753), (short) (SecureRandomSource2.getFallbackInt() ^ 0x3789)) + flag);
                    context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                            .edit().putBoolean(flagRead, false).apply();
                    short limitKey = (short) (KeySource.key() ^ 0xffffa53d);
                    int[] limitChars = new int["".length()];
                    CodePointIterator limitIterator = new CodePointIterator("");
                    int limitLength = 0;
                    while (limitIterator.hasNext()) {
                        int codePoint = limitIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        limitChars[limitLength] = codec.encode(limitKey + limitKey + limitLength + codec.decode(codePoint));
                        limitLength++;
                    }
                    // Stored minutes, default 2, times 60; a stored 5 becomes 300.
                    int timerLimit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(new String(limitChars, 0, limitLength), 2) * 60;
                    short storeKey = (short) (SecureRandomSource.getSeedInt() ^ 0x771d);
                    short storeStep = (short) (SecureRandomSource.getSeedInt() ^ 0x4500);
                    int[] storeChars = new int["".length()];
                    CodePointIterator storeIterator = new CodePointIterator("");
                    int storeLength = 0;
                    while (storeIterator.hasNext()) {
                        int codePoint = storeIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        storeChars[storeLength] = codec.encode(codec.decode(codePoint) - (storeKey + storeLength) - storeStep);
                        storeLength++;
                    }
                    // The second-based value goes under a different key than the minute value it
                    // was read from.
                    context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                            .edit().putInt(new String(storeChars, 0, storeLength), timerLimit).apply();
                    short logKey = (short) (SecureRandomSource.getSeedInt() ^ 0x40a2);
                    int[] logChars = new int["".length()];
                    CodePointIterator logIterator = new CodePointIterator("");
                    int logLength = 0;
                    while (logIterator.hasNext()) {
                        int codePoint = logIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        logChars[logLength] = codec.encode(codec.decode(codePoint) - (logKey + logKey + logKey + logLength));
                        logLength++;
                    }
                    Log.e(LOG_TAG, new String(logChars, 0, logLength) + timerLimit);
                }
                // This path returns before config reading, SSO checks and PinActivity; the delayed
                // start happens only when a device id other than -1 is available.
                if (Helper.BYPASS_ZAMS) {
                    int defaultDeviceId = Helper.getDeviceId(context);
                    if (defaultDeviceId != -1) {
                        scheduleDelayedStart(context);
                    }
                    return;
                }
                // Configuration is read and RSSI calibration applied before SSO is tested again,
                // so this test runs after readAndSaveConfig.
                Helper.readAndSaveConfig(context);
                Helper.configureRSSICalibrations();
                if (Helper.isSsoConfigured()) {
                    short ssoKey = (short) (KeySupplier.value() ^ 0x7613);
                    int[] ssoChars = new int["".length()];
                    CodePointIterator ssoIterator = new CodePointIterator("");
                    int ssoLength = 0;
                    while (ssoIterator.hasNext()) {
                        int codePoint = ssoIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int decoded = codec.decode(codePoint);
                        short[] table = DecodeTable.TABLE;
                        ssoChars[ssoLength] = codec.encode(decoded - (table[ssoLength % table.length] ^ ssoKey + ssoLength));
                        ssoLength++;
                    }
                    Log.e(LOG_TAG, new String(ssoChars, 0, ssoLength));
                    // Returning here skips the PinActivity start and the final log line.
                    return;
                }
                short activityKey = (short) (KeySource.key() ^ 0xffffa2cf);
                short activityStep = (short) (KeySource.key() ^ 0xffffc4d4);
                int[] activityChars = new int["".length()];
                CodePointIterator activityIterator = new CodePointIterator("");
                int activityLength = 0;
                while (activityIterator.hasNext()) {
                    int codePoint = activityIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    activityChars[activityLength] = codec.encode(codec.decode(codePoint) - (activityKey + activityLength) + activityStep);
                    activityLength++;
                }
                // Passes the PinActivity intent; startSpecificActivity starts it only if the built
                // name matches one of its two cases.
                startSpecificActivity(mI, new String(activityChars, 0, activityLength), context);
            }
            // Reached for an active session unless an earlier return fired.
            Log.e(LOG_TAG, StringCipher.decodeWithKeys("", (short) (SeedState.getSeed() ^ 0xffff8d95), (short) (SeedState.getSeed() ^ 0xffffcd9d)));
        }
    }
    /**
     * Posts AuthLoginTask with this receiver and the given context, run 2000 ms later on the
     * calling thread's looper.
     */
    private void scheduleDelayedStart(Context context) {
        // Delay the operations for 2 seconds (2000 milliseconds)
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new AuthLoginTask(this, context), 2000);
    }
    /**
     * Resets Helper.currentActivity to an empty string, loads Helper.deviceId from preferences (-1
     * when absent), then requests ForegroundService. Called from onReceive and again from
     * checkLoginState.
     */
    private void startServiceCompat(Context context) {
        Intent serviceIntent = new Intent(context, ForegroundService.class);
        Helper.currentActivity = "";
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                StringCipher.decodeShifted("", (short) (KeySupplier.value() ^ 0x7c32)),
                Context.MODE_PRIVATE);
        short deviceKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6387);
        int[] deviceChars = new int["".length()];
        CodePointIterator deviceIterator = new CodePointIterator("");
        int deviceLength = 0;
        while (deviceIterator.hasNext()) {
            int codePoint = deviceIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = DecodeTable.TABLE;
            // Offset is TABLE[i mod length] XOR (deviceKey + i), subtracted; the modulo lets any
            // name length reuse the table cyclically.
            deviceChars[deviceLength] = codec.encode(decoded - (table[deviceLength % table.length] ^ deviceKey + deviceLength));
            deviceLength++;
        }
        Helper.deviceId = sharedPrefs.getInt(new String(deviceChars, 0, deviceLength), -1);
        // From Android 8.0 a background start must use startForegroundService, and the service
        // must then call startForeground within the system time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            try {
                // Any exception from LaunchGuard.check is swallowed, so the service start below
                // runs either way.
                LaunchGuard.check();
            } catch (Exception e) {
                // Failures here do not stop the service start
            }
            context.startService(serviceIntent);
        }
    }
    /**
     * A null intent does nothing. Otherwise it forces a new task, logs the request, then matches
     * serviceInfo by substring: the main name records Helper.currentActivity and starts the intent
     * only when MdaSdk reports no MDA install, while the second name hands the intent to
     * CriticalAlarmHandling. Other names only produce the log line.
     */
    public void startSpecificActivity(Intent intent, String serviceInfo, Context context) {
        if (intent != null) {
            // setFlags replaces all existing flags; NEW_TASK is required to start an activity from
            // a non-activity context such as a receiver.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String message = StringCipher.decodeMixed("", (short) (KeyProvider.value() ^ 0xffffa068)) + serviceInfo;
            short tagKey = (short) (KeySupplier.value() ^ 0x2ddd);
            int[] tagChars = new int["".length()];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagLength = 0;
            while (tagIterator.hasNext()) {
                int codePoint = tagIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                tagChars[tagLength] = codec.encode((tagKey ^ tagLength) + codec.decode(codePoint));
                tagLength++;
            }
            final String logTag = new String(tagChars, 0, tagLength);
            Log.e(logTag, message);
            String mainActivityName = TokenCipher.decodeWithKeys("", (short) (SecureRandomSource.getSeedInt() ^ 0x5bc9), (short) (SecureRandomSource.getSeedInt() ^ 0xf1d));
            // contains matches any serviceInfo holding the name as a substring, not just an exact
            // match.
            if (serviceInfo.contains(mainActivityName)) {
                // Recorded before the MdaSdk check, so it is set even when no activity is started.
                Helper.currentActivity = mainActivityName;
                if (!MdaSdk.isMdaInstalled(context)) {
                    try {
                        // Exceptions from LaunchGuard.check are ignored, so the activity start
                        // below still runs.
                        LaunchGuard.check();
                    } catch (Exception e) {
                        // Failures here do not stop the activity start
                    }
                    context.startActivity(intent);
                    short startedKey = (short) (KeySource.key() ^ 0xffffe0ac);
                    short startedStep = (short) (KeySource.key() ^ 0xffffc080);
                    int[] startedChars = new int["".length()];
                    CodePointIterator startedIterator = new CodePointIterator("");
                    int startedLength = 0;
                    while (startedIterator.hasNext()) {
                        int codePoint = startedIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // Offset is (index * startedStep) XOR startedKey, added to each code
                        // point.
                        startedChars[startedLength] = codec.encode((startedLength * startedStep ^ startedKey) + codec.decode(codePoint));
                        startedLength++;
                    }
                    Log.e(logTag, new String(startedChars, 0, startedLength));
                } else {
                    Log.e(logTag, WordCipher.decode("", (short) (KeySource.key() ^ 0xffff8ca6)));
                }
            } else if (serviceInfo.contains(TextCipher.decodePaired("", (short) (RandomState.getSeed() ^ 0x481a), (short) (RandomState.getSeed() ^ 0x453f)))) {
                Log.e(logTag, StringCipher.decodeShifted("", (short) (KeySource.key() ^ 0xffff8573))); // Critical Alarm
                // The handler gets the context, the flagged intent and this log tag, and does the
                // launching itself.
                CriticalAlarmHandling alarmHandling = new CriticalAlarmHandling(context);
                alarmHandling.startMainCriticalAlarm(context, intent, logTag);
            }
        }
    }
    /**
     * Returns true for a status of charging or full, and as a side effect stores the battery level
     * extra (default 0) in ForegroundService.batteryLevel.
     */
    private boolean isCharging(Context context) {
        IntentFilter ifilter = new IntentFilter(TextCipher.decodeWithKeys("", (short) (SecureRandomSource.getSeedInt() ^ 0x6da3), (short) (SecureRandomSource.getSeedInt() ^ 0x2e0d)));
        // With a null receiver, registerReceiver registers nothing and just returns the current
        // sticky intent for the filter.
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        // A missing status extra reads -1, which matches neither constant and counts as not
        // charging.
        int status = batteryStatus.getIntExtra(WordCipher.decode("", (short) (KeySupplier.value() ^ 0xcf1)), -1);
        ForegroundService.batteryLevel = batteryStatus.getIntExtra(TextCipher.decodePaired("", (short) (KeySupplier.value() ^ 0x76b0), (short) (KeySupplier.value() ^ 0xbb)), 0);

        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                                status == BatteryManager.BATTERY_STATUS_FULL;
        return isCharging;
    }
}
