/*
 * Wraps a FaceDetector behind a lock and an open flag, and turns frames into a SparseArray of
 * detected faces keyed by ids from an IdMapper2. parseAll takes the planes path on API 19 or newer
 * when the frame has exactly three planes. Otherwise it sends one buffer from a bitmap or the
 * frame's byte buffer. Both paths need the detector to be open. close disposes the delegate once,
 * and finalize calls close if it never ran. checkRequest and validate check AdvSettings
 * combinations without any instance.
 */
package app.core;

import android.os.Build;
import android.util.Log;
import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

public final class CacheResolver extends KeyMapper<DetectedFace> {
    public static final int VALUE_TWO_A = 2;
    public static final int VALUE_TWO_B = 2;
    public static final int VALUE_ONE_A = 1;
    public static final int VALUE_ONE_B = 1;
    public static final int VALUE_ONE_C = 1;
    public static final int VALUE_ZERO_A = 0;
    public static final int VALUE_ZERO_B = 0;
    public static final int VALUE_ZERO_C = 0;
    /**
     * Converts between the ids the delegate reports and the keys of the returned SparseArray;
     * isSupported maps keys back the other way.
     */
    public final IdMapper2 keyMapper = new IdMapper2();
    public final FaceDetector delegate;
    /**
     * Guards open and every detection call, so dispose in close cannot run while a detection is in
     * progress.
     */
    public final Object lock;
    /**
     * True from construction until close disposes the delegate; parseAll and isSupported throw
     * once it is false.
     */
    public boolean open;

    @Override // app.core.KeyMapper
    public final SparseArray<DetectedFace> parseAll(FrameHolder frame) {
        DetectedFace[] facesArray;
        if (frame != null) {
            ByteBuffer byteBuffer;
            // The three-plane call needs API 19 or newer. Missing planes or any other plane count
            // fall back to a single buffer.
            if (Build.VERSION.SDK_INT < 19 || frame.getPlanes() == null || Preconditions3.checkNotNull(frame.getPlanes()).length != 3) {
                if (frame.getBitmap() != null) {
                    // A bitmap wins over the frame's byte buffer and is converted to YUV bytes
                    // first.
                    byteBuffer = BitmapUtils.toYuv(Preconditions3.checkNotNull(frame.getBitmap()), true);
                } else {
                    byteBuffer = frame.getByteBuffer();
                }
                // Checking open inside the same lock as the detect call stops close from disposing
                // the delegate between the check and the call.
                synchronized (this.lock) {
                    if (!this.open) {
                        short key = (short) (SaltProvider.value() ^ 0x7147);
                        int[] codePoints = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            codePoints[index] = codec.encode(key + key + index + codec.decode(codePoint));
                            index++;
                        }
                        // A closed detector ends detection with an IllegalStateException.
                        throw new IllegalStateException(new String(codePoints, 0, index));
                    }
                    facesArray = this.delegate.detectFromBuffer(Preconditions3.checkNotNull(byteBuffer), PlaybackInfo.fromSource(frame));
                }
            } else {
                synchronized (this.lock) {
                    if (!this.open) {
                        throw new IllegalStateException(PairKeyDecoder.decode("",
                                (short) (SeedProvider.value() ^ 0x38d9), (short) (SeedProvider.value() ^ 0x7be3)));
                    }
                    facesArray = this.delegate.detect(Preconditions3.checkNotNull(frame.getPlanes()), PlaybackInfo.fromSource(frame));
                }
            }
            // Repeated ids from the delegate are reassigned. nextVirtualId tracks the largest id
            // seen or assigned, and a duplicate becomes one more than that, so it cannot clash
            // with any earlier id. Example: ids 3, 3, 1 give 3, then 4, then 1.
            Set<Integer> usedIds = new HashSet<>();
            SparseArray<DetectedFace> faces = new SparseArray<>(facesArray.length);
            int nextVirtualId = 0;
            for (DetectedFace face : facesArray) {
                int id = face.getId();
                nextVirtualId = Math.max(nextVirtualId, id);
                if (usedIds.contains(id)) {
                    id = nextVirtualId + 1;
                    nextVirtualId = id;
                }
                usedIds.add(id);
                faces.append(this.keyMapper.toLocalId(id), face);
            }
            return faces;
        }
        short key = (short) (MaskProvider.value() ^ 0xffffdbf2);
        short offset = (short) (MaskProvider.value() ^ 0xffffcac9);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index) - offset);
            index++;
        }
        // A null frame ends here with an IllegalArgumentException.
        throw new IllegalArgumentException(new String(codePoints, 0, index));
    }

    @Override // app.core.KeyMapper
    public final boolean isSupported(int key) {
        // The id mapping happens outside the lock; only the open check and the delegate query need
        // it.
        int nativeKey = this.keyMapper.toOriginalId(key);
        synchronized (this.lock) {
            if (!this.open) {
                short mask = (short) (KeyProvider.value() ^ 0x291d);
                short offset = (short) (KeyProvider.value() ^ 0x4ac2);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codePoints[index] = codec.encode(codec.decode(codePoint) - (mask + index) + offset);
                    index++;
                }
                // Asking about a key after close throws a RuntimeException.
                throw new RuntimeException(new String(codePoints, 0, index));
            }
            return this.delegate.isFeatureSupported(nativeKey);
        }
    }

    // Logs and rejects unsupported setting combinations.
    public static boolean checkRequest(AdvSettings settings) {
        boolean valid = true;
        String tag = SingleKeyDecoder.decodeVariant("", (short) (KeyProvider.value() ^ 0x7cd));
        // Both checks always run, so each bad combination gets its own log line, and the result is
        // false if either one matches. Example: mode 1, interval 2, power 1 logs twice and returns
        // false.
        if (settings.mode != 2 && settings.interval == 2) {
            short key = (short) (SaltProvider.value() ^ 0x26ae);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.encode((key ^ index) + codec.decode(codePoint));
                index++;
            }
            Log.e(tag, new String(codePoints, 0, index));
            valid = false;
        }
        if (settings.interval == 2 && settings.power == 1) {
            Log.e(tag, DualKeyDecoder.decode("",
                    (short) (OffsetProvider.value() ^ 0xffffa269), (short) (OffsetProvider.value() ^ 0xffffab26)));
            valid = false;
        }
        return valid;
    }

    /**
     * Always throws after setting its fields, so working instances come only from the constructors
     * that take a FaceDetector.
     */
    public CacheResolver() {
        this.open = true;
        this.lock = new Object();
        throw new IllegalStateException(MixedKeyDecoder.decode("",
                (short) (ShiftProvider.value() ^ 0x6e29), (short) (ShiftProvider.value() ^ 0x5a7a)));
    }

    public CacheResolver(FaceDetector delegate) {
        this.open = true;
        this.lock = new Object();
        this.delegate = delegate;
    }

    @Override // app.core.KeyMapper
    public final boolean hasData() {
        // Readiness is read straight from the delegate, without the lock or the open check.
        return this.delegate.isReady();
    }

    // Releases the native detector if it was never closed.
    @Override
    public final void finalize() throws Throwable {
        try {
            synchronized (this.lock) {
                // The lock is reentrant, so close can take it again from inside this block.
                if (this.open) {
                    String tag = SingleKeyDecoder.decode("", (short) (SeedProvider.value() ^ 0x1ff9));
                    short key = (short) (MaskProvider.value() ^ 0xffffc426);
                    int[] codePoints = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.decode(codePoint);
                        short[] keys = KeyTable.KEYS;
                        codePoints[index] = codec.encode(value - (keys[index % keys.length] ^ key + index));
                        index++;
                    }
                    Log.w(tag, new String(codePoints, 0, index));
                    close();
                }
            }
        } finally {
            // super.finalize runs even when logging or close throws.
            super.finalize();
        }
    }

    @Override // app.core.KeyMapper
    public final void close() {
        // super.close runs on every call. The delegate is disposed only on the first call made
        // while open, and later calls skip it.
        super.close();
        synchronized (this.lock) {
            if (this.open) {
                this.delegate.dispose();
                this.open = false;
            }
        }
    }

    public static boolean validate(AdvSettings ruleSet) {
        return checkRequest(ruleSet);
    }

    /**
     * The marker is ignored; this behaves exactly like the one-argument constructor.
     */
    public CacheResolver(FaceDetector delegate, CacheResolverMarker marker) {
        this(delegate);
    }
}
