/*
 * Fluent builder that fills one FrameHolder with a pixel source and its FrameParams. The pixel
 * source is a bitmap, image planes or a byte buffer, and the params are dimensions, state id,
 * rotation, wide value and swap flag. Each setter writes into the shared frame and returns this,
 * so calls can be chained in any order. build hands back that same holder and fails unless at
 * least one pixel source was set.
 */
package app.core;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

public class FrameBuilder {
    /**
     * Created once per builder and mutated by every setter; build returns this object, so reusing
     * a builder keeps changing the same FrameHolder.
     */
    public final FrameHolder frame = new FrameHolder(null);

    /**
     * Width and height come from the bitmap itself and go into slot A and slot B, the same slots
     * the plane and buffer setters fill from their first two int arguments.
     */
    public FrameBuilder setBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameHolder.setBitmap(this.frame, bitmap);
        FrameParams params = this.frame.getParams();
        FrameParams.setSlotA(params, width);
        FrameParams.setSlotB(params, height);
        return this;
    }

    public FrameBuilder setPlanes(Image.Plane[] planes, int i, int i2, int i3) {
        // A null plane array is rejected with IllegalArgumentException, whose message is assembled
        // at runtime from code points.
        if (planes == null) {
            short seed = (short) (SeedState.getSeed() ^ 0xffffb603);
            short seed2 = (short) (SeedState.getSeed() ^ 0xffffd4f3);
            int[] codes = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i4 = 0;
            while (codePointIterator.hasNext()) {
                int next = codePointIterator.next();
                CharCodec codec = CharCodec.of(next);
                codes[i4] = codec.encode((seed + i4 + codec.decode(next)) - seed2);
                i4++;
            }
            throw new IllegalArgumentException(new String(codes, 0, i4));
        }
        // Exactly three planes are required; any other count throws before the capacity check.
        if (planes.length != 3) {
            throw new IllegalArgumentException(AppUtils.decodeSingleStringWithOffset("",
                    (short) (SecureRandomSource2.getFallbackInt() ^ 0x6a2e)));
        }
        // The first plane must hold at least i*i2 bytes; for example i=640, i2=480 needs a
        // capacity of 307200 or more.
        if (planes[0].getBuffer().capacity() < i * i2) {
            throw new IllegalArgumentException(CryptoUtil2.decodeShiftString("",
                    (short) (RandomState.getSeed() ^ 0x2a62)));
        }
        // Planes are wrapped in ImagePlanes before being stored; i, i2 and i3 then go to slot A,
        // slot B and the state id.
        FrameHolder.setPlanes(this.frame, new ImagePlanes(planes));
        FrameParams params = this.frame.getParams();
        FrameParams.setSlotA(params, i);
        FrameParams.setSlotB(params, i2);
        FrameParams.setStateId(params, i3);
        return this;
    }

    public FrameBuilder setByteBuffer(ByteBuffer byteBuffer, int i, int i2, int i3) {
        if (byteBuffer == null) {
            throw new IllegalArgumentException(Utils2.decodeBufferRead("",
                    (short) (RandomSource.nextInt2() ^ 0x6275)));
        }
        // Same size rule as the plane path: the buffer's capacity, not its remaining bytes, must
        // reach i*i2.
        if (byteBuffer.capacity() < i * i2) {
            throw new IllegalArgumentException(Utils2.decodeTwoKeyString("",
                    (short) (RandomSource.nextInt2() ^ 0x1079), (short) (RandomSource.nextInt2() ^ 0x3f3b)));
        }
        // Only the three codes 16, 17 and 842094169 are accepted as i3; any other value fails,
        // with the rejected number appended to the message.
        if (i3 != 16 && i3 != 17 && i3 != 842094169) {
            throw new IllegalArgumentException(new StringBuilder(37).append(CipherReflectionUtil.decodeStringWithOffset(
                    "", (short) (KeySource.key() ^ 0xffff8197), (short) (KeySource.key() ^ 0xffffe369))).append(i3).toString());
        }
        FrameHolder.setByteBuffer(this.frame, byteBuffer);
        FrameParams params = this.frame.getParams();
        FrameParams.setSlotA(params, i);
        FrameParams.setSlotB(params, i2);
        FrameParams.setStateId(params, i3);
        return this;
    }

    /**
     * Stored in slot C unchanged; no range check is made here.
     */
    public FrameBuilder setRotation(int i) {
        FrameParams.setSlotC(this.frame.getParams(), i);
        return this;
    }

    /**
     * Stored unchanged as the params' long (wide) value.
     */
    public FrameBuilder setTimestamp(long j) {
        FrameParams.setWideValue(this.frame.getParams(), j);
        return this;
    }

    /**
     * Passed to the swap-flag setter without validation.
     */
    public FrameBuilder setFlags(int i) {
        FrameParams.setSwapFlag(this.frame.getParams(), i);
        return this;
    }

    public FrameHolder build() {
        // A holder with no bitmap, planes or byte buffer is refused with IllegalStateException
        // rather than being returned.
        if (FrameHolder.getBitmap(this.frame) == null && FrameHolder.getPlanes(this.frame) == null
                && FrameHolder.getByteBuffer(this.frame) == null) {
            short seed = (short) (SeedState.getSeed() ^ 0xffffe628);
            int[] codes = new int[""
                    .length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int next = codePointIterator.next();
                CharCodec codec = CharCodec.of(next);
                int decoded = codec.decode(next);
                short[] table = DecodeTable.table;
                codes[i] = codec.encode(decoded - (table[i % table.length] ^ seed + i));
                i++;
            }
            throw new IllegalStateException(new String(codes, 0, i));
        }
        return this.frame;
    }
}
