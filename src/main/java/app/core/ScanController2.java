/*
 * Drives a scan cycle by tracking a state, a pair of heartbeat intervals and an alarm. Scanning
 * uses the pair's first value for the alarm and waiting its second; updateTarget reschedules only
 * when the pair changes. Static accessors expose the fields to other classes, and requestPreview
 * hands work to a ScanStateTask on the background handler. stop and destroy cancel the alarm and
 * return to INITIALIZED.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class ScanController2 implements ScanControl {
    public final StreamController scanner;
    public final ScanCallback4 callback;

    public final BackgroundHandler controller;
    public final Context context;

    public ScanMode listener;
    public ScanState state;
    public LongPair currentTarget;

    public static ScanState getState(ScanController2 scanController) {
        return scanController.state;
    }

    public static Context getContext(ScanController2 scanController) {
        return scanController.context;
    }

    public static ScanState setState(ScanController2 scanController, ScanState state) {
        scanController.state = state;
        return state;
    }

    public static ScanCallback4 getCallback(ScanController2 scanController) {
        return scanController.callback;
    }

    public static LongPair getCurrentTarget(ScanController2 scanController) {
        return scanController.currentTarget;
    }

    public ScanController2(
            @NonNull Context context,
            @NonNull BackgroundHandler controller,
            @NonNull LongPair initialHeartbeatInterval,
            @NonNull StreamController scanner,
            @NonNull ScanCallback4 callback) {
        // Each required argument is null-checked with its own message; the scanner is stored
        // without a check.
        this.controller = Preconditions6.checkNotNull(controller, CharShifter.shiftWithKeys("",
                (short) (SecureRandomSource2.getFallbackInt() ^ 0x2cbb),
                (short) (SecureRandomSource2.getFallbackInt() ^ 0x402e)));
        short contextKey = (short) (HashSeed.value() ^ 0x7495);
        int[] contextCodes = new int["".length()];
        StringCodeReader contextReader = new StringCodeReader("");
        int i = 0;
        while (contextReader.hasNext()) {
            int codePoint = contextReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each message character is the reader's code point lowered by three times the key
            // plus its index.
            contextCodes[i] = codec.fromCode(codec.toCode(codePoint) - (contextKey + contextKey + contextKey + i));
            i++;
        }
        this.context = Preconditions6.checkNotNull(context, new String(contextCodes, 0, i));
        this.currentTarget = Preconditions6.checkNotNull(initialHeartbeatInterval,
                StringUnmasker.unmaskShifted("", (short) (CipherSeed.value() ^ 0xffffe403)));
        short callbackKey = (short) (CipherSeed.value() ^ 0xffffc612);
        short callbackOffset = (short) (CipherSeed.value() ^ 0xffffcba6);
        int[] callbackCodes = new int["".length()];
        StringCodeReader callbackReader = new StringCodeReader("");
        int j = 0;
        while (callbackReader.hasNext()) {
            int codePoint = callbackReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Here each code point is lowered by the key plus its index, then raised by a second
            // offset.
            callbackCodes[j] = codec.fromCode(codec.toCode(codePoint) - (callbackKey + j) + callbackOffset);
            j++;
        }
        this.callback = Preconditions6.checkNotNull(callback, new String(callbackCodes, 0, j));
        this.scanner = scanner;

        // A new controller starts INITIALIZED; stop and requestPreview do nothing until the state
        // has left INITIALIZED.
        this.state = ScanState.INITIALIZED;
    }

    @Override
    public void updateTarget(@NonNull LongPair nextHeartbeatInterval,
                             @NonNull ScanMode listener) {
        // Example: moving from (1000, 5000) to (1000, 6000) while WAITING cancels the alarm and
        // schedules one for 6000; in states other than SCANNING or WAITING the alarm is only
        // cancelled. The new pair is stored either way.
        if (currentTarget.first != nextHeartbeatInterval.first ||
                currentTarget.second != nextHeartbeatInterval.second) {
            AlarmReceiver.cancelAlarm(context);
            if (state == ScanState.SCANNING) {
                AlarmReceiver.scheduleAlarm(context, nextHeartbeatInterval.first);
            } else if (state == ScanState.WAITING) {
                AlarmReceiver.scheduleAlarm(context, nextHeartbeatInterval.second);
            }
        }
        currentTarget = nextHeartbeatInterval;
    }

    @Override
    public boolean startScanning() {
        if (state == ScanState.SCANNING) {
            // Already scanning counts as success without rescheduling the alarm.
            return true;
        }
        // The alarm is scheduled before the readiness check, so it stays set even when this
        // returns false and the state is left unchanged.
        AlarmReceiver.scheduleAlarm(context, currentTarget.first);
        if (!scanner.isReady()) {
            Logger3.debug(TextDecoder.decodeWithKeys("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x44c3),
                    (short) (SecureRandomSource2.getFallbackInt() ^ 0x7b9c)));
            return false;
        }

        state = ScanState.SCANNING;
        return true;
    }

    @Override
    public void stop() {
        if (state == ScanState.INITIALIZED) {
            return;
        }

        AlarmReceiver.cancelAlarm(context);
        state = ScanState.INITIALIZED;
        scanner.stop();
    }

    @Override
    public void destroy() {
        // Unlike stop, this runs in every state and destroys the scanner rather than stopping it.
        AlarmReceiver.cancelAlarm(context);
        state = ScanState.INITIALIZED;
        scanner.destroy();
    }

    @Override
    public void requestPreview(@NonNull AlarmConstants compressMode) {
        if (state == ScanState.INITIALIZED) {
            return;
        }

        controller.post(new ScanStateTask(this, compressMode));
    }
}
