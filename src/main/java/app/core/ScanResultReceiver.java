/*
 * Handles scan broadcasts that carry a PendingIntent together with serialized filters and
 * ScanSettings. It reads the optional scan options, applying defaults where they are absent, and
 * builds filters and a ScanConfig through the BeaconScanner singleton, which it treats as a
 * BleScanner2. It then finds or creates a ScanCallback3 keyed by that PendingIntent under the
 * scanner's lock. It attaches the broadcast Context to that callback, dispatches either the found
 * devices or a nonzero error code, and then detaches the Context. The action and extra names are
 * public constants computed once in the static initializer.
 */
package app.core;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ScanResultReceiver extends BroadcastReceiver {
    /**
     * These names are assigned in the static initializer rather than at declaration. They are
     * therefore not compile-time constants and are never inlined into other classes.
     */
    public static final String ActionScanResult;
    public static final String ActionScanFailed;
    public static final String ActionBatchResult;
    public static final String ExtraCallbackType;
    public static final String ExtraScanSettings;
    public static final String ExtraReportDelay;
    public static final String ExtraFilters;
    public static final String ExtraScanMode;
    public static final String ExtraCallbackIndex;
    public static final String ExtraDeviceAddress;
    public static final String ExtraMatchFlags;


    // Decodes the obfuscated constant strings.
    static {
        // Each name gets its own key derivation: a Mask*.value() XORed with literals and cut to a
        // short, so only the low 16 bits of each result matter.
        int scanResultSeed = MaskBias.value() ^ 0x726ccc2f;
        short scanResultKey = (short) (MaskPivot.value() ^ scanResultSeed);
        short scanResultStep = (short) (MaskPivot.value() ^ (0x55d54e4a ^ 0xaa2ac32f));
        int[] scanResultCodes = new int[""
                .length()];
        CharCursor scanResultCursor = new CharCursor("");
        int scanResultLength = 0;
        while (scanResultCursor.hasMore()) {
            int ch = scanResultCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // New code point is offset + ((index * step) ^ key). Java evaluates * before ^, so the
            // step scales the position before the key is mixed in.
            scanResultCodes[scanResultLength] = shifter.fromOffset((scanResultLength * scanResultStep ^ scanResultKey) + shifter.toOffset(ch));
            scanResultLength++;
        }
        ActionScanResult = new String(scanResultCodes, 0, scanResultLength);
        int scanFailedSeed = MaskBias.value() ^ (0x5e960c6a ^ 0xd305335e);
        short scanFailedKey = (short) (MaskStride.value() ^ scanFailedSeed);
        int[] scanFailedCodes = new int[""
                .length()];
        CharCursor scanFailedCursor = new CharCursor("");
        int scanFailedLength = 0;
        while (scanFailedCursor.hasMore()) {
            int ch = scanFailedCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // The shift is twice the key plus the position, so each character moves one further
            // than the previous one.
            scanFailedCodes[scanFailedLength] = shifter.fromOffset(scanFailedKey + scanFailedKey + scanFailedLength + shifter.toOffset(ch));
            scanFailedLength++;
        }
        ActionScanFailed = new String(scanFailedCodes, 0, scanFailedLength);
        short batchResultKey = (short) (MaskBias.value() ^ (0x32bf784 ^ 0x32ba319));
        short batchResultBias = (short) (MaskBias.value() ^ (0x53083eb3 ^ 0x3687e3e3 ^ 0x658fdec6));
        int[] batchResultCodes = new int[""
                .length()];
        CharCursor batchResultCursor = new CharCursor("");
        int batchResultLength = 0;
        while (batchResultCursor.hasMore()) {
            int ch = batchResultCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // This shift runs the other way: the offset minus (key + position) minus bias.
            batchResultCodes[batchResultLength] = shifter.fromOffset(shifter.toOffset(ch) - (batchResultKey + batchResultLength) - batchResultBias);
            batchResultLength++;
        }
        ActionBatchResult = new String(batchResultCodes, 0, batchResultLength);
        int callbackTypeSeed = MaskOffset.value() ^ 0x7eb04326;
        // These extras come from helper decoders instead of inline loops. The decodeKeyed variants
        // take two derived shorts; the plain ones take one.
        ExtraCallbackType = StringVault.decode("", (short) (MaskShift.value() ^ callbackTypeSeed));
        int scanSettingsSeed = MaskTwist.value() ^ 0x27c88397;
        ExtraScanSettings = StringStore.decode("",
                (short) (MaskOffset.value() ^ scanSettingsSeed));
        int reportDelaySeed = MaskSeed.value() ^ (0x5dd7ba55 ^ 0x8a44a773);
        ExtraReportDelay = StringTable.decodeKeyed("",
                (short) (MaskTwist.value() ^ (0x1075f561 ^ 0x1075c498)), (short) (MaskTwist.value() ^ reportDelaySeed));
        int filtersSeed = MaskStride.value() ^ 0x9c9d6add;
        ExtraFilters = StringVault.decodeKeyed("",
                (short) (MaskSeed.value() ^ (0x246e7c6c ^ 0x24d6c16f ^ 0xb8fafa)), (short) (MaskSeed.value() ^ filtersSeed));
        short scanModeKey = (short) (MaskBias.value() ^ (0x598a835d ^ 0x398422a5 ^ 0x600efe19));
        int[] scanModeCodes = new int[""
                .length()];
        CharCursor scanModeCursor = new CharCursor("");
        int scanModeLength = 0;
        while (scanModeCursor.hasMore()) {
            int ch = scanModeCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            int offset = shifter.toOffset(ch);
            short[] table = MaskTable.values;
            // Because + binds tighter than ^, this adds table[i % n] ^ (2*key + i) to the offset.
            // The modulo cycles through the table, so with 4 entries position 5 reuses table[1].
            scanModeCodes[scanModeLength] = shifter.fromOffset((table[scanModeLength % table.length] ^ scanModeKey + scanModeKey + scanModeLength) + offset);
            scanModeLength++;
        }
        ExtraScanMode = new String(scanModeCodes, 0, scanModeLength);
        short callbackIndexKey = (short) (MaskDrift.value() ^ (0x3c472386 ^ 0xc3b8d3ec));
        int[] callbackIndexCodes = new int[""
                .length()];
        CharCursor callbackIndexCursor = new CharCursor("");
        int callbackIndexLength = 0;
        while (callbackIndexCursor.hasMore()) {
            int ch = callbackIndexCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // The shift is key plus position, growing by one per character.
            callbackIndexCodes[callbackIndexLength] = shifter.fromOffset(callbackIndexKey + callbackIndexLength + shifter.toOffset(ch));
            callbackIndexLength++;
        }
        ExtraCallbackIndex = new String(callbackIndexCodes, 0, callbackIndexLength);
        int deviceAddressSeed = MaskBias.value() ^ (0x7790f6ba ^ 0xfa039b8e);
        ExtraDeviceAddress = StringPool.decode("", (short) (MaskBias.value() ^ deviceAddressSeed));
        ExtraMatchFlags = StringStore.decodeKeyed("",
                (short) (MaskShift.value() ^ (0x7a4971a0 ^ 0x112a6ab8 ^ 0x949ca63f)),
                (short) (MaskShift.value() ^ (0x4bba7ef4 ^ 0xb445a4dd)));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that lacks either a context or an intent is ignored.
        if (context == null || intent == null) {
            return;
        }

        // The PendingIntent is the key used to find this scan's callback, so an intent without one
        // is dropped.
        PendingIntent pendingIntent = intent.getParcelableExtra(StringBank.decode("", (short) (MaskTwist.value() ^ 0x34d8)));
        if (pendingIntent == null) {
            return;
        }
        ArrayList serializedFilters = intent.getParcelableArrayListExtra(StringChest.decodeKeyed("", (short) (MaskStride.value() ^ 0x232a), (short) (MaskStride.value() ^ 0x1a2f)));
        ScanSettings scanSettings = intent.getParcelableExtra(StringTable.decode("", (short) (MaskSeed.value() ^ 0x16bf)));
        // Both filters and settings are needed to build a callback. Without both nothing is
        // dispatched, not even an error.
        if (serializedFilters == null || scanSettings == null) {
            return;
        }
        // The instant, batches and removePending flags all default to true when the extra is
        // absent.
        boolean instant = intent.getBooleanExtra(StringCrate.decodeKeyed("", (short) (MaskOffset.value() ^ 0xfffffdb4), (short) (MaskOffset.value() ^ 0xffff9553)), true);
        boolean batches = intent.getBooleanExtra(StringVault.decodeAlternate("", (short) (MaskShift.value() ^ 0xffffc662)), true);
        short removePendingKey = (short) (MaskPivot.value() ^ 0xffff8fdc);
        int[] removePendingCodes = new int[""
                .length()];
        CharCursor removePendingCursor = new CharCursor("");
        int removePendingLength = 0;
        while (removePendingCursor.hasMore()) {
            int ch = removePendingCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // The shift is (key ^ position) + offset, so it does not grow steadily with the
            // position.
            removePendingCodes[removePendingLength] = shifter.fromOffset((removePendingKey ^ removePendingLength) + shifter.toOffset(ch));
            removePendingLength++;
        }
        boolean removePending = intent.getBooleanExtra(new String(removePendingCodes, 0, removePendingLength), true);
        // Both cache times default to TimeUnit.SECONDS.toMillis(10), which is 10000 ms.
        long cacheTimeout = intent.getLongExtra(StringTable.decodeKeyedAlternate("", (short) (MaskPivot.value() ^ 0xffffc605), (short) (MaskPivot.value() ^ 0xffffbc58)), TimeUnit.SECONDS.toMillis(10L));
        short refreshKey = (short) (MaskSeed.value() ^ 0x5b23);
        short refreshStep = (short) (MaskSeed.value() ^ 0x3e6);
        int[] refreshCodes = new int[""
                .length()];
        CharCursor refreshCursor = new CharCursor("");
        int refreshLength = 0;
        while (refreshCursor.hasMore()) {
            int ch = refreshCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            refreshCodes[refreshLength] = shifter.fromOffset((refreshLength * refreshStep ^ refreshKey) + shifter.toOffset(ch));
            refreshLength++;
        }
        long cacheRefreshInterval = intent.getLongExtra(new String(refreshCodes, 0, refreshLength), TimeUnit.SECONDS.toMillis(10L));
        // When absent, at most 1 beacon is kept and the reactivation threshold is 3.
        int maxBeaconAmount = intent.getIntExtra(StringCrate.decode("", (short) (MaskPivot.value() ^ 0xffff9f3e)), 1);
        short thresholdKey = (short) (MaskShift.value() ^ 0xffffcbac);
        short thresholdBias = (short) (MaskShift.value() ^ 0xffffefcf);
        int[] thresholdCodes = new int[""
                .length()];
        CharCursor thresholdCursor = new CharCursor("");
        int thresholdLength = 0;
        while (thresholdCursor.hasMore()) {
            int ch = thresholdCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            thresholdCodes[thresholdLength] = shifter.fromOffset(shifter.toOffset(ch) - (thresholdKey + thresholdLength) - thresholdBias);
            thresholdLength++;
        }
        int reactivationThreshold = intent.getIntExtra(new String(thresholdCodes, 0, thresholdLength), 3);
        BeaconScanner beaconScanner = BeaconScanner.getInstance();
        // The singleton must really be a BleScanner2; otherwise this cast throws
        // ClassCastException.
        BleScanner2 scannerImpl = (BleScanner2) beaconScanner;
        // Filters and config are built from this intent alone, outside the lock. They reach the
        // callback only when a new one is created below; a reused callback keeps what it was built
        // with.
        ArrayList<ScanFilter2> filters = scannerImpl.parseFilters(serializedFilters);
        ScanConfig scanConfig = scannerImpl.createScanConfig(scanSettings, instant, batches, removePending, cacheTimeout, cacheRefreshInterval, maxBeaconAmount, reactivationThreshold);
        ScanCallback3 callback;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Offload capabilities are queried on every broadcast but used only when constructing a
        // new callback.
        final boolean isOffloadBatchingSupported = bluetoothAdapter.isOffloadedScanBatchingSupported();
        final boolean isOffloadFilteringSupported = bluetoothAdapter.isOffloadedFilteringSupported();
        // Reuse the callback registered for this PendingIntent, or register a new one.
        synchronized (beaconScanner) {
            // Lookup and insertion share the scanner's monitor, so two broadcasts handled here for
            // the same PendingIntent cannot both create and register a callback.
            try {
                callback = scannerImpl.getCallback(pendingIntent);
            } catch (IllegalStateException e) {
                // If getCallback throws IllegalStateException, handling ends silently and nothing
                // is dispatched.
                return;
            }
            if (callback == null) {
                callback = new ScanCallback3(isOffloadBatchingSupported, isOffloadFilteringSupported, filters, scanConfig, pendingIntent);
                scannerImpl.putCallback(pendingIntent, callback);
            }
        }

        // The Context is attached only for the dispatch below. It is cleared again once dispatch
        // returns.
        callback.contextHolder.setContext(context);

        ArrayList results = intent.getParcelableArrayListExtra(StringVault.decode("", (short) (MaskTwist.value() ^ 0x24bf)));
        if (results != null) {
            ArrayList<BeaconData> foundDevices = scannerImpl.parseResults(results);
            // A positive report delay from this intent's config means batch delivery and sends the
            // whole list. Otherwise only the first device is reported, with a callback type that
            // defaults to 1, and an empty list reports nothing.
            if (scanConfig.getReportDelay() > 0L) {
                callback.onBatchScanResults(foundDevices);
            } else {
                if (!foundDevices.isEmpty()) {
                    callback.onScanResult(intent.getIntExtra(StringStore.decode("", (short) (MaskShift.value() ^ 0xffffd131)), 1), foundDevices.get(0));
                }
            }
        } else {
            short errorKey = (short) (MaskPivot.value() ^ 0xffff9624);
            short errorBias = (short) (MaskPivot.value() ^ 0xffffe329);
            int[] errorCodes = new int["".length()];
            CharCursor errorCursor = new CharCursor("");
            int errorLength = 0;
            while (errorCursor.hasMore()) {
                int ch = errorCursor.nextChar();
                CharShifter shifter = CharShifter.forChar(ch);
                // The offset is lowered by (key + position) and then raised by bias.
                errorCodes[errorLength] = shifter.fromOffset(shifter.toOffset(ch) - (errorKey + errorLength) + errorBias);
                errorLength++;
            }
            // Without a results extra the broadcast is read as a failure. The error code defaults
            // to 0, which means no error, so nothing is reported.
            int errorCode = intent.getIntExtra(new String(errorCodes, 0, errorLength), 0);
            if (errorCode != 0) {
                callback.onScanFailed(errorCode);
            }
        }
        // Clearing here avoids holding the broadcast's Context beyond this onReceive call.
        callback.contextHolder.setContext(null);
    }
}
