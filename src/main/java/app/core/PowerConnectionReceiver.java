/*
 * Handles power broadcasts for a foreground service. It records the battery level from the intent,
 * logs charging, admin and show-activity state, and then branches on whether the device is
 * charging. When it is charging, it marks power connected, sets up SSO, may close the lock screen
 * and log out, and schedules follow-up tasks 500 ms later. Otherwise it passes the disconnection
 * to the service. The handled flag limits the lock and login path to one run per receiver
 * instance.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zebra.backsafe.android.Lock.LockActivity;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

public class PowerConnectionReceiver extends BroadcastReceiver {
    /**
     * Set when the show-activity path first runs; nothing in this class clears it, so later
     * broadcasts to the same instance skip that path.
     */
    public boolean handled;
    public final ForegroundService service;

    public PowerConnectionReceiver(ForegroundService service) {
        this.service = service;
    }

    /**
     * Static reader for the handled flag of a given receiver.
     */
    public static boolean isHandled(PowerConnectionReceiver receiver) {
        return receiver.handled;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String tag = CipherStreamFactory.decodeStringOffset("", (short) (KeySource.key() ^ 0x42fb));
        Log.e(tag, AppUtils.decodeStringWithKeys("", (short) (SaltSource.key() ^ 0xffff894b),
                (short) (SaltSource.key() ^ 0xffffbc8c)));
        // The service's static context is filled from a broadcast only if nothing has set it
        // before.
        if (ForegroundService.context == null) {
            ForegroundService.context = context;
        }
        // The log texts and the extra key below are decoded in place
        short s1 = (short) (MaskSource.key() ^ 0xffff901c);
        // The extra name is built one code point at a time: each CharMapper index is lowered by
        // twice the key plus the position, then mapped back to a character.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[i] = mapper.fromIndex(mapper.toIndex(codePoint) - (s1 + s1 + i));
            i++;
        }
        // The battery level defaults to 0 when the intent lacks the extra.
        ForegroundService.batteryLevel = intent.getIntExtra(new String(codes, 0, i), 0);
        // A null current-activity name is replaced with an empty string before the later steps
        // run.
        if (Helper.currentActivity == null) {
            Helper.currentActivity = "";
        }
        // Charging is stored as 1 or 0 because the scheduled tasks and the disconnection handler
        // take it as an int.
        int charging = service.isCharging(context) ? 1 : 0;
        boolean isAdminEnabled = service.isAdminEnabled();
        boolean isShowActivityEnable = service.isShowActivityEnable();
        StringBuilder builder = new StringBuilder();
        short s2 = (short) (SaltSource.key() ^ 0xffffbe43);
        short s3 = (short) (SaltSource.key() ^ 0xffffe8c8);
        // Each log label below is rebuilt the same way, with its own keys and shift rule; the text
        // is then prefixed to a value and written at error level under the shared tag.
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i1 = 0;
        while (reader1.hasMore()) {
            int codePoint = reader1.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes1[i1] = mapper.fromIndex(mapper.toIndex(codePoint) - (i1 * s3 ^ s2));
            i1++;
        }
        Log.e(tag, builder.append(new String(codes1, 0, i1)).append(service.getCurrentNow()).toString());
        StringBuilder builder1 = new StringBuilder();
        short s4 = (short) (KeySource.key() ^ 0x2dbf);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int i2 = 0;
        while (reader2.hasMore()) {
            int codePoint = reader2.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes2[i2] = mapper.fromIndex(mapper.toIndex(codePoint) - (s4 ^ i2));
            i2++;
        }
        Log.e(tag, builder1.append(new String(codes2, 0, i2)).append(charging).toString());
        StringBuilder builder2 = new StringBuilder();
        short s5 = (short) (SeedSource.key() ^ 0x16b);
        short s6 = (short) (SeedSource.key() ^ 0x606c);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int i3 = 0;
        while (reader3.hasMore()) {
            int codePoint = reader3.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            int value = mapper.toIndex(codePoint);
            short[] table = KeyTable.values;
            codes3[i3] = mapper.fromIndex(value - (table[i3 % table.length] ^ i3 * s6 + s5));
            i3++;
        }
        // isCharging is called again instead of reusing the stored value, so this line logs a
        // fresh reading.
        Log.e(tag, builder2.append(new String(codes3, 0, i3)).append(service.isCharging(context)).toString());
        StringBuilder builder3 = new StringBuilder();
        short s7 = (short) (SaltSource.key() ^ 0xffffa041);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int i4 = 0;
        while (reader4.hasMore()) {
            int codePoint = reader4.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes4[i4] = mapper.fromIndex(mapper.toIndex(codePoint) - (s7 + i4));
            i4++;
        }
        Log.e(tag, builder3.append(new String(codes4, 0, i4)).append(ForegroundService.batteryLevel).toString());
        Log.e(tag, CipherStreamFactory.decodeStringMasked("", (short) (ShiftSource.key() ^ 0x1964)) + intent.getAction());
        Log.e(tag, ExpandableText.decodeStringWithKey("", (short) (MaskSource.key() ^ 0xffffe124), (short) (MaskSource.key() ^ 0xffffd543)));
        StringBuilder builder4 = new StringBuilder();
        short s8 = (short) (ShiftSource.key() ^ 0x5a96);
        short s9 = (short) (ShiftSource.key() ^ 0x5311);
        int[] codes5 = new int["".length()];
        CodePointReader reader5 = new CodePointReader("");
        int i5 = 0;
        while (reader5.hasMore()) {
            int codePoint = reader5.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes5[i5] = mapper.fromIndex((i5 * s9 ^ s8) + mapper.toIndex(codePoint));
            i5++;
        }
        StringBuilder builder5 = builder4.append(new String(codes5, 0, i5)).append(charging);
        short s10 = (short) (PadSource.key() ^ 0xffffbd2f);
        int[] codes6 = new int["".length()];
        CodePointReader reader6 = new CodePointReader("");
        int i6 = 0;
        while (reader6.hasMore()) {
            int codePoint = reader6.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes6[i6] = mapper.fromIndex(s10 + s10 + i6 + mapper.toIndex(codePoint));
            i6++;
        }
        Log.e(tag, builder5.append(new String(codes6, 0, i6)).append(ForegroundService.batteryLevel).toString());
        Log.e(tag, InputStreamUtil.decodeWithKey("", (short) (SeedSource.key() ^ 0x51ea), (short) (SeedSource.key() ^ 0x1ff8)) + isAdminEnabled
                + ByteBufferUtil.decodeWithOffset("", (short) (SeedSource.key() ^ 0x2154))
                + isShowActivityEnable);
        // The charging branch runs on any broadcast that finds the device charging; the intent's
        // action is not checked.
        if (charging == 1) {
            StringBuilder builder6 = new StringBuilder();
            short s11 = (short) (ShiftSource.key() ^ 0x55ab);
            int[] codes7 = new int["".length()];
            CodePointReader reader7 = new CodePointReader("");
            int i7 = 0;
            while (reader7.hasMore()) {
                int codePoint = reader7.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                int value = mapper.toIndex(codePoint);
                short[] table = KeyTable.values;
                codes7[i7] = mapper.fromIndex(value - (table[i7 % table.length] ^ s11 + i7));
                i7++;
            }
            Log.e(tag, builder6.append(new String(codes7, 0, i7)).append(service.getCurrentNow()).toString());
            // powerConnected is set only when the helper's bypass flag is off, while the
            // show-activity path below needs that flag on, so a single broadcast never does both.
            if (!Helper.BYPASS_ZAMS) {
                ForegroundService.powerConnected = true;
            }
            // The service is told about the connection, and SSO is configured, on every charging
            // broadcast whatever the flags say.
            service.zenvovoPowerConnected();
            configureSso();
            // handled is set as soon as this path is entered, so a second charging broadcast on
            // this instance skips the lock and login steps.
            if (!handled && service.isShowActivityEnabled(context) && Helper.BYPASS_ZAMS) {
                handled = true;
                StringBuilder builder7 = new StringBuilder()
                        .append(ExpandableText.decodeStringWithOffset("",
                        (short) (SaltSource.key() ^ 0xffffde05), (short) (SaltSource.key() ^ 0xffffeb8d))).append(handled);
                short s12 = (short) (SeedSource.key() ^ 0x6430);
                short s13 = (short) (SeedSource.key() ^ 0x13d1);
                int[] codes8 = new int["".length()];
                CodePointReader reader8 = new CodePointReader("");
                int i8 = 0;
                while (reader8.hasMore()) {
                    int codePoint = reader8.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes8[i8] = mapper.fromIndex(s12 + i8 + mapper.toIndex(codePoint) + s13);
                    i8++;
                }
                Log.e(tag, builder7.append(new String(codes8, 0, i8)).append(Helper.isAuthInProcess(context)).toString());
                // Both branches close the lock screen when a lock activity exists and no auth is
                // in progress; they differ in what they schedule 500 ms later.
                if (service.isLogin()) {
                    if (context != null && !Helper.isAuthInProcess(context) && LockActivity.activity != null) {
                        LockActivity.activity.finish();
                    }
                    short s14 = (short) (MaskSource.key() ^ 0xffffb2d4);
                    int[] codes9 = new int["".length()];
                    CodePointReader reader9 = new CodePointReader("");
                    int i9 = 0;
                    while (reader9.hasMore()) {
                        int codePoint = reader9.nextCodePoint();
                        CharMapper mapper = CharMapper.of(codePoint);
                        int value = mapper.toIndex(codePoint);
                        short[] table = KeyTable.values;
                        codes9[i9] = mapper.fromIndex((table[i9 % table.length] ^ s14 + s14 + i9) + value);
                        i9++;
                    }
                    // Clears the auth-in-progress flag with a rebuilt reason text and logs out,
                    // then posts PowerPluggedTask on the service's second plugged-in handler.
                    Helper.setAuthInProcess(false, context, new String(codes9, 0, i9));
                    Helper.authLogout(context);
                    service.powerPluggedHandlerZAMS.postDelayed(new PowerPluggedTask(this, context, charging), 500);
                } else {
                    if (context != null && !Helper.isAuthInProcess(context) && LockActivity.activity != null) {
                        LockActivity.activity.finish();
                    }
                    // new Handler() binds to the current thread's looper, so this line needs
                    // onReceive to run on a thread that has one.
                    new Handler().postDelayed(new ReportTask(this, context, charging), 500);
                }
            }

            // ChargingMonitor is posted on every charging broadcast and nothing here removes
            // earlier posts, so repeated broadcasts queue repeated monitors.
            service.powerPluggedHandler.postDelayed(new ChargingMonitor(this, context, charging), 500);
        } else {
            Log.e(tag, AppUtils.decodeStringOffset("", (short) (SaltSource.key() ^ 0xffffd9d3)) + service.getCurrentNow());
            // Both disconnection branches call processPowerDisconnection with the same arguments.
            // Which log line comes first depends on whether the SDK is installed and the service
            // does not report a false disconnection.
            if (MdaSdk.isMdaInstalled(context) && !service.isFalsePowerDisConnection()) {
                Log.e(tag, CipherStreamFactory.decodeStringOffset("", (short) (SeedSource.key() ^ 0x7171)));
                service.processPowerDisconnection(handled, charging, intent);
            } else {
                short s11 = (short) (OffsetSource.key() ^ 0x7b59);
                short s12 = (short) (OffsetSource.key() ^ 0x2a9c);
                int[] codes7 = new int["".length()];
                CodePointReader reader7 = new CodePointReader("");
                int i7 = 0;
                while (reader7.hasMore()) {
                    int codePoint = reader7.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes7[i7] = mapper.fromIndex(s11 + i7 + mapper.toIndex(codePoint) - s12);
                    i7++;
                }
                Log.e(tag, new String(codes7, 0, i7));
                service.processPowerDisconnection(handled, charging, intent);
            }

        }
        // A closing log line is written after either branch.
        short s11 = (short) (MaskSource.key() ^ 0xffff8f0d);
        int[] codes7 = new int["".length()];
        CodePointReader reader7 = new CodePointReader("");
        int i7 = 0;
        while (reader7.hasMore()) {
            int codePoint = reader7.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes7[i7] = mapper.fromIndex(mapper.toIndex(codePoint) - (s11 + s11 + i7));
            i7++;
        }
        Log.e(tag, new String(codes7, 0, i7));

    }

    /**
     * Initialises SSO on the service, then marks the device as docked only when the helper reports
     * SSO as configured.
     */
    private void configureSso() {
        service.initSSO();

        if (Helper.isSsoConfigured()) {
            service.setDockedInSSO();
        }
    }

}
