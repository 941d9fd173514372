/*
 * Receives Bluetooth LE scan callbacks and reposts each one as a task onto the handler held by the
 * scanner, so the handling runs on that handler's thread instead of the thread that delivered the
 * callback. The lastScanTime field is shared state that task classes read and write through the
 * static accessors.
 */
package app.core;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

public class BleScanForwarder extends ScanCallback {

        public long lastScanTime;

        public final ScanCallbackHolder scanner;

        public BleScanForwarder(ScanCallbackHolder scanner) {
            this.scanner = scanner;
        }

        /**
         * Returns the value it stored, so a caller can record a time and use it in one expression.
         */
        public static long setLastScanTime(BleScanForwarder forwarder, long time) {
            forwarder.lastScanTime = time;
            return time;
        }

        public static long getLastScanTime(BleScanForwarder forwarder) {
            return forwarder.lastScanTime;
        }

        @Override
        public void onScanResult(final int callbackType,  final ScanResult result) {
            // The callback type and result are handed to the task unchanged. Nothing runs here but
            // the post.
            scanner.handler.post(new ScanResultTask(this, result, callbackType));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            scanner.handler.post(new BatchScanResultsTask(this, results));
        }

        @Override
        public void onScanFailed(final int errorCode) {
            scanner.handler.post(new ScanFailedTask(this, errorCode));
        }
    }
