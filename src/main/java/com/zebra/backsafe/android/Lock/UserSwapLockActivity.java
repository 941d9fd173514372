/*
 * Runs a lock screen, built on LockActivity, that is shown around a user swap and closes itself
 * once the swap is done or the device is plugged in. onCreate stores the instance in the static
 * activity field so that the static finishActivity can close it from anywhere. onStart closes it
 * early when Helper.isPlugedin or Helper.userSwapped holds, and otherwise shows the current user
 * read from shared preferences. onPause pulls the task back to the front and reports to the
 * service while a logged-in user has not swapped. Each callback first logs through AppLogger,
 * using tag and message strings rebuilt at runtime from key-derived shifts.
 */
package com.zebra.backsafe.android.Lock;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.zebra.backsafe.android.helpers.Helper;

import app.core.KeyProviderB;
import app.core.TextTools;
import app.core.DecodeTable;
import app.core.ReflectionUtil;
import app.core.RandomSource;
import app.core.SecureRandomSource;
import app.core.AppLogger;
import app.core.Utils2;
import core.KeyProviderI;
import app.core.SeedState;
import app.core.RandomState;
import app.core.CipherReflectionUtil;
import app.core.SecureRandomSource2;
import core.CharCodec;
import app.core.CryptoUtil2;
import app.core.AppUtils;
import app.core.KeySource;
import core.CodePointIterator;

public class UserSwapLockActivity extends LockActivity {
    /**
     * Assigned in onCreate only after the SSO check passes, and read by finishActivity.
     */
    public static Activity activity;
    /**
     * Cleared on every onStart and set in onPause only when a logged-in user has not swapped.
     */
    public static boolean swapActivityStopped;
    public static final String decodedText;

    // Decodes the obfuscated string constant at class load.
    static {
        // Both keys come from SecureRandomSource2 XORed with a constant, and the short cast keeps
        // only the low 16 bits.
        short s = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7647);
        short s2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5b8f);
        int[] buffer = new int["".length()];
        CodePointIterator local = new CodePointIterator("");
        int index = 0;
        while (local.hasNextCodePoint()) {
            int codePoint = local.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int i = codec.toValue(codePoint);
            short[] sArray = DecodeTable.table;
            // Java precedence makes this value minus (table entry XOR (index*s2 + s)); for
            // example, index 2, s2 3, s 5 and table entry 6 give 6 ^ 11 = 13, which is subtracted.
            // The index modulo the table length wraps around the table.
            buffer[index] = codec.fromValue(i - (sArray[index % sArray.length] ^ index * s2 + s));
            index++;
        }
        // Only the first index entries of the buffer form the string.
        decodedText = new String(buffer, 0, index);
    }

    @Override
    public void onCreate(Bundle bundle) {
        short s = (short) (SecureRandomSource.getSeedInt() ^ 0x7081);
        int[] buffer = new int["".length()];
        CodePointIterator local = new CodePointIterator("");
        int n3 = 0;
        while (local.hasNextCodePoint()) {
            int codePoint = local.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each value is shifted up by twice the key plus its position; for example, s 4 at
            // position 1 adds 9.
            buffer[n3] = codec.fromValue(s + s + n3 + codec.toValue(codePoint));
            n3++;
        }
        String tag = new String(buffer, 0, n3);
        short s2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7e1b);
        short s3 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2220);
        int[] buffer2 = new int["".length()];
        CodePointIterator local2 = new CodePointIterator("");
        int n7 = 0;
        while (local2.hasNextCodePoint()) {
            int codePoint = local2.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each value is lowered by the key s2 plus its position, and then by s3.
            buffer2[n7] = codec.fromValue(codec.toValue(codePoint) - (s2 + n7) - s3);
            n7++;
        }
        AppLogger.info(tag, new String(buffer2, 0, n7));
        // The superclass is created before the SSO check, so finishing here still leaves a fully
        // created activity.
        super.onCreate(bundle);
        if (Helper.isSsoConfigured()) {
            finish();
            // Returning before the assignment leaves the static reference and the DataWedge
            // receiver unset for this instance.
            return;
        }
        activity = this;
        Intent intent = getIntent();
        short s4 = (short) (RandomState.getSeed() ^ 0x57d1);
        int[] buffer3 = new int["".length()];
        CodePointIterator local3 = new CodePointIterator("");
        int n11 = 0;
        while (local3.hasNextCodePoint()) {
            int codePoint = local3.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each value is lowered by three times s4 plus its position.
            buffer3[n11] = codec.fromValue(codec.toValue(codePoint) - (s4 + s4 + s4 + n11));
            n11++;
        }
        // The extra name is rebuilt at runtime and defaults to false when absent. When the extra
        // is true, userSwapped is cleared so that the next onStart does not close the screen at
        // once.
        if (intent.getBooleanExtra(new String(buffer3, 0, n11), false)) {
            Helper.userSwapped = false;
        }
        super.registerDataWedgeReceiver();
    }

    @Override
    public void onStart() {
        short s2 = (short) (KeyProviderI.getKey() ^ 0xffffdbd7);
        int[] buffer = new int["".length()];
        CodePointIterator local = new CodePointIterator("");
        int index = 0;
        while (local.hasNextCodePoint()) {
            int codePoint = local.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each value is lowered by twice s2 plus its position.
            buffer[index] = codec.fromValue(codec.toValue(codePoint) - (s2 + s2 + index));
            index++;
        }
        String tag = new String(buffer, 0, index);
        short s3 = (short) (KeyProviderB.getKey() ^ 0xfffff6d2);
        short s4 = (short) (KeyProviderB.getKey() ^ 0xffffd6a2);
        int[] buffer2 = new int["".length()];
        CodePointIterator local2 = new CodePointIterator("");
        int n4 = 0;
        while (local2.hasNextCodePoint()) {
            int codePoint = local2.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Multiplication binds tighter than XOR, so the shift is (n4*s4) ^ s3; for example, n4
            // 2, s4 3 and s3 1 give 6 ^ 1 = 7.
            buffer2[n4] = codec.fromValue(codec.toValue(codePoint) - (n4 * s4 ^ s3));
            n4++;
        }
        AppLogger.info(tag, new String(buffer2, 0, n4));
        swapActivityStopped = false;
        // finishActivity acts on the static instance, which is this one after onCreate. finish
        // does not stop this method, so the view setup below still runs.
        if (Helper.isPlugedin(this) || Helper.userSwapped) {
            finishActivity();
        }
        super.onStart();
        super.setPinIcons();
        super.setPinDigitsText();
        // The Android constants 8 and 0 are View.GONE and View.VISIBLE, and each view is touched
        // only when it is not null.
        if (linearLayoutTimer != null) {
            linearLayoutTimer.setVisibility(8);
        }
        if (linearLayoutCurrentUser != null) {
            linearLayoutCurrentUser.setVisibility(0);
        }
        if (btn_lock_register != null) {
            btn_lock_register.setVisibility(8);
        }
        if (tv_currentUser != null) {
            // Both the preferences file name and the key are built by the helpers, mode 0 is
            // MODE_PRIVATE, and a missing key gives null.
            String secureStorageValue = getSharedPreferences(
                    CipherReflectionUtil.decodeStringWithXor("", (short) (RandomState.getSeed() ^ 0x6da)), 0)
                    .getString(ReflectionUtil.decryptString("",
                            (short) (SecureRandomSource2.getFallbackInt() ^ 0x5f82),
                            (short) (SecureRandomSource2.getFallbackInt() ^ 0x6614)), null);
            // With no stored value, the label keeps whatever text it already had.
            if (secureStorageValue != null) {
                StringBuilder append = new StringBuilder();
                short s8 = (short) (RandomSource.nextInt2() ^ 0x2499);
                int[] buffer3 = new int["".length()];
                CodePointIterator local4 = new CodePointIterator("");
                int n7 = 0;
                while (local4.hasNextCodePoint()) {
                    int codePoint = local4.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Each value is lowered by s8 plus its position.
                    buffer3[n7] = codec.fromValue(codec.toValue(codePoint) - (s8 + n7));
                    n7++;
                }
                StringBuilder append2 = append.append(new String(buffer3, 0, n7)).append(secureStorageValue);
                short s9 = (short) (RandomState.getSeed() ^ 0x38b7);
                int[] buffer4 = new int["".length()];
                CodePointIterator local5 = new CodePointIterator("");
                int n10 = 0;
                while (local5.hasNextCodePoint()) {
                    int codePoint = local5.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Each value is raised by s9 XOR its position, so position 0 adds s9 itself.
                    buffer4[n10] = codec.fromValue((s9 ^ n10) + codec.toValue(codePoint));
                    n10++;
                }
                // The stored value sits between a rebuilt prefix and suffix, and the whole string
                // goes through Html.fromHtml, so markup in any part, including the stored value,
                // is interpreted.
                String spanned = append2.append(new String(buffer4, 0, n10)).toString();
                tv_currentUser.setText(Html.fromHtml(spanned));
            }
        }
    }

    @Override
    public void onResume() {
        short s = (short) (KeyProviderB.getKey() ^ 0xffffe048);
        int[] buffer = new int["".length()];
        CodePointIterator local = new CodePointIterator("");
        int n3 = 0;
        while (local.hasNextCodePoint()) {
            int codePoint = local.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each value is raised by three times s plus its position.
            buffer[n3] = codec.fromValue(s + s + s + n3 + codec.toValue(codePoint));
            n3++;
        }
        AppLogger.info(new String(buffer, 0, n3), CryptoUtil2.decodeWithKeys("",
                (short) (SecureRandomSource2.getFallbackInt() ^ 0x7f97),
                (short) (SecureRandomSource2.getFallbackInt() ^ 0x4f60)));
        super.onResume();
        // onPause sends the same request with the first flag set to true.
        Helper.sendLockIntervalRequestToService(false, true);
    }

    // Back navigation is swallowed on the lock screen; only a log entry is written.
    @Override
    public void onBackPressed() {
        String local = CipherReflectionUtil.decodeStringWithKey("",
                (short) (KeySource.key() ^ 0xffffa70d),
                (short) (KeySource.key() ^ 0xfffff3d1));
        short s = (short) (KeySource.key() ^ 0xffffc442);
        short s2 = (short) (KeySource.key() ^ 0xffffdce7);
        int[] buffer = new int["".length()];
        CodePointIterator value = new CodePointIterator("");
        int n = 0;
        while (value.hasNextCodePoint()) {
            int codePoint = value.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The shift is (n*s2) ^ s added to each value.
            buffer[n] = codec.fromValue((n * s2 ^ s) + codec.toValue(codePoint));
            n++;
        }
        AppLogger.info(local, new String(buffer, 0, n));
    }

    @Override
    public void onPause() {
        // The superclass pause runs before the task is brought back.
        super.onPause();
        Context applicationContext = getApplicationContext();
        short s = (short) (SecureRandomSource.getSeedInt() ^ 0x6028);
        short s1 = (short) (SecureRandomSource.getSeedInt() ^ 0x3e7b);
        int[] buffer = new int["".length()];
        CodePointIterator local = new CodePointIterator("");
        int n1 = 0;
        while (local.hasNextCodePoint()) {
            int codePoint = local.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The system service name is rebuilt by adding s, s1 and the position to each value.
            buffer[n1] = codec.fromValue(s + n1 + codec.toValue(codePoint) + s1);
            n1++;
        }
        // Bring the lock screen task back to the front.
        ((ActivityManager) applicationContext.getSystemService(new String(buffer, 0, n1))).moveTaskToFront(getTaskId(), 0);
        // The task is moved to the front on every pause, but the service is told only when a user
        // is logged in and has not swapped.
        if (!Helper.userSwapped && Helper.loggedIn) {
            // The flag is set before the event goes out, so it is already true by the time
            // sendEventToService runs.
            swapActivityStopped = true;
            // Both the event name and its payload are produced by decode helpers from key-derived
            // shorts.
            Helper.sendEventToService(Utils2.decodeString("", (short) (SeedState.getSeed() ^ 0xfffff925)),
                    CryptoUtil2.decodeWithKey("", (short) (KeyProviderB.getKey() ^ 0xffffffeb)));
            Helper.sendLockIntervalRequestToService(true, true);
        }
    }

    @Override
    public void onStop() {
        short s = (short) (KeyProviderI.getKey() ^ 0xffffe5fa);
        short s1 = (short) (KeyProviderI.getKey() ^ 0xffff8364);
        int[] buffer = new int["".length()];
        CodePointIterator local = new CodePointIterator("");
        int index = 0;
        while (local.hasNextCodePoint()) {
            int codePoint = local.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int i = codec.toValue(codePoint);
            short[] sArray = DecodeTable.table;
            // This computes table entry XOR (2s + index*s1), and the result is added to the value.
            buffer[index] = codec.fromValue((sArray[index % sArray.length] ^ s + s + index * s1) + i);
            index++;
        }
        AppLogger.info(new String(buffer, 0, index), TextTools.decode("",
                (short) (RandomState.getSeed() ^ 0x2284),
                (short) (RandomState.getSeed() ^ 0x65a9)));
        // The logging runs before the superclass stop.
        super.onStop();
    }

    @Override
    public void onDestroy() {
        short s = (short) (KeyProviderB.getKey() ^ 0xffffa5a0);
        int[] buffer = new int["".length()];
        CodePointIterator local = new CodePointIterator("");
        int index = 0;
        while (local.hasNextCodePoint()) {
            int codePoint = local.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int i = codec.toValue(codePoint);
            short[] sArray = DecodeTable.table;
            // The value is lowered by table entry XOR (s + index), with the table wrapping by
            // index.
            buffer[index] = codec.fromValue(i - (sArray[index % sArray.length] ^ s + index));
            index++;
        }
        String tag = new String(buffer, 0, index);
        short s2 = (short) (RandomSource.nextInt2() ^ 0x626e);
        short s3 = (short) (RandomSource.nextInt2() ^ 0x3a72);
        int[] buffer2 = new int["".length()];
        CodePointIterator local2 = new CodePointIterator("");
        int n7 = 0;
        while (local2.hasNextCodePoint()) {
            int codePoint = local2.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The value is lowered by s2 plus its position, then raised by s3.
            buffer2[n7] = codec.fromValue(codec.toValue(codePoint) - (s2 + n7) + s3);
            n7++;
        }
        AppLogger.info(tag, new String(buffer2, 0, n7));
        super.onDestroy();
    }

    /**
     * Static, so other classes can close the lock screen without holding an instance; when no
     * instance has been stored it only logs.
     */
    public static void finishActivity() {
        AppLogger.info(Utils2.decodeText("", (short) (SecureRandomSource.getSeedInt() ^ 0x636b)),
                AppUtils.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x3278)));
        // The static field is read once into a local, so the null check and the finish call use
        // the same reference.
        Activity activity2 = UserSwapLockActivity.activity;
        if (activity2 != null) {
            activity2.finish();
        }
    }
}
