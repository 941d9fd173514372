/*
 * Runs one Bluetooth device discovery at a time and reports its end to a ScanListener. startScan
 * registers a broadcast receiver, starts adapter discovery and, when a listener is set, posts a
 * RestartTask after 14 seconds on a Handler bound to the main looper. stopScan and onScanFinished
 * both unregister the receiver, clear every pending Handler callback and drop the scanning flag.
 * The public static helpers let other classes reach instance state and the private finish and
 * timeout methods.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

public class BluetoothScanner {

    /**
     * Same 7000 ms value that scheduleTimeout passes as a literal; no code in this class reads the
     * constant.
     */
    public static final long timeoutMs = 7000L;
    public boolean scanning;
    /**
     * Tracks whether receiver is currently registered, so unregisterReceiver skips unregistering
     * twice.
     */
    public boolean receiverRegistered;
    /**
     * Picks which log branch onScanFinished runs; startScan resets it to false, and within this
     * class only setLegacyMode sets it true.
     */
    public boolean legacyMode;
    public Context context;
    public ScanListener listener;
    public Handler handler;
    public BroadcastReceiver receiver;

    /**
     * Static setters take the instance as an argument and return the value written, so they can be
     * used inside an expression.
     */
    public static boolean setLegacyMode(BluetoothScanner scanner, boolean legacyMode) {
        scanner.legacyMode = legacyMode;
        return legacyMode;
    }

    public static boolean setScanning(BluetoothScanner scanner, boolean scanning) {
        scanner.scanning = scanning;
        return scanning;
    }

    public static boolean getScanning(BluetoothScanner scanner) {
        return scanner.scanning;
    }

    /**
     * Gives other classes access to the private finish and timeout methods.
     */
    public static void finishScan(BluetoothScanner scanner) {
        scanner.onScanFinished();
    }

    public static void postTimeout(BluetoothScanner scanner) {
        scanner.scheduleTimeout();
    }

    public BluetoothScanner(Context context, ScanListener listener) {
        // The context is resolved through ContextUtil, but the Handler below takes the main looper
        // of the context exactly as passed.
        this.context = ContextUtil.resolve(context);
        this.listener = listener;
        this.handler = new Handler(context.getMainLooper());
        // One receiver instance is created here and reused for every register and unregister.
        this.receiver = new DiscoveryReceiver(this);
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Ends a scan in a fixed order: unregister, log, notify the listener, cancel pending
     * callbacks, clear the flag. Because scanning is still true while the listener runs, a
     * startScan call made from onFinished returns without starting.
     */
    private void onScanFinished() {
        unregisterReceiver();
        // decodes the obfuscated log message
        if (legacyMode) {
            short s = (short) (KeyProviderB.get() ^ 0xffffd1da);
            short s1 = (short) (KeyProviderB.get() ^ 0xfffff6c9);
            int[] codes = new int[""
                    .length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codes[i] = mapper.fromOffset(s + i + mapper.toOffset(codePoint) - s1);
                i++;
            }
            Logger3.debug(new String(codes, 0, i));
        } else {
            short s = (short) (FallbackKey.getFallbackInt() ^ 0x6f29);
            int[] codes = new int[""
                    .length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codes[i] = mapper.fromOffset(mapper.toOffset(codePoint) - (s + s + i));
                i++;
            }
            Logger3.debug(new String(codes, 0, i));
        }
        // A null listener is allowed; the scan then ends without a callback.
        if (listener != null) {
            listener.onFinished();
        }
        // Drops a pending timeout or restart task so it cannot fire after the scan has ended.
        handler.removeCallbacksAndMessages(null);
        scanning = false;
    }

    private void scheduleTimeout() {
        handler.postDelayed(new TimeoutTask(this), 7000L);
    }

    public void startScan() {
        if (scanning) {
            return;
        }
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no Bluetooth adapter the scan ends at once; onScanFinished still calls the
        // listener, and unregistering is skipped because nothing was registered.
        if (defaultAdapter == null) {
            scanning = false;
            onScanFinished();
        } else {
            short s = (short) (KeySequence.nextInt2() ^ 0x6b42);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // At index 2 the offset is lowered by s + 2, so the shift grows by one for each
                // code point.
                codes[i] = mapper.fromOffset(mapper.toOffset(codePoint) - (s + i));
                i++;
            }
            Logger3.debug(new String(codes, 0, i));
            // The receiver is registered before startDiscovery is called, so broadcasts sent once
            // discovery begins can reach it.
            registerReceiver();
            // Clears tasks left from an earlier scan before a new one is posted.
            handler.removeCallbacksAndMessages(null);
            legacyMode = false;
            defaultAdapter.startDiscovery();
            // Set to true whatever startDiscovery returns.
            scanning = true;
            if (listener != null) {
                // The restart task is posted only when there is a listener, at twice the timeoutMs
                // value.
                handler.postDelayed(new RestartTask(this), 14000L);
            }
        }
    }

    /**
     * Does nothing unless scanning; unlike onScanFinished, it does not call the listener.
     */
    public void stopScan() {
        if (scanning) {
            short s = (short) (SeedProvider.getSeed() ^ 0x3d7c);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codes[i] = mapper.fromOffset((s ^ i) + mapper.toOffset(codePoint));
                i++;
            }
            Logger3.debug(new String(codes, 0, i));
            unregisterReceiver();
            handler.removeCallbacksAndMessages(null);
            scanning = false;
        }
    }

    private void unregisterReceiver() {
        // If unregistering throws IllegalArgumentException, the exception is ignored and
        // receiverRegistered stays true.
        try {
            if (receiverRegistered) {
                context.unregisterReceiver(receiver);
                receiverRegistered = false;
            }
        } catch (IllegalArgumentException ignored) {
            // the receiver was not registered
        }
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The filter gets three actions, each a string built at runtime.
        intentFilter.addAction(StringDecoder.decode("",
                (short) (FallbackKey.getFallbackInt() ^ 0x2d17), (short) (FallbackKey.getFallbackInt() ^ 0x79f5)));
        short s = (short) (KeyProviderB.get() ^ 0xffffe390);
        int[] codes = new int[""
                .length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[i] = mapper.fromOffset(mapper.toOffset(codePoint) - (s ^ i));
            i++;
        }
        intentFilter.addAction(new String(codes, 0, i));
        short s1 = (short) (KeySource.key() ^ 0xffff93dd);
        short s2 = (short) (KeySource.key() ^ 0xffffae25);
        int[] codes1 = new int[""
                .length()];
        CodePointReader reader1 = new CodePointReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toOffset(codePoint);
            short[] keys = KeyTable.keys;
            // The shift is keys[i1 % keys.length] XOR (i1 * s2 + s1); with a 4-entry table, index
            // 5 uses keys[1], so the table repeats.
            codes1[i1] = mapper.fromOffset(value - (keys[i1 % keys.length] ^ i1 * s2 + s1));
            i1++;
        }
        intentFilter.addAction(new String(codes1, 0, i1));
        context.registerReceiver(receiver, intentFilter);
        // Set only after a successful registration, so unregisterReceiver knows there is something
        // to remove.
        receiverRegistered = true;
    }
}
