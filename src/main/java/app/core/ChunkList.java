/*
 * Declares a list of byte-array blocks that can also be read and written as ByteString items,
 * adding block and item accessors, bulk adds, merging of another ChunkList, and copying.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public interface ChunkList extends StringItemList {
    List<?> toList();

    List<byte[]> getBlocks();

    Object getItem(int index);

    boolean addAllBlocks(Collection<byte[]> bin);

    boolean addAllItems(Collection<? extends ByteString> bin);

    byte[] getBlock(int index);

    void setBlock(int index, byte[] value);

    void addBlock(byte[] block);

    ByteString removeItem(int index);

    void setItem(int index, ByteString bin);

    void addItem(ByteString bin);

    void addAll2(ChunkList flo);

    ChunkList copy();
}
