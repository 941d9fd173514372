/*
 * Encodes bytes as four 6-bit table lookups per three input bytes, writing into the byte array
 * given at construction. readFully may be called repeatedly on pieces of input. Up to two leftover
 * bytes are kept in tbl between calls and joined with the next input, and linesLeft carries the
 * line-break count across calls. The call with finish set flushes leftovers as a short group, with
 * optional padding and a closing line break. After each call, position tells how many bytes of
 * buffer are valid.
 */
package app.core;

public class Base64Encoder extends ByteInput {
    /**
     * Both tables hold 64 entries indexed by a 6-bit value; they differ only in their last two
     * entries.
     */
    public static final byte[] STANDARD_ENCODE_TABLE = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85,
            86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114,
            115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
    public static final byte[] URL_SAFE_ENCODE_TABLE = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85,
            86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114,
            115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 45, 95};
    /**
     * Groups of four output bytes per line: 19 groups give 76 encoded bytes before each line
     * break.
     */
    public static final int chunksPerCrLf = 19;
    public final byte[] encodeTable;
    public final boolean splitLines;
    public final boolean writeCr;
    public final boolean writePadding;
    public int linesLeft;
    public int tailLen;
    public final byte[] tbl;

    /**
     * Each flag bit switches one option: bit 1 turns padding off, bit 2 turns line splitting off,
     * bit 4 adds byte 13 before each line-ending byte 10, and bit 8 selects URL_SAFE_ENCODE_TABLE.
     * For example, flags 0 gives padding, split lines, no byte 13 and the standard table.
     */
    public Base64Encoder(int flags, byte[] out) {
        this.buffer = out;
        boolean z = true;
        this.writePadding = (flags & 1) == 0;
        this.splitLines = (flags & 2) == 0;
        this.writeCr = (flags & 4) == 0 ? false : z;
        this.encodeTable = (flags & 8) == 0 ? STANDARD_ENCODE_TABLE : URL_SAFE_ENCODE_TABLE;
        this.tbl = new byte[2];
        this.tailLen = 0;
        // Without splitting, the counter starts at -1, and each group decrements it away from zero
        // rather than toward it.
        this.linesLeft = this.splitLines ? chunksPerCrLf : -1;
    }

    /**
     * Returns a size estimate of 8/5 of n plus 10, which grows faster than the 4/3 ratio of plain
     * groups and leaves room for breaks and padding; n = 30 gives 58.
     */
    @Override // app.core.ByteInput
    public int skip(int n) {
        return ((n * 8) / 5) + 10;
    }

    /**
     * Encodes lim bytes of in starting at pos. Output always starts at index 0 of buffer, so each
     * call overwrites the previous call's bytes, and the caller must take those position bytes
     * before calling again.
     */
    @Override // app.core.ByteInput
    public boolean readFully(byte[] in, int pos, int lim, boolean finish) {
        byte[] map = this.encodeTable;
        byte[] out = this.buffer;
        int lines = this.linesLeft;
        int iend = lim + pos;
        int i = this.tailLen;
        int tailUsed = 0;
        int c;
        // complete a group started by bytes kept from the previous call
        if (i != 1) {
            // Two held bytes need one more input byte; if none is available, the group stays open
            // and c = -1 marks that no carried group is emitted.
            if (i == 2) {
                int next = pos + 1;
                if (next <= iend) {
                    byte[] tail = this.tbl;
                    int high = (tail[0] & 255) << 16;
                    c = ((tail[1] & 255) << 8) | high | (in[pos] & 255);
                    this.tailLen = 0;
                    pos = next;
                } else {
                    c = -1;
                }
            } else {
                // With nothing held, no carried group is pending.
                c = -1;
            }
        } else if (pos + 2 <= iend) {
            // One held byte needs two input bytes and becomes the top 8 bits of the 24-bit group.
            int high = (this.tbl[0] & 255) << 16;
            int next = pos + 1;
            int mid = high | ((in[pos] & 255) << 8);
            pos = next + 1;
            c = (in[next] & 255) | mid;
            this.tailLen = 0;
        } else {
            c = -1;
        }
        int writeIdx;
        // A completed carried group goes to indices 0 to 3 and counts toward the line like any
        // other group.
        if (c != -1) {
            out[0] = map[(c >> 18) & 63];
            out[1] = map[(c >> 12) & 63];
            out[2] = map[(c >> 6) & 63];
            out[3] = map[c & 63];
            // When this group fills the line, a one- or two-byte line break follows, depending on
            // writeCr, and the count resets to 19.
            if (--lines == 0) {
                int crIdx;
                if (this.writeCr) {
                    crIdx = 5;
                    out[4] = 13;
                } else {
                    crIdx = 4;
                }
                writeIdx = crIdx + 1;
                out[crIdx] = 10;
                lines = chunksPerCrLf;
            } else {
                writeIdx = 4;
            }
        } else {
            writeIdx = 0;
        }
        // Each three input bytes form a 24-bit value split into four 6-bit indices; bytes 0x4D,
        // 0x61, 0x6E give c = 0x4D616E and indices 19, 22, 5 and 46.
        while (pos + 3 <= iend) {
            c = ((in[pos] & 255) << 16) | ((in[pos + 1] & 255) << 8) | (in[pos + 2] & 255);
            out[writeIdx] = map[(c >> 18) & 63];
            out[writeIdx + 1] = map[(c >> 12) & 63];
            out[writeIdx + 2] = map[(c >> 6) & 63];
            out[writeIdx + 3] = map[c & 63];
            writeIdx += 4;
            pos += 3;
            if (--lines == 0) {
                if (this.writeCr) {
                    out[writeIdx] = 13;
                    writeIdx++;
                }
                out[writeIdx] = 10;
                writeIdx++;
                lines = chunksPerCrLf;
            }
        }
        // On the final call, the one or two bytes left, counted across tbl and the unread input,
        // are flushed as a short group.
        if (finish) {
            int tc = this.tailLen;
            // One byte remains in total; shifted left by 4 it fills two 6-bit indices, so byte
            // 0x4D gives c = 0x4D0 and indices 19 and 16, followed by two padding bytes when
            // enabled.
            if (pos - tc == iend - 1) {
                byte b;
                if (tc > 0) {
                    b = this.tbl[0];
                    tailUsed = 1;
                } else {
                    b = in[pos];
                }
                c = (b & 255) << 4;
                this.tailLen = tc - tailUsed;
                out[writeIdx] = map[(c >> 6) & 63];
                out[writeIdx + 1] = map[c & 63];
                writeIdx += 2;
                if (this.writePadding) {
                    out[writeIdx] = 61;
                    out[writeIdx + 1] = 61;
                    writeIdx += 2;
                }
                if (this.splitLines) {
                    if (this.writeCr) {
                        out[writeIdx] = 13;
                        writeIdx++;
                    }
                    out[writeIdx] = 10;
                    writeIdx++;
                }
            } else if (pos - tc == iend - 2) {
                // Two bytes remain; shifted by 10 and 2 they fill three 6-bit indices over 18
                // bits, so 0x4D, 0x61 give indices 19, 22 and 4, followed by one padding byte when
                // enabled.
                byte b;
                if (tc > 1) {
                    b = this.tbl[0];
                    tailUsed = 1;
                } else {
                    b = in[pos];
                    pos++;
                }
                c = (b & 255) << 10;
                byte b1;
                if (tc > 0) {
                    b1 = this.tbl[tailUsed];
                    tailUsed++;
                } else {
                    b1 = in[pos];
                }
                c |= (b1 & 255) << 2;
                this.tailLen = tc - tailUsed;
                out[writeIdx] = map[(c >> 12) & 63];
                out[writeIdx + 1] = map[(c >> 6) & 63];
                out[writeIdx + 2] = map[c & 63];
                writeIdx += 3;
                if (this.writePadding) {
                    out[writeIdx] = 61;
                    writeIdx++;
                }
                if (this.splitLines) {
                    if (this.writeCr) {
                        out[writeIdx] = 13;
                        writeIdx++;
                    }
                    out[writeIdx] = 10;
                    writeIdx++;
                }
            } else if (this.splitLines && writeIdx > 0 && lines != chunksPerCrLf) {
                // With nothing left over, a closing break is added only if this call wrote output
                // and the last line is partly filled; a count just reset to 19 means the output
                // already ends on a break.
                if (this.writeCr) {
                    out[writeIdx] = 13;
                    writeIdx++;
                }
                out[writeIdx] = 10;
                writeIdx++;
            }
        } else if (pos == iend - 1) {
            this.tbl[this.tailLen++] = in[pos];
        } else if (pos == iend - 2) {
            byte[] tail = this.tbl;
            int t = this.tailLen;
            this.tailLen = t + 1;
            tail[t] = in[pos];
            this.tailLen = t + 2;
            tail[t + 1] = in[pos + 1];
        }
        // position and linesLeft are stored last so the next call resumes the line count; the
        // return value is always true.
        this.position = writeIdx;
        this.linesLeft = lines;
        return true;
    }
}
