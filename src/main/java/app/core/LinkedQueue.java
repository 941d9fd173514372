/*
 * Thread-safe FIFO of PoolEntry nodes linked through their next field. enqueue appends after head,
 * the newest node, and dequeue removes from tail, the oldest. Every method synchronizes on the
 * queue, and enqueue calls notifyAll so a thread blocked in pollWithTimeout wakes up.
 */
package app.core;

public final class LinkedQueue {
    public PoolEntry head;
    public PoolEntry tail;

    public synchronized void enqueue(PoolEntry poolEntry) {
        if (poolEntry != null) {
            if (this.head != null) {
                this.head.next = poolEntry;
                this.head = poolEntry;
            } else if (this.tail != null) {
                throw new IllegalStateException(Utils2.decodeWithKeys("", (short) (SecureRandomSource2.getFallbackInt() ^ 12238), (short) (SecureRandomSource2.getFallbackInt() ^ 199)));
            } else {
                this.head = poolEntry;
                this.tail = poolEntry;
            }
            notifyAll();
        } else {
            // A null entry is rejected with a NullPointerException whose message comes from the
            // decoding loop below.
            short seed = (short) (RandomSource.nextInt() ^ 0x37f5);
            int[] codePoints = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int decoded = codec.decode(codePoint);
                short[] table = DecodeTable.table;
                codePoints[i] = codec.encode((table[i % table.length] ^ (seed + seed + i)) + decoded);
                i++;
            }
            throw new NullPointerException(new String(codePoints, 0, i));
        }
    }

    public synchronized PoolEntry dequeue() {
        PoolEntry poolEntry;
        poolEntry = this.tail;
        if (poolEntry != null) {
            PoolEntry nextEntry = poolEntry.next;
            this.tail = nextEntry;
            // Removing the last node also clears head, so the next enqueue starts a fresh one-node
            // list.
            if (nextEntry == null) {
                this.head = null;
            }
        }
        return poolEntry;
    }

    public synchronized PoolEntry pollWithTimeout(int i) throws InterruptedException {
        // Waits once for at most i milliseconds (wait(0) has no timeout); any wake-up, including
        // one with the queue still empty, falls through to dequeue, which then returns null.
        if (this.tail == null) {
            wait(i);
        }
        return dequeue();
    }
}
