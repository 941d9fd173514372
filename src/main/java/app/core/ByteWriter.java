package app.core;

public class ByteWriter {
    public int size;
    public byte[] buffer;

    public ByteWriter() {
        this.buffer = new byte[64];
    }

    public ByteWriter(final int n) {
        this.buffer = new byte[n];
    }

    private void ensureCapacity(final int n) {
        final byte[] buffer = new byte[Math.max(this.buffer.length * 2, n + this.size)];
        System.arraycopy(this.buffer, 0, buffer, 0, this.size);
        this.buffer = buffer;
    }

    public ByteWriter writeTwoBytes(final int n, final int n2) {
        if (this.size + 2 > this.buffer.length) {
            this.ensureCapacity(2);
        }
        this.buffer[this.size++] = (byte)n;
        this.buffer[this.size++] = (byte)n2;
        return this;
    }

    public ByteWriter writeShort(final int n) {
        if (this.size + 2 > this.buffer.length) {
            this.ensureCapacity(2);
        }
        this.buffer[this.size++] = (byte)(n >>> 8);
        this.buffer[this.size++] = (byte)n;
        return this;
    }

    public ByteWriter writeUtf(final String s) {
        final int length = s.length();
        if (length > 65535) {
            throw new IllegalArgumentException();
        }
        if (this.size + 2 + length > this.buffer.length) {
            this.ensureCapacity(length + 2);
        }
        this.buffer[this.size++] = (byte)(length >>> 8);
        this.buffer[this.size++] = (byte)length;
        for (int i = 0; i < length; ++i) {
            final char char1 = s.charAt(i);
            if (char1 < '\u0001' || char1 > '\u007f') {
                return this.writeUtfBody(s, i, 65535);
            }
            this.buffer[this.size++] = (byte)char1;
        }
        return this;
    }

    public ByteWriter writeByte(final int n) {
        if (this.size + 1 > this.buffer.length) {
            this.ensureCapacity(1);
        }
        this.buffer[this.size++] = (byte)n;
        return this;
    }

    public ByteWriter writeLong(final long n) {
        if (this.size + 8 > this.buffer.length) {
            this.ensureCapacity(8);
        }
        final int n2 = (int)(n >>> 32);
        this.buffer[this.size++] = (byte)(n2 >>> 24);
        this.buffer[this.size++] = (byte)(n2 >>> 16);
        this.buffer[this.size++] = (byte)(n2 >>> 8);
        this.buffer[this.size++] = (byte)n2;
        final int n3 = (int)n;
        this.buffer[this.size++] = (byte)(n3 >>> 24);
        this.buffer[this.size++] = (byte)(n3 >>> 16);
        this.buffer[this.size++] = (byte)(n3 >>> 8);
        this.buffer[this.size++] = (byte)n3;
        return this;
    }

    public ByteWriter writeBytes(final byte[] array, final int n, final int n2) {
        if (this.size + n2 > this.buffer.length) {
            this.ensureCapacity(n2);
        }
        if (array != null) {
            System.arraycopy(array, n, this.buffer, this.size, n2);
        }
        this.size += n2;
        return this;
    }

    public ByteWriter writeInt(final int n) {
        if (this.size + 4 > this.buffer.length) {
            this.ensureCapacity(4);
        }
        this.buffer[this.size++] = (byte)(n >>> 24);
        this.buffer[this.size++] = (byte)(n >>> 16);
        this.buffer[this.size++] = (byte)(n >>> 8);
        this.buffer[this.size++] = (byte)n;
        return this;
    }

    public ByteWriter writeByteShort(final int n, final int n2) {
        if (this.size + 3 > this.buffer.length) {
            this.ensureCapacity(3);
        }
        this.buffer[this.size++] = (byte)n;
        this.buffer[this.size++] = (byte)(n2 >>> 8);
        this.buffer[this.size++] = (byte)n2;
        return this;
    }

    public ByteWriter writeUtfBody(final String s, final int n, final int n2) {
        final int length = s.length();
        int i = n;
        int n3 = i;
        for (int j = i; j < length; ++j) {
            final char char1 = s.charAt(j);
            if (char1 >= '\u0001' && char1 <= '\u007f') {
                ++n3;
            }
            else if (char1 > '\u07ff') {
                n3 += 3;
            }
            else {
                n3 += 2;
            }
        }
        if (n3 > n2) {
            throw new IllegalArgumentException();
        }
        final int n4 = this.size - n - 2;
        if (n4 >= 0) {
            this.buffer[n4] = (byte)(n3 >>> 8);
            this.buffer[n4 + 1] = (byte)n3;
        }
        if (this.size + n3 - n > this.buffer.length) {
            this.ensureCapacity(n3 - n);
        }
        int n5 = this.size;
        for (int k = n; k < length; ++k) {
            final char char2 = s.charAt(k);
            if (char2 >= '\u0001' && char2 <= '\u007f') {
                this.buffer[n5++] = (byte)char2;
            }
            else if (char2 > '\u07ff') {
                this.buffer[n5++] = (byte)(0xE0 | (char2 >> 12 & 0xF));
                this.buffer[n5++] = (byte)(0x80 | (char2 >> 6 & 0x3F));
                this.buffer[n5++] = (byte)(0x80 | (char2 & '?'));
            }
            else {
                this.buffer[n5++] = (byte)(0xC0 | (char2 >> 6 & 0x1F));
                this.buffer[n5++] = (byte)(0x80 | (char2 & '?'));
            }
        }
        this.size = n5;
        return this;
    }
}
