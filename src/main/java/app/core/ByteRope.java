/*
 * Represents a byte string as a binary tree in which each node joins a left and a right ByteString
 * and caches the left length, the total length and the depth. Reads, copies, writes, UTF-8 checks
 * and hashing either go to one child or are split at the boundary, with any running state passed
 * from the left part into the right part. The concat factory picks a flat copy, a local rotation
 * or a new node. It uses DEPTH_BOUNDS to judge whether a tree of a given depth is long enough to
 * count as balanced. Equality walks the leaves of both strings side by side.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All node fields are final and are set only in the constructor, so the cached lengths and depth
 * describe the children as they were at construction.
 */
public final class ByteRope
extends ByteString {
    /**
     * Entries run 1, 2, 3, 5, 8, 13 and so on, so index d holds the smallest length a depth-d node
     * needs to be balanced; for example, index 4 is 8.
     */
    public static final int[] DEPTH_BOUNDS;
    public static final long SERIAL_VERSION = 1;
    /**
     * One more than the deeper child, as computed in the constructor.
     */
    public final int depth;
    public final ByteString left;
    /**
     * Size of left at construction; every split between the children is decided against this
     * value.
     */
    public final int leftLength;
    public final ByteString right;
    /**
     * Sum of both children's sizes.
     */
    public final int totalLength;

    // Fibonacci-like minimum lengths per tree depth, capped with Integer.MAX_VALUE.
    static {
        ArrayList arrayList = new ArrayList();
        int n = 1;
        int n2 = 1;
        // The loop ends when the int addition overflows and n2 turns non-positive, so every stored
        // value is a positive int. The table then ends with Integer.MAX_VALUE, which any depth
        // past the Fibonacci entries must meet.
        while (n2 > 0) {
            arrayList.add(n2);
            int n3 = n + n2;
            n = n2;
            n2 = n3;
        }
        arrayList.add(Integer.MAX_VALUE);
        DEPTH_BOUNDS = new int[arrayList.size()];
        int n4 = 0;
        do {
            int[] arrn = DEPTH_BOUNDS;
            if (n4 >= arrn.length) break;
            arrn[n4] = (Integer)arrayList.get(n4);
            ++n4;
        } while (true);
    }

    public ByteRope(ByteString byteString, ByteString byteString2) {
        this.left = byteString;
        this.right = byteString2;
        int n = byteString.size();
        this.leftLength = n;
        this.totalLength = n + byteString2.size();
        // Depth comes from the children's getTreeDepth, so a node joining two nodes of depth 2 and
        // 3 gets depth 4.
        this.depth = Math.max(byteString.getTreeDepth(), byteString2.getTreeDepth()) + 1;
    }

    /**
     * The marker argument is ignored; this delegates to the two-argument constructor.
     */
    public ByteRope(ByteString byteString, ByteString byteString2, BuilderArgs marker) {
        this(byteString, byteString2);
    }

    public static ByteString getLeft(ByteRope rope) {
        return rope.left;
    }

    public static ByteString getRight(ByteRope rope) {
        return rope.right;
    }

    public static int[] getDepthBounds() {
        return DEPTH_BOUNDS;
    }

    /**
     * An empty operand returns the other one unchanged, so no zero-length child ever enters a tree
     * through this path.
     */
    public static ByteString concat(ByteString byteString, ByteString byteString2) {
        if (byteString2.size() == 0) {
            return byteString;
        }
        if (byteString.size() == 0) {
            return byteString2;
        }
        int n = byteString.size() + byteString2.size();
        // Short results are copied into one flat string.
        if (n < 128) {
            return ByteRope.concatFlat(byteString, byteString2);
        }
        if (byteString instanceof ByteRope) {
            ByteRope byteRope = (ByteRope)byteString;
            // When the left operand is a node whose right child plus the new string is under 128
            // bytes, only those two are flattened, and the left child is reused as it stands.
            if (byteRope.right.size() + byteString2.size() < 128) {
                ByteString flat = ByteRope.concatFlat(byteRope.right, byteString2);
                return new ByteRope(byteRope.left, flat);
            }
            // Rotation: if the left node leans left and is deeper than the new string, the result
            // is (left.left, (left.right, new)), which keeps the depth from growing by one on that
            // side.
            if (byteRope.left.getTreeDepth() > byteRope.right.getTreeDepth() && byteRope.getTreeDepth() > byteString2.getTreeDepth()) {
                ByteRope rightRope = new ByteRope(byteRope.right, byteString2);
                return new ByteRope(byteRope.left, rightRope);
            }
        }
        int depth = Math.max(byteString.getTreeDepth(), byteString2.getTreeDepth()) + 1;
        // A plain node is kept only when its length meets the bound for its depth. For example, if
        // both operands have depth 0, depth is 1 and the bound is 2, so 150 bytes pass. Otherwise
        // RopeBuilder.combine receives both operands.
        if (n >= DEPTH_BOUNDS[depth]) {
            return new ByteRope(byteString, byteString2);
        }
        return RopeBuilder.combine(new RopeBuilder(null), byteString, byteString2);
    }

    /**
     * Copies both operands into one new array of their combined size, left bytes first, and wraps
     * it.
     */
    public static ByteString concatFlat(ByteString byteString, ByteString byteString2) {
        int n = byteString.size();
        int n2 = byteString2.size();
        byte[] arrby = new byte[n + n2];
        byteString.copyTo(arrby, 0, 0, n);
        byteString2.copyTo(arrby, 0, n, n2);
        return ByteString.wrap(arrby);
    }

    public static ByteRope of(ByteString byteString, ByteString byteString2) {
        return new ByteRope(byteString, byteString2);
    }

    /**
     * checkIndex runs against the total length before routing. With leftLength 10, index 12 reads
     * right.byteAt(2).
     */
    @Override
    public byte byteAt(int n) {
        ByteString.checkIndex(n, this.totalLength);
        int n2 = this.leftLength;
        if (n < n2) {
            return this.left.byteAt(n);
        }
        return this.right.byteAt(n - n2);
    }

    @Override
    public int size2() {
        return this.totalLength;
    }

    @Override
    public int getTreeDepth() {
        return this.depth;
    }

    /**
     * True when the total length reaches DEPTH_BOUNDS at this node's depth; for example, depth 3
     * needs at least 5 bytes.
     */
    @Override
    public boolean isBalanced() {
        int n = this.totalLength;
        int[] arrn = DEPTH_BOUNDS;
        int n2 = this.depth;
        return n >= arrn[n2];
    }

    /**
     * checkRange validates n to n2 against the total length and returns the range length. An empty
     * range gives EMPTY, and the full range gives this node itself.
     */
    @Override
    public ByteString substring(int n, int n2) {
        int length = ByteString.checkRange(n, n2, this.totalLength);
        if (length == 0) {
            return ByteString.EMPTY;
        }
        if (length == this.totalLength) {
            return this;
        }
        int n3 = this.leftLength;
        if (n2 <= n3) {
            return this.left.substring(n, n2);
        }
        if (n >= n3) {
            return this.right.substring(n - n3, n2 - n3);
        }
        // A range that spans the boundary becomes a new node of the two partial children. With
        // leftLength 10, substring(8, 14) joins left.substring(8) to right.substring(0, 4).
        ByteString byteString = this.left.substring(n);
        ByteString byteString2 = this.right.substring(0, n2 - this.leftLength);
        return new ByteRope(byteString, byteString2);
    }

    /**
     * Arguments are target array, source offset, target offset and count. In the split case n5
     * becomes the number of bytes taken from left. For example, leftLength 10 with offset 8 and
     * count 5 copies 2 bytes from left and then 3 bytes from right, starting at target offset plus
     * 2.
     */
    @Override
    public void copyToInternal(byte[] n, int n2, int n3, int n4) {
        int n5 = this.leftLength;
        if (n2 + n4 <= n5) {
            this.left.copyToInternal(n, n2, n3, n4);
        } else if (n2 >= n5) {
            this.right.copyToInternal(n, n2 - n5, n3, n4);
        } else {
            n5 -= n2;
            this.left.copyToInternal(n, n2, n3, n5);
            this.right.copyToInternal(n, 0, n3 + n5, n4 - n5);
        }
    }

    /**
     * The left child is written before the right child, so the buffer receives the bytes in order
     * and its position advances through both.
     */
    @Override
    public void copyTo(ByteBuffer byteBuffer) {
        this.left.copyTo(byteBuffer);
        this.right.copyTo(byteBuffer);
    }

    /**
     * Flattens the whole tree into a new array on every call.
     */
    @Override
    public ByteBuffer asReadOnlyByteBuffer() {
        return ByteBuffer.wrap(this.toByteArray()).asReadOnlyBuffer();
    }

    /**
     * Returns one read-only buffer per leaf that the RopeIterator yields, in leaf order.
     */
    @Override
    public List<ByteBuffer> asReadOnlyByteBufferList() {
        ArrayList<ByteBuffer> arrayList = new ArrayList<ByteBuffer>();
        RopeIterator iterator = new RopeIterator(this, null);
        while (iterator.hasNext()) {
            arrayList.add((iterator.next().asReadOnlyByteBuffer()));
        }
        return arrayList;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        this.left.writeTo(outputStream);
        this.right.writeTo(outputStream);
    }

    /**
     * Works like copyToInternal: with offset n and count n2, a range across the boundary writes
     * leftLength minus n bytes from left and the rest from right.
     */
    @Override
    public void writeToInternal(OutputStream outputStream, int n, int n2) throws IOException {
        int n3 = this.leftLength;
        if (n + n2 <= n3) {
            this.left.writeToInternal(outputStream, n, n2);
        } else if (n >= n3) {
            this.right.writeToInternal(outputStream, n - n3, n2);
        } else {
            n3 -= n;
            this.left.writeToInternal(outputStream, n, n3);
            this.right.writeToInternal(outputStream, 0, n2 - n3);
        }
    }

    @Override
    public void writeTo(ByteOutput byteOutput) throws IOException {
        this.left.writeTo(byteOutput);
        this.right.writeTo(byteOutput);
    }

    @Override
    public String decodeString(Charset charset) {
        return new String(this.toByteArray(), charset);
    }

    /**
     * The state returned for the left child is the starting state for the right child, so a
     * multi-byte sequence may cross the boundary. The string is valid only if the final state is
     * 0.
     */
    @Override
    public boolean isValidUtf8() {
        int n = this.left.partialIsValidUtf8(0, 0, this.leftLength);
        ByteString byteString = this.right;
        n = byteString.partialIsValidUtf8(n, 0, byteString.size());
        return n == 0;
    }

    /**
     * Threads the state n through the range. In the split case, n4 becomes the byte count inside
     * left, and the right child continues from offset 0 with the remainder.
     */
    @Override
    public int partialIsValidUtf8(int n, int n2, int n3) {
        int n4 = this.leftLength;
        if (n2 + n3 <= n4) {
            return this.left.partialIsValidUtf8(n, n2, n3);
        }
        if (n2 >= n4) {
            return this.right.partialIsValidUtf8(n, n2 - n4, n3);
        }
        n = this.left.partialIsValidUtf8(n, n2, n4 -= n2);
        return this.right.partialIsValidUtf8(n, 0, n3 - n4);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ByteString)) {
            return false;
        }
        ByteString byteString = (ByteString)object;
        if (this.totalLength != byteString.size()) {
            return false;
        }
        if (this.totalLength == 0) {
            return true;
        }
        // Cached hash codes are compared only when both are nonzero, so a zero is treated as
        // unknown and the comparison falls through to the content check.
        int n = this.peekCachedHashCode();
        int n2 = byteString.peekCachedHashCode();
        if (n != 0 && n2 != 0 && n != n2) {
            return false;
        }
        return this.contentEquals(byteString);
    }

    // Walks the leaves of both strings side by side and compares the overlapping ranges.
    private boolean contentEquals(ByteString byteString) {
        // n and n2 are offsets into the current leaves, and n3 counts the bytes matched so far.
        // After each step the leaf with fewer remaining bytes is advanced, so at least one offset
        // is always 0.
        Iterator<TerminalNode> iterator = new RopeIterator(this, null);
        TerminalNode leaf = iterator.next();
        Iterator<TerminalNode> iterator2 = new RopeIterator(byteString, null);
        TerminalNode leaf2 = iterator2.next();
        int n = 0;
        int n2 = 0;
        int n3 = 0;
        do {
            int n4 = leaf.size() - n;
            int n5 = leaf2.size() - n2;
            int n6 = Math.min(n4, n5);
            // matchAt is called on whichever leaf sits at offset 0. Example: leaves 3+5 against
            // 4+4 compare 3 bytes, then 1, then 4, reaching 8.
            boolean bl = n == 0 ? leaf.matchAt(leaf2, n2, n6) : leaf2.matchAt(leaf, n, n6);
            if (!bl) return false;
            n3 += n6;
            int n7 = this.totalLength;
            if (n3 >= n7) {
                // An overshoot past the total length means the leaf sizes disagree with the
                // lengths, and the method throws instead of answering.
                if (n3 != n7) throw new IllegalStateException();
                return true;
            }
            if (n6 == n4) {
                leaf = iterator.next();
                n = 0;
            } else {
                n += n6;
            }
            if (n6 == n5) {
                leaf2 = iterator2.next();
                n2 = 0;
                continue;
            }
            n2 += n6;
        } while (true);
    }

    /**
     * Same boundary split as partialIsValidUtf8: the hash of the left part seeds the hash of the
     * right part, so the result matches a hash over the flat bytes only if partialHash is
     * sequential in that way.
     */
    @Override
    public int partialHash(int n, int n2, int n3) {
        int n4 = this.leftLength;
        if (n2 + n3 <= n4) {
            return this.left.partialHash(n, n2, n3);
        }
        if (n2 >= n4) {
            return this.right.partialHash(n, n2 - n4, n3);
        }
        n = this.left.partialHash(n, n2, n4 -= n2);
        return this.right.partialHash(n, 0, n3 - n4);
    }

    /**
     * Both input factories read this rope through a BufferInputStream without flattening it first.
     */
    @Override
    public CodedInput newCodedInput() {
        return CodedInput.newInstance(new BufferInputStream(this));
    }

    @Override
    public InputStream newInput() {
        return new BufferInputStream(this);
    }

    /**
     * Produces a single flat ByteString holding a copy of every byte.
     */
    public Object flatCopy() {
        return ByteString.wrap(this.toByteArray());
    }

    /**
     * Every call ends in InvalidObjectException. Its message is built from code points through
     * CharCodec, keyed by a value derived from RandomSource.nextInt2().
     */
    private void rejectDeserialization(ObjectInputStream objectInputStream) throws IOException {
        short s = (short)(RandomSource.nextInt2() ^ 0x6C2B);
        CodePointIterator codePointIterator = new CodePointIterator("");
        int[] codePoints = new int[""
        .length()];
        int i = 0;
        while (codePointIterator.hasNext()) {
            int n = codePointIterator.next();
            CharCodec charCodec = CharCodec.of(n);
            codePoints[i] = charCodec.encodeChar(s + i + charCodec.keyFor(n));
            i++;
        }
        throw new InvalidObjectException(new String(codePoints, 0, i));
    }

}
