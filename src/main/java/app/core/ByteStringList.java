/*
 * Presents a LazyStringList as a random-access List<ByteString>. size and get read through the
 * wrapped list, while set, add and remove go through LazyStringList helpers and bump modCount so
 * that iterators from AbstractList notice the change.
 */
package app.core;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ByteStringList
        extends AbstractList<ByteString>
        implements RandomAccess {
    public final LazyStringList list;

    public ByteStringList(LazyStringList list) {
        this.list = list;
    }

    @Override
    public ByteString get(int index) {
        return list.removeItem(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public ByteString set(
            int index, ByteString s) {
        ByteString o =
                LazyStringList.asByteString(
                        LazyStringList.setByteStringAt(
                                list, index, s));
        // Incrementing modCount makes any iterator opened before this call fail fast on its next
        // step; get does not increment it.
        modCount++;
        return o;
    }

    @Override
    public void add(int index, ByteString s) {
        LazyStringList.addByteStringAt(
                list, index, s);
        modCount++;
    }

    @Override
    public ByteString remove(int index) {
        ByteString o =
                LazyStringList.asByteString(list.remove(index));
        modCount++;
        return o;
    }
}
