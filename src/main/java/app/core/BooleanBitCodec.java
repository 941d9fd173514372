/*
 * Reads and writes one Boolean as a single bit of a byte array, using bit position % 8 of byte
 * position / 8; for example, position 10 maps to mask 0x04 in byte 1.
 */
package app.core;

public final class BooleanBitCodec implements Codec3<Boolean> {
    public final int position;

    public BooleanBitCodec(int i) {
        this.position = i;
    }

    @Override
    public Boolean read(byte[] bArr) {
        // The byte is promoted to int before masking, so > 0 holds even for bit 7; position / 8
        // must fall inside the array.
        return Boolean.valueOf((bArr[this.position / 8] & (1 << (this.position % 8))) > 0);
    }

    @Override
    public byte[] write(byte[] bArr, Boolean bool) {
        int i = this.position;
        int i2 = 1 << (i % 8);
        int i3 = i / 8;
        if (bool.booleanValue()) {
            bArr[i3] |= i2;
        } else {
            bArr[i3] &= ~i2;
        }
        return bArr;
    }

    @Override
    public boolean validate(Boolean bool) {
        return bool != null;
    }

    @Override
    public String describe() {
        return CryptoUtil2.decodeOffsetString("", (short) (KeySource.key() ^ 0xffff8a87), (short) (KeySource.key() ^ 0xffffd756));
    }
}
