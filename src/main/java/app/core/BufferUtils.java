/*
 * Writes a ByteBuffer's remaining bytes to an OutputStream and leaves the buffer's position where
 * it was. Array-backed buffers go straight from their backing array, FileOutputStream targets take
 * the buffer through their channel, and any other case is copied through a per-thread scratch
 * array. getBuffer reuses that array through a thread-local soft reference, so the garbage
 * collector can reclaim it under memory pressure, and clearCache drops it for the calling thread.
 */
package app.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferUtils {

    public static final int MIN_BUFFER_SIZE = 1024;
    public static final int MAX_POOLED_SIZE = 16 * 1024;
    public static final float SHRINK_RATIO = 0.5f;

    public static final ThreadLocal<SoftReference<byte[]>> bufferCache = new ThreadLocal<>();

    public static void clearCache() {
        bufferCache.set(null);
    }

    public static void writeBuffer(ByteBuffer buf, OutputStream out) throws IOException {
        // Saved because the channel path and the chunked path both advance the position, and the
        // finally block restores it even if a write throws.
        int originalPos = buf.position();
        try {
            if (buf.hasArray()) {
                out.write(buf.array(), buf.arrayOffset() + buf.position(), buf.remaining());
            } else if (out instanceof FileOutputStream) {
                ((FileOutputStream) out).getChannel().write(buf);
            } else {
                byte[] buffer = getBuffer(buf.remaining());
                while (buf.hasRemaining()) {
                    // The scratch array can be smaller than the data left to write, so the loop
                    // sends one chunk per pass until the buffer is drained.
                    int len = Math.min(buf.remaining(), buffer.length);
                    buf.get(buffer, 0, len);
                    out.write(buffer, 0, len);
                }
            }
        } finally {
            ((Buffer) buf).position(originalPos);
        }
    }

    public static byte[] getBuffer(int minSize) {
        int size = Math.max(minSize, MIN_BUFFER_SIZE);
        byte[] cached = getCachedBuffer();

        if (cached == null || shouldShrink(size, cached.length)) {
            cached = new byte[size];
            // Arrays larger than 16 KiB are returned but never cached, so one large request does
            // not leave a large array held by the thread.
            if (size <= MAX_POOLED_SIZE) {
                cacheBuffer(cached);
            }
        }
        return cached;
    }

    public static byte[] getCachedBuffer() {
        SoftReference<byte[]> ref = bufferCache.get();
        return ref == null ? null : ref.get();
    }

    public static void cacheBuffer(byte[] buffer) {
        bufferCache.set(new SoftReference<>(buffer));
    }

    public static boolean shouldShrink(int requested, int available) {
        // The cached array is replaced only when it is below half the requested size. For example,
        // requesting 40000 bytes with 30000 cached reuses the 30000-byte array, and writeBuffer
        // then finishes in two writes.
        return available < requested && available < requested * SHRINK_RATIO;
    }
}
