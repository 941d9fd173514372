/*
 * Singly linked chain of named byte payloads, written as consecutive entries. Each entry is a
 * two-byte constant-pool index for the name, a four-byte length, then the payload. computeSize
 * registers each name with the ConstantPoolWriter and totals the bytes, and writeTo emits the
 * entries in chain order.
 */
package app.core;

public class ProtoNode {

    public final String name;
    public byte[] data;
    public ProtoNode next;

    public ProtoNode(String str) {
        name = str;
    }

    public boolean isPacked() {
        return true;
    }

    public boolean isRepeated() {
        return false;
    }

    public Label[] getChildren() {
        return null;
    }

    /**
     * Copies len bytes from v.bytes starting at off into a new node with the same name. The other
     * arguments are not used, and next is not copied.
     */
    public ProtoNode copyOf(final ByteReader v, final int off, final int len, final char[] buf, final int flags, final Label[] detaches) {
        ProtoNode out = new ProtoNode(name);
        out.data = new byte[len];
        System.arraycopy(v.bytes, off, out.data, 0, len);
        return out;
    }

    /**
     * Wraps data itself rather than a copy. data must be set before the node is sized or written.
     */
    public ByteWriter sizeOf(final ConstantPoolWriter protoMessage, final byte[] strings, final int hashSize, final int buckets, final int flags) {
        ByteWriter out = new ByteWriter();
        out.buffer = data;
        out.size = data.length;
        return out;
    }

    public final int computeSize(final ConstantPoolWriter protoMessage, final byte[] strings, final int hashSize,
                                 final int buckets, final int flags) {
        int size = 0;
        ProtoNode n = this;
        while (n != null) {
            protoMessage.putUtf8(n.name);
            ByteWriter bytes = n.sizeOf(protoMessage, strings, hashSize, buckets, flags);
            size += bytes.size;
            // 6 bytes per entry: 2 for the name index plus 4 for the length that writeTo adds.
            // Nodes of 10 and 3 bytes give 16 + 9 = 25.
            size += 6;
            n = n.next;
        }
        return size;
    }

    public final int countNodes() {
        int size = 0;
        ProtoNode n = this;
        while (n != null) {
            size++;
            n = n.next;
        }
        return size;
    }

    public final void writeTo(final ConstantPoolWriter protoMessage, final byte[] strings, final int hashSize, final int buckets, final int flags, final ByteWriter out) {
        ProtoNode n = this;
        while (n != null) {
            ByteWriter valueBytes = n.sizeOf(protoMessage, strings, hashSize, buckets, flags);
            out.writeShort(protoMessage.putUtf8(n.name)).writeInt(valueBytes.size);
            out.writeBytes(valueBytes.buffer, 0, valueBytes.size);
            n = n.next;
        }
    }
}
