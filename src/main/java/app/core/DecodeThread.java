/*
 * Background worker that decodes frames handed to a BarcodeDecoder. Each pass marks the decoder
 * IDLE and waits on the decoder's lock until a frame is queued. It takes the frame and clears the
 * slot under the lock, then marks DECODING and decodes outside the lock, so a new frame can be
 * queued meanwhile. A non-null result reaches the callback only if the switch to DECODED succeeds,
 * and an interrupt while waiting sets STOPPED and ends the thread.
 */
package app.core;

public final class DecodeThread extends Thread {
    public final BarcodeDecoder barcodeDecoder;

    public DecodeThread(BarcodeDecoder var) {
        super(Utils2.decodeSum("", (short)(SecureRandomSource2.getFallbackInt() ^ 8391), (short)(SecureRandomSource2.getFallbackInt() ^ 20646)));
        this.barcodeDecoder = var;
    }

    @Override
    public void run() {
        // Priority 10 is Android's THREAD_PRIORITY_BACKGROUND, which keeps decoding below
        // interactive work.
        android.os.Process.setThreadPriority(10);

        while(true) {
            BarcodeDecoder.updateState(this.barcodeDecoder, app.core.State.IDLE);
            DataPacket barcode;

            try {
                ImageProcessor frame;
                // Wait until a frame is queued, then take it off the queue
                while(true) {
                    Object lock = BarcodeDecoder.getLock(this.barcodeDecoder);
                    synchronized(lock) {
                        frame = BarcodeDecoder.getResultFrame(this.barcodeDecoder);
                        if (frame == null) {
                            try {
                                // wait() releases the lock until another thread notifies; the
                                // continue below then re-reads the slot, which also covers
                                // spurious wakeups.
                                BarcodeDecoder.getLock(this.barcodeDecoder).wait();
                            } catch (InterruptedException e) {
                                BarcodeDecoder.updateState(this.barcodeDecoder, app.core.State.STOPPED);
                                return;
                            }
                            continue;
                        }
                        BarcodeDecoder.setResultFrame(this.barcodeDecoder, (ImageProcessor)null);
                    }
                    break;
                }
                BarcodeDecoder.updateState(this.barcodeDecoder, app.core.State.DECODING);
                barcode = frame.decodeImage(BarcodeDecoder.getDecoder(this.barcodeDecoder));
            } catch (DecodeException2 e) {
                // A failed decode drops that frame and goes back to IDLE and waiting.
                continue;
            }

            if (barcode != null) {
                // After a successful decode, any frame queued during decoding is discarded.
                BarcodeDecoder.setResultFrame(this.barcodeDecoder, (ImageProcessor)null);
                // updateState's boolean gates delivery: when it returns false, the result is
                // dropped.
                if (BarcodeDecoder.updateState(this.barcodeDecoder, app.core.State.DECODED)) {
                    DecodeResultCallback callback = BarcodeDecoder.getResultCallback(this.barcodeDecoder);
                    if (callback != null) {
                        callback.onDecoded(barcode);
                    }
                }
            }
        }
    }
}
