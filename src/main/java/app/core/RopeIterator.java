package app.core;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks the leaves of a {@link ByteRope} tree from left to right (a leaf alone is its only piece). */
public final class RopeIterator implements Iterator<TerminalNode> {
    public final ArrayDeque<ByteRope> breadCrumbs;
    public TerminalNode next;

    public RopeIterator(ByteString root) {
        if (root instanceof ByteRope) {
            ByteRope rope = (ByteRope) root;
            breadCrumbs = new ArrayDeque<>(rope.getTreeDepth());
            breadCrumbs.push(rope);
            next = getLeafByLeft(rope.left);
        } else {
            breadCrumbs = null;
            next = (TerminalNode) root;
        }
    }

    public RopeIterator(ByteString root, BuilderArgs marker) {
        this(root);
    }

    private TerminalNode getLeafByLeft(ByteString root) {
        ByteString pos = root;
        while (pos instanceof ByteRope) {
            ByteRope rope = (ByteRope) pos;
            breadCrumbs.push(rope);
            pos = rope.left;
        }
        return (TerminalNode) pos;
    }

    private TerminalNode getNextNonEmptyLeaf() {
        while (true) {
            if (breadCrumbs == null || breadCrumbs.isEmpty()) {
                return null;
            }
            TerminalNode result = getLeafByLeft(breadCrumbs.pop().right);
            if (!result.isEmpty()) {
                return result;
            }
        }
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public TerminalNode next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        TerminalNode result = next;
        next = getNextNonEmptyLeaf();
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
