/*
 * Gives read-only, seekable access to the plaintext of a ciphertext channel that is split into
 * fixed-size segments, which the StreamCipher decrypts one at a time. The constructor works out
 * the segment count, the last segment's size and the plaintext size from the ciphertext size and
 * the params. The first read reads the header and uses it to initialise the decrypter. After that,
 * each read maps the plaintext position to a segment, loads and decrypts that segment into
 * plaintextBuffer, and copies from there. Short channel reads leave their progress in
 * headerBuffer, ciphertextBuffer, currentSegmentNr and segmentLoaded, so the next call resumes
 * instead of restarting. Writes and truncation always throw.
 */
package app.core;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.NonWritableChannelException;
import java.nio.channels.SeekableByteChannel;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public class StreamingDecryptChannel implements SeekableByteChannel {
    public final StreamCipher decrypter;
    public final SeekableByteChannel ciphertextChannel;
    public final int plaintextSegmentSize;
    public final int ciphertextSegmentSize;
    /**
     * Filled across calls until it is full; its position plus headerSkip gives where the next
     * header read starts in the ciphertext.
     */
    public final ByteBuffer headerBuffer;
    public final ByteBuffer ciphertextBuffer;
    public final ByteBuffer plaintextBuffer;
    /**
     * Plaintext offset for the next read; position(long) sets it with no range check.
     */
    public long plaintextPosition;
    public long plaintextSize;
    public boolean headerRead;
    /**
     * The segment held in ciphertextBuffer, or -1 when there is none, which forces the next load
     * to start afresh.
     */
    public int currentSegmentNr;
    /**
     * True once currentSegmentNr has been fully read and decrypted into plaintextBuffer.
     */
    public boolean segmentLoaded;
    public final long ciphertextSize;
    /**
     * Ciphertext length of the final segment: the partial remainder, or a full segment when the
     * size divides evenly.
     */
    public final int lastCiphertextSegmentSize;
    public final byte[] associatedData;
    public boolean open;
    public final int numSegments;
    public final int headerLength;
    /**
     * Bytes from the start of the channel to the header, computed as headerLength minus the header
     * size; a negative value is rejected.
     */
    public final int headerSkip;
    public static final int TAG_SIZE = 16;

    public StreamingDecryptChannel(StreamingAeadParams streamingAeadParams, SeekableByteChannel ciphertextChannel, byte[] associatedData) throws IOException, GeneralSecurityException {
        this.decrypter = streamingAeadParams.newDecrypter();
        this.ciphertextChannel = ciphertextChannel;
        this.headerBuffer = ByteBuffer.allocate(streamingAeadParams.getHeaderSize());
        this.ciphertextSegmentSize = streamingAeadParams.getCiphertextSegmentSize();
        this.ciphertextBuffer = ByteBuffer.allocate(this.ciphertextSegmentSize);
        this.plaintextSegmentSize = streamingAeadParams.getPlaintextSegmentSize();
        // Leaves 16 bytes of room beyond a plaintext segment for what processBlock writes.
        this.plaintextBuffer = ByteBuffer.allocate(this.plaintextSegmentSize + 16);
        this.plaintextPosition = 0L;
        this.headerRead = false;
        this.currentSegmentNr = -1;
        this.segmentLoaded = false;
        this.ciphertextSize = ciphertextChannel.size();
        // Copied so that later changes to the caller's array do not alter the data later passed to
        // decrypter.init.
        this.associatedData = Arrays.copyOf(associatedData, associatedData.length);
        // Captures the underlying channel's state once; after this, only close() changes open.
        this.open = ciphertextChannel.isOpen();
        // Holds getCiphertextOffset(), which is subtracted once per segment when the plaintext
        // size is computed below.
        int plaintextFileSize = streamingAeadParams.getCiphertextOffset();
        // For a 10000-byte ciphertext with 4096-byte segments there are 2 full segments and a
        // 1808-byte remainder, so numSegments is 3 and lastCiphertextSegmentSize is 1808. With no
        // remainder, the last segment counts as a full one.
        int numFullSegments = (int) (this.ciphertextSize / this.ciphertextSegmentSize);
        int ciphertextSegmentSizeOfPartialSegment = (int) (this.ciphertextSize % this.ciphertextSegmentSize);
        if (ciphertextSegmentSizeOfPartialSegment > 0) {
            this.numSegments = numFullSegments + 1;
            // A trailing partial segment shorter than plaintextFileSize is rejected with an
            // IOException.
            if (ciphertextSegmentSizeOfPartialSegment < plaintextFileSize) {
                short s = (short) (KeySource.key() ^ 62934);
                int[] iArr = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int i = 0;
                while (codePointIterator.hasNext()) {
                    int codePoint = codePointIterator.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    iArr[i] = codec.fromValue((s ^ i) + codec.toValue(codePoint));
                    i++;
                }
                throw new IOException(new String(iArr, 0, i));
            }
            this.lastCiphertextSegmentSize = ciphertextSegmentSizeOfPartialSegment;
        } else {
            this.numSegments = numFullSegments;
            this.lastCiphertextSegmentSize = this.ciphertextSegmentSize;
        }
        this.headerLength = streamingAeadParams.getFirstSegmentOffset();
        this.headerSkip = this.headerLength - streamingAeadParams.getHeaderSize();
        // A headerLength smaller than the header size is rejected.
        if (this.headerSkip < 0) {
            throw new IOException(TextTools.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 12878), (short) (SecureRandomSource.getSeedInt() ^ 29671)));
        }
        // Overhead is headerLength plus plaintextFileSize per segment, with the product taken in
        // long. Continuing the example with headerLength 24 and plaintextFileSize 16, dataSize is
        // 24 + 48 = 72 and plaintextSize is 10000 - 72 = 9928. Overhead larger than the ciphertext
        // is rejected.
        long dataSize = this.headerLength + ((long) plaintextFileSize * this.numSegments);
        if (dataSize > this.ciphertextSize) {
            throw new IOException(CipherReflectionUtil.decodeStringWithShift("", (short) (RandomState.getSeed() ^ 22921), (short) (RandomState.getSeed() ^ 1844)));
        }
        this.plaintextSize = this.ciphertextSize - dataSize;
    }

    /**
     * Builds a diagnostic summary of positions, sizes, segment state, and buffer positions and
     * limits. If reading the ciphertext channel's position throws, a fallback text takes its
     * place.
     */
    @Override
    public synchronized String toString() {
        String ciphertextPos;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            StringBuilder append = new StringBuilder();
            short s = (short) (SecureRandomSource.getSeedInt() ^ 28206);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                iArr[i] = codec.fromValue(codec.toValue(codePoint) - ((s + s) + s + i));
                i++;
            }
            ciphertextPos = append.append(new String(iArr, 0, i)).append(this.ciphertextChannel.position()).toString();
        } catch (IOException e) {
            short s = (short) (RandomSource.nextInt2() ^ 9517);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short[] sArr = DecodeTable.table;
                iArr[i] = codec.fromValue(value - (sArr[i % sArr.length] ^ (s + i)));
                i++;
            }
            ciphertextPos = new String(iArr, 0, i);
        }
        StringBuilder append = stringBuilder.append(CipherReflectionUtil.decodeStringWithOffset("", (short) (SecureRandomSource.getSeedInt() ^ 15365), (short) (SecureRandomSource.getSeedInt() ^ 11314))).append(Utils2.decodeSum("", (short) (KeySource.key() ^ 35075), (short) (KeySource.key() ^ 48391))).append(ciphertextPos).append(Utils2.decodeOffset("", (short) (RandomState.getSeed() ^ 27361))).append(this.ciphertextSize).append(CryptoUtil2.decodeShiftString("", (short) (RandomState.getSeed() ^ 2203))).append(this.plaintextSize).append(AppUtils.decodeStringOffset("", (short) (RandomState.getSeed() ^ 12214))).append(this.ciphertextSegmentSize).append(CryptoUtil2.decodeOffsetString("", (short) (RandomSource.nextInt2() ^ 12426), (short) (RandomSource.nextInt2() ^ 30662))).append(this.numSegments).append(TextTools.decodeLabel("", (short) (KeyProviderI.getKey() ^ 62817))).append(this.headerRead).append(CryptoUtil.decode("", (short) (SeedState.getSeed() ^ 61373), (short) (SeedState.getSeed() ^ 60860))).append(this.plaintextPosition).append(CipherReflectionUtil.decodeStringWithXor("", (short) (SecureRandomSource.getSeedInt() ^ 246))).append(ReflectionUtil.decryptString("", (short) (SecureRandomSource2.getFallbackInt() ^ 12007), (short) (SecureRandomSource2.getFallbackInt() ^ 6844))).append(this.headerBuffer.position()).append(Utils2.decodeShifted("", (short) (KeyProviderI.getKey() ^ 63132))).append(this.headerBuffer.position()).append(AppUtils.decodeString("", (short) (RandomState.getSeed() ^ 5366))).append(this.currentSegmentNr);
        short s = (short) (KeyProviderB.getKey() ^ 56407);
        short s2 = (short) (KeyProviderB.getKey() ^ 34975);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int i2 = codec.toValue(codePoint);
            short[] sArr = DecodeTable.table;
            iArr[i] = codec.fromValue((sArr[i % sArr.length] ^ ((s + s) + (i * s2))) + i2);
            i++;
        }
        append = append.append(new String(iArr, 0, i)).append(TextTools.decodeString("", (short) (KeySource.key() ^ 56008), (short) (KeySource.key() ^ 62224))).append(this.ciphertextBuffer.position());
        s = (short) (SecureRandomSource.getSeedInt() ^ 24837);
        iArr = new int["".length()];
        codePointIterator = new CodePointIterator("");
        i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i] = codec.fromValue((s + (s + i)) + codec.toValue(codePoint));
            i++;
        }
        append = append.append(new String(iArr, 0, i)).append(this.ciphertextBuffer.limit()).append(TextTools.decodeMessage("", (short) (RandomSource.nextInt2() ^ 29357), (short) (RandomSource.nextInt2() ^ 28352))).append(this.segmentLoaded).append(Utils2.decodeTriple("", (short) (KeyProviderB.getKey() ^ 39379))).append(CryptoUtil2.decodeXorString("", (short) (KeySource.key() ^ 59326))).append(this.plaintextBuffer.position());
        s = (short) (SecureRandomSource2.getFallbackInt() ^ 28018);
        s2 = (short) (SecureRandomSource2.getFallbackInt() ^ 11624);
        iArr = new int["".length()];
        codePointIterator = new CodePointIterator("");
        i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i] = codec.fromValue((codec.toValue(codePoint) - (s + i)) + s2);
            i++;
        }
        append.append(new String(iArr, 0, i)).append(this.plaintextBuffer.limit());
        return stringBuilder.toString();
    }

    @Override
    public synchronized long position() {
        return this.plaintextPosition;
    }

    /**
     * Decrypted state is kept, so seeking within the loaded segment needs no new load. A position
     * at or past plaintextSize makes read copy nothing.
     */
    @Override
    public synchronized SeekableByteChannel position(long newPosition) {
        this.plaintextPosition = newPosition;
        return this;
    }

    /**
     * Returns false while the header is incomplete. Each call seeks to headerSkip plus the bytes
     * already read, so short reads resume rather than restart. Once the buffer is full it is
     * flipped and passed to decrypter.init with the associated data, and a
     * GeneralSecurityException is rethrown as an IOException.
     */
    private boolean tryReadHeader() throws IOException {
        this.ciphertextChannel.position(this.headerBuffer.position() + this.headerSkip);
        this.ciphertextChannel.read(this.headerBuffer);
        if (this.headerBuffer.remaining() > 0) {
            return false;
        }
        ((Buffer) this.headerBuffer).flip();
        try {
            this.decrypter.init(this.headerBuffer, this.associatedData);
            this.headerRead = true;
            return true;
        } catch (GeneralSecurityException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Counts the header as part of segment 0. With headerLength 24 and plaintextSegmentSize 4080,
     * positions 0 to 4055 map to segment 0, since 4079 / 4080 = 0, and position 4056 maps to
     * segment 1.
     */
    private int segmentNrOf(long pos) {
        return (int) ((this.headerLength + pos) / ((long) this.plaintextSegmentSize));
    }

    /**
     * Returns true when segmentNr has been decrypted into plaintextBuffer, and false when the
     * channel supplied too few bytes. A later call with the same number keeps filling
     * ciphertextBuffer from the channel's current position. A number outside 0 to numSegments - 1
     * throws.
     */
    private boolean tryLoadSegment(int segmentNr) throws IOException {
        if (segmentNr < 0 || segmentNr >= this.numSegments) {
            throw new IOException(TextTools.decodeMessage("", (short) (SecureRandomSource.getSeedInt() ^ 21386), (short) (SecureRandomSource.getSeedInt() ^ 21107)));
        }
        boolean isLastSegment = segmentNr == this.numSegments + -1;
        // A different segment resets the buffer and seeks. The same segment, if not yet loaded,
        // skips that setup so its partial bytes are kept.
        if (segmentNr == this.currentSegmentNr) {
            if (this.segmentLoaded) {
                return true;
            }
        } else {
            int segmentSize = this.ciphertextSegmentSize;
            long offset = ((long) segmentNr) * ((long) this.ciphertextSegmentSize);
            if (isLastSegment) {
                segmentSize = this.lastCiphertextSegmentSize;
            }
            // the first segment starts right after the header
            if (segmentNr == 0) {
                // Segment 0's read length shrinks by headerLength, for example 4096 - 24 = 4072
                // bytes read from offset 24.
                segmentSize -= this.headerLength;
                offset = (long) this.headerLength;
            }
            this.ciphertextChannel.position(offset);
            ((Buffer) this.ciphertextBuffer).clear();
            ((Buffer) this.ciphertextBuffer).limit(segmentSize);
            this.currentSegmentNr = segmentNr;
            this.segmentLoaded = false;
        }
        if (this.ciphertextBuffer.remaining() > 0) {
            this.ciphertextChannel.read(this.ciphertextBuffer);
        }
        if (this.ciphertextBuffer.remaining() > 0) {
            return false;
        }
        ((Buffer) this.ciphertextBuffer).flip();
        ((Buffer) this.plaintextBuffer).clear();
        try {
            // Decrypts into the cleared plaintextBuffer; isLastSegment tells the decrypter this is
            // the final segment.
            this.decrypter.processBlock(this.ciphertextBuffer, segmentNr, isLastSegment, this.plaintextBuffer);
            ((Buffer) this.plaintextBuffer).flip();
            this.segmentLoaded = true;
            return true;
        } catch (GeneralSecurityException ex) {
            // Forgets the segment, so the next load seeks again and rereads it from the start
            // instead of reusing the consumed buffer.
            this.currentSegmentNr = -1;
            short s = (short) (KeyProviderB.getKey() ^ 35211);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                iArr[i] = codec.fromValue((s + s) + i + codec.toValue(codePoint));
                i++;
            }
            throw new IOException(new String(iArr, 0, i), ex);
        }
    }

    /**
     * True only once the last segment is loaded and fully consumed; read uses it to choose -1 over
     * 0.
     */
    private boolean isAtEnd() {
        return this.segmentLoaded && this.currentSegmentNr == this.numSegments - 1 && this.plaintextBuffer.remaining() == 0;
    }

    /**
     * Reads at the given plaintext position, then restores the previous position in finally, even
     * when read throws.
     */
    public synchronized int read(ByteBuffer dst, long position) throws IOException {
        long oldPosition;
        oldPosition = position();
        try {
            position(position);
            int read = read(dst);
            return read;
        } finally {
            position(oldPosition);
        }
    }

    /**
     * Returns 0 while the header is still incomplete. Each loop pass loads the segment for
     * plaintextPosition and copies as much as dst can take, stopping when dst is full or the
     * plaintext ends.
     */
    @Override
    public synchronized int read(ByteBuffer dst) throws IOException {
        if (!this.open) {
            throw new ClosedChannelException();
        } else if (this.headerRead || tryReadHeader()) {
            int startPos = dst.position();
            while (dst.remaining() > 0 && this.plaintextPosition < this.plaintextSize) {
                int segmentNr = segmentNrOf(this.plaintextPosition);
                // Offsets in segment 0 equal the position; later segments shift by headerLength.
                // For example, position 4100 with headerLength 24 and 4080-byte segments gives
                // 4124 % 4080 = 44 in segment 1.
                int offsetInSegment = (int) (segmentNr == 0 ? this.plaintextPosition : (this.plaintextPosition + ((long) this.headerLength)) % ((long) this.plaintextSegmentSize));
                // A short channel read stops the loop and returns what has been copied so far.
                if (!tryLoadSegment(segmentNr)) {
                    break;
                }
                ((Buffer) this.plaintextBuffer).position(offsetInSegment);
                // The rest of the segment fits in dst, so all of it is copied and the position
                // advances by that count.
                if (this.plaintextBuffer.remaining() <= dst.remaining()) {
                    this.plaintextPosition += (long) this.plaintextBuffer.remaining();
                    dst.put(this.plaintextBuffer);
                } else {
                    // Otherwise the copy goes through a duplicate limited to the room left in dst,
                    // and the real buffer is then advanced by the same count, so its limit stays
                    // at the segment end.
                    int remainingBytes = dst.remaining();
                    ByteBuffer slice = this.plaintextBuffer.duplicate();
                    ((Buffer) slice).limit(slice.position() + remainingBytes);
                    dst.put(slice);
                    this.plaintextPosition += (long) remainingBytes;
                    ((Buffer) this.plaintextBuffer).position(this.plaintextBuffer.position() + remainingBytes);
                }
            }
            int bytesRead = dst.position() - startPos;
            // Returns -1 only when nothing was copied and the final segment is used up; any other
            // empty outcome returns 0.
            if (bytesRead == 0 && isAtEnd()) {
                return -1;
            }
            return bytesRead;
        } else {
            return 0;
        }
    }

    /**
     * Reports the size computed in the constructor without reading or decrypting anything.
     */
    @Override
    public long size() {
        return this.plaintextSize;
    }

    /**
     * Loads and decrypts the last segment before reporting the size, and throws IOException if the
     * channel cannot supply that segment in this call.
     */
    public synchronized long fetchSize() throws IOException {
        if (tryLoadSegment(this.numSegments - 1)) {
            return this.plaintextSize;
        }
        throw new IOException(Utils2.decodeSum("", (short) (SecureRandomSource.getSeedInt() ^ 32005), (short) (SecureRandomSource.getSeedInt() ^ 9389)));
    }

    @Override
    public SeekableByteChannel truncate(long size) throws NonWritableChannelException {
        throw new NonWritableChannelException();
    }

    @Override
    public int write(ByteBuffer src) throws NonWritableChannelException {
        throw new NonWritableChannelException();
    }

    /**
     * open is cleared only after the underlying close returns; if that close throws, this channel
     * still reports open.
     */
    @Override
    public synchronized void close() throws IOException {
        this.ciphertextChannel.close();
        this.open = false;
    }

    @Override
    public synchronized boolean isOpen() {
        return this.open;
    }
}
