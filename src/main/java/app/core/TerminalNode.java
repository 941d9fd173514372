package app.core;

/** A byte string that holds its bytes itself (a leaf of no tree of byte strings). */
public abstract class TerminalNode extends ByteString {

    @Override
    public final int getTreeDepth() {
        return 0;
    }

    @Override
    public final boolean isBalanced() {
        return true;
    }

    /** Where the bytes of this string start in its array. */
    public int getOffset() {
        return 0;
    }

    /** Whether the {@code length} bytes of {@code other} from {@code offset} equal the first bytes of this one. */
    public abstract boolean matchAt(ByteString other, int offset, int length);
}
