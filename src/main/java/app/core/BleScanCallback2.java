/*
 * Receives Bluetooth LE scan callbacks and reports them to a BleScanner's result listener, reading
 * and writing the scanner's state through its static accessors. Single and batched results are
 * passed on as device, signal strength, parsed scan record and a millisecond timestamp. A failure
 * clears the scanning flag and records the error code. The -99 failure path switches the hardware
 * filter flag, clears the filters and requests a restart instead of reporting to the listener.
 */
package app.core;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BleScanCallback2 extends ScanCallback {
    public final BleScanner manager;

    public BleScanCallback2(BleScanner bleScanner) {
        this.manager = bleScanner;
    }

    @Override
    public void onScanResult(int i, ScanResult scanResult) {
        // getTimestampNanos is nanoseconds since boot; converting it to millis turns, for example,
        // 5 000 000 000 ns into 5000.
        BleScanner.getResultListener(this.manager).onDeviceFound(scanResult.getDevice(), scanResult.getRssi(), BleScanner.parseScanRecord(this.manager, scanResult.getScanRecord()), TimeUnit.NANOSECONDS.toMillis(scanResult.getTimestampNanos()));
    }

    @Override
    public void onBatchScanResults(List<ScanResult> list) {
        // The scan timestamp is refreshed for every batch, even an empty one.
        BleScanner.setScanTimestamp(this.manager, SystemClock.elapsedRealtime());
        Iterator<ScanResult> it = list.iterator();
        while (it.hasNext()) {
            ScanResult next = it.next();
            BleScanner.getResultListener(this.manager).onDeviceFound(next.getDevice(), next.getRssi(), BleScanner.parseScanRecord(this.manager, next.getScanRecord()), TimeUnit.NANOSECONDS.toMillis(next.getTimestampNanos()));
        }
        // onScanStarted fires only after at least one result has been delivered, and again after
        // each later non-empty batch.
        if (!list.isEmpty()) {
            BleScanner.getResultListener(this.manager).onScanStarted();
        }
    }

    @Override
    public void onScanFailed(int i) {
        BleScanner.setScanning(this.manager, false);
        // shouldIgnore compares the stored code with the new one; an ignored failure leaves the
        // stored code unchanged and produces no log or callback, though scanning is still marked
        // false.
        if (!ErrorFilter.shouldIgnore(BleScanner.getScanErrorCode(this.manager), i)) {
            int i2 = 0;
            BleScanner.setScanErrorCode(this.manager, i);
            Object[] objArr = {Integer.valueOf(i)};
            // Decode the log format string
            short nextInt2 = (short) (RandomSource.nextInt2() ^ 0x4178);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                iArr[i2] = codec.encode(codec.decode(codePoint) - (nextInt2 + i2));
                i2++;
            }
            Logger3.error(String.format(new String(iArr, 0, i2), objArr));
            // This path returns before the listener's onScanFailed, so callers see a restart
            // rather than a failure.
            if (i == -99) {
                short nextInt22 = (short) (RandomSource.nextInt2() ^ 0x6324);
                int[] iArr2 = new int["".length()];
                CodePointIterator codePointIterator2 = new CodePointIterator("");
                int i3 = 0;
                while (codePointIterator2.hasNext()) {
                    int codePoint2 = codePointIterator2.nextCodePoint();
                    CharCodec codec2 = CharCodec.forCodePoint(codePoint2);
                    iArr2[i3] = codec2.encode((nextInt22 ^ i3) + codec2.decode(codePoint2));
                    i3++;
                }
                Logger3.debug(new String(iArr2, 0, i3));
                BleScanner.setHardwareFilterSet(this.manager, true);
                BleScanner.getFilters(this.manager).clear();
                BleScanner.requestRestart(this.manager);
                return;
            }
            // The listener always receives -1, not the platform error code i.
            BleScanner.getResultListener(this.manager).onScanFailed(-1);
        }
    }
}
