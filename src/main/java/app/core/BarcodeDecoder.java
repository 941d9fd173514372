package app.core;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Barcode decoder: hands frames to an internal decoding thread and manages the lifecycle of that
 * thread.
 */
public final class BarcodeDecoder {

    /** Receives state changes */
    public final DecoderStateListener stateListener;

    /** Barcode decoding instance */
    public final MultiFormatReader decoder;

    /** Decoding configuration parameters, e.g. possible barcode formats */
    public final Map<DecodeHintType, Object> hints;

    /** Current state of the decoder */
    public volatile State state;

    /** Frame data queued by external thread for the decoding thread to take */
    public volatile ImageProcessor resultFrame;

    /** Internal worker thread for barcode decoding */
    public final DecodeThread decodeThread;

    /** Recognition result callback; can be replaced at runtime */
    public volatile DecodeResultCallback resultCallback;

    /** Lock guarding the frame hand-off */
    public final Object lock = new Object();

    public static MultiFormatReader getDecoder(BarcodeDecoder barcodeDecoder) {
        return barcodeDecoder.decoder;
    }

    public static Object getLock(BarcodeDecoder barcodeDecoder) {
        return barcodeDecoder.lock;
    }

    public static boolean updateState(BarcodeDecoder barcodeDecoder, State newState) {
        return barcodeDecoder.applyState(newState);
    }

    public static ImageProcessor getResultFrame(BarcodeDecoder barcodeDecoder) {
        return barcodeDecoder.resultFrame;
    }

    public static ImageProcessor setResultFrame(BarcodeDecoder barcodeDecoder, ImageProcessor frame) {
        barcodeDecoder.resultFrame = frame;
        return frame;
    }

    public static DecodeResultCallback getResultCallback(BarcodeDecoder barcodeDecoder) {
        return barcodeDecoder.resultCallback;
    }

    public BarcodeDecoder(DecoderStateListener stateListener, Thread.UncaughtExceptionHandler uncaughtExceptionHandler,
                          List<BarcodeType> suppportFormat, DecodeResultCallback resultCallback) {
        decodeThread = new DecodeThread(this);
        decodeThread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
        decoder = new MultiFormatReader();
        hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, suppportFormat);
        decoder.setHints(hints);
        this.resultCallback = resultCallback;
        this.stateListener = stateListener;
        state = State.INITIALIZED;
    }

    /**
     * Set barcode formats.
     *
     * @param decodeFormats formats
     */
    public void setDecodeFormats(List<BarcodeType> decodeFormats) {
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        decoder.setHints(hints);
    }

    /**
     * Set result callback
     *
     * @param resultCallback callback
     */
    public void setResultCallback(DecodeResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Post a frame to the decoding thread. If the state is STOPPED, the frame is not posted.
     *
     * @param result frame
     */
    public void postResult(ImageProcessor result) {
        synchronized (lock) {
            if (state != State.STOPPED) {
                resultFrame = result;
                lock.notify();
            }
        }
    }

    public void start() {
        if (state == State.INITIALIZED) {
            decodeThread.start();
        } else {
            short key = (short) (KeyProviderB.key() ^ 0xffffbb8d);
            int[] codes = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CodePointMapper mapper = CodePointMapper.of(codePoint);
                codes[count] = mapper.fromIndex(key + count + mapper.toIndex(codePoint));
                count++;
            }
            throw new IllegalStateException(new String(codes, 0, count));
        }
    }

    public void stop() {
        decodeThread.interrupt();
        resultFrame = null;
    }

    public State getState() {
        return state;
    }

    private boolean applyState(State newState) {
        state = newState;
        return stateListener.onStateChanged(newState);
    }
}
