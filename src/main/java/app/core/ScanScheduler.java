/*
 * Drives repeated scans through the INITIALIZED, SCANNING and WAITING states kept in state.
 * isReady starts scanning, stop and destroy return to INITIALIZED, and updateSettings reschedules
 * while active. In foreground mode a delayed task is posted on the handler along with a throttled
 * system alarm; in background mode only the system alarm is used. Alarm callbacks arrive through
 * onAlarm, which posts a ScanStarter onto the handler.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;

public class ScanScheduler implements ScanControl
{
    /**
     * Upper bound in milliseconds on the foreground alarm delay computed in scheduleScan.
     */
    public static final int MAX_DELAY_MS = 10000;
    public static final int FOREGROUND_SCAN_MS = 7000;

    public final Context context;
    public final ScanCallback4 callback;
    public final BackgroundHandler scheduler;
    public final StreamController scanner;
    public final boolean background;

    public LongPair settings;
    public ScanState state;
    public ScanMode appState;
    /**
     * Elapsed-realtime mark of the last foreground alarm; starting at -1 makes the first throttle
     * check pass.
     */
    public long backoffUntil = -1;
    /**
     * Delay last handed to AlarmReceiver in foreground mode, which is also the length of the
     * throttle window.
     */
    public long delay = 0;
    public Runnable scanTask;
    public long lastScanTime;

    /**
     * scheduler, context, settings and callback are checked non-null, each with its own message
     * built at runtime; scanner is stored without a check, and the object starts INITIALIZED.
     */
    public ScanScheduler(Context context, BackgroundHandler scheduler, LongPair settings,
                         StreamController scanner, boolean background, ScanCallback4 callback)
    {
        // decode the message for the scheduler check
        short key = (short) (MaskSeed.value() ^ 0xffff9390);
        // The buffer is sized by UTF-16 length, and the reader yields code points, which are never
        // more, so only the first i entries go into the String.
        int[] chars = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int i = 0;
        while (reader.hasNext())
        {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is turned into a value by its own CharCodec, lowered by key XOR
            // index, and turned back with that same codec.
            chars[i] = codec.fromValue(codec.toValue(codePoint) - (key ^ i));
            i++;
        }
        this.scheduler = Checks.checkNotNull(scheduler, new String(chars, 0, i));
        this.context = Checks.checkNotNull(context,
                TextUnpacker.decode("", (short) (SaltSeed.value() ^ 0xffffe806), (short) (SaltSeed.value() ^ 0xfffff5f6)));
        this.settings = Checks.checkNotNull(settings, TextCodec.decodeWithSeed("", (short) (KeySeed.value() ^ 0x3452)));
        this.callback = Checks.checkNotNull(callback, TextDecoder.decode("", (short) (OffsetSeed.value() ^ 0x2166)));
        this.scanner = scanner;
        this.background = background;

        setState(ScanState.INITIALIZED);
    }

    @Override
    public void updateSettings(LongPair settings, ScanMode appState)
    {
        // No-op when both the interval pair and the mode are unchanged; equals is called on the
        // argument, so a null settings throws here.
        if (settings.equals(this.settings) && appState == this.appState) return;

        if (this.state == ScanState.SCANNING || this.state == ScanState.WAITING)
        {
            // cancelScan runs before appState and this.settings change, so it cancels by the old
            // mode and compares old against new first intervals; scheduleScan then uses the new
            // mode and new first interval but still reads the old pair for its alarm delay.
            cancelScan(context, settings);
            this.appState = appState;

            scheduleScan(context, settings.first);
        }
        else
        {
            // While idle only the mode is stored; nothing is scheduled until isReady.
            this.appState = appState;
        }

        this.settings = settings;
    }

    @Override
    public synchronized boolean isReady()
    {
        // Already active: returns true without scheduling again.
        if (this.state == ScanState.SCANNING || this.state == ScanState.WAITING) return true;
        if (!scanner.isReady())
        {
            // decode the log message
            short key = (short) (OffsetSeed.value() ^ 0x295);
            short step = (short) (OffsetSeed.value() ^ 0x1fc3);
            int[] chars = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int i = 0;
            while (reader.hasNext())
            {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.entries;
                // Since + binds tighter than ^, the table entry, cycled by i modulo its length, is
                // XORed with 2*key + i*step and the result is added to the value.
                chars[i] = codec.fromValue((table[i % table.length] ^ key + key + i * step) + value);
                i++;
            }
            Logger3.debug(new String(chars, 0, i));

            return false;
        }

        // Scheduling, the timestamp and the move to SCANNING all happen under the object lock, in
        // that order.
        scheduleScan(context, settings.first);
        lastScanTime = SystemClock.elapsedRealtime();
        setState(ScanState.SCANNING);
        return true;
    }

    @Override
    public synchronized void stop()
    {
        // Repeated stops are no-ops, while destroy has no such check and always tears down the
        // scanner.
        if (this.state == ScanState.INITIALIZED) return;

        // State becomes INITIALIZED before cancelScan so that, in background mode, its INITIALIZED
        // branch cancels the system alarm.
        setState(ScanState.INITIALIZED);
        cancelScan(context, settings);
        scanner.stop();
    }

    @Override
    public synchronized void destroy()
    {
        setState(ScanState.INITIALIZED);
        cancelScan(context, settings);
        scanner.destroy();
    }

    @Override
    public void onAlarm(AlarmConstants kind)
    {
        if (state == ScanState.INITIALIZED) return;

        // ignore system alarms while in foreground
        if (kind == AlarmConstants.SYSTEM_ALARM && appState == ScanMode.FOREGROUND) return;

        // The scan start is handed to the handler rather than run inside onAlarm.
        scheduler.post(new ScanStarter(this));
    }

    private void scheduleScan(Context context, long intervalMs)
    {
        if (appState == ScanMode.FOREGROUND)
        {
            scanTask = new AlarmRunner(this);
            this.scheduler.postDelayed(scanTask, intervalMs);

            // see if it's time to schedule another alarm
            if (backoffUntil == 0 || SystemClock.elapsedRealtime() - delay > backoffUntil)
            {
                backoffUntil = SystemClock.elapsedRealtime();
                delay = Math.min(4L * (settings.first + settings.second), MAX_DELAY_MS);
                AlarmReceiver.scheduleAlarm(context, delay);
            }
        }
        else
        {
            // Background mode relies only on the system alarm, using the raw interval with no cap.
            AlarmReceiver.scheduleAlarm(context, intervalMs);
        }
    }

    private void cancelScan(Context context, LongPair newSettings)
    {
        // when foreground, cancel any pending scan
        if (appState == ScanMode.FOREGROUND)
        {
            this.scheduler.cancel(scanTask);
        }

        // cancel pending system alarm if the interval changed while scanning
        // or when the scheduler is back in its initial state
        else if ((this.settings.first != newSettings.first && state == ScanState.SCANNING) ||
                state == ScanState.INITIALIZED)
        {
            AlarmReceiver.cancelAlarm(context);
        }
    }

    /**
     * Single place where state changes; stop and destroy depend on it running before cancelScan.
     */
    private void setState(ScanState state)
    {
        this.state = state;
    }
}
