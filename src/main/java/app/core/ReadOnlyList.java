/*
 * Wraps another ChunkList: get, getItem, size and getBlock read from the inner list, and every add
 * and set method here throws UnsupportedOperationException. getBlocks and asByteStringList wrap
 * the inner lists with Collections.unmodifiableList, and the two iterators are built on this
 * wrapper.
 */
package app.core;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class ReadOnlyList extends AbstractList<String> implements ChunkList, RandomAccess {
   public final ChunkList inner;

   /**
    * Gives code that holds a wrapper direct access to the inner list.
    */
   public static ChunkList getDelegate(ReadOnlyList w) {
      return w.inner;
   }

   public ReadOnlyList(ChunkList list) {
      this.inner = list;
   }

   @Override
   public String get(int index) {
      return this.inner.get(index);
   }

   @Override
   public Object getItem(int index) {
      return this.inner.getItem(index);
   }

   @Override
   public int size() {
      return this.inner.size();
   }

   @Override
   public ByteString removeItem(int index) {
      return this.inner.removeItem(index);
   }

   @Override
   public void addItem(ByteString bs) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void setItem(int index, ByteString bs) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean addAllItems(Collection<? extends ByteString> c) {
      throw new UnsupportedOperationException();
   }

   @Override
   public byte[] getBlock(int index) {
      return this.inner.getBlock(index);
   }

   @Override
   public void addBlock(byte[] bytesArray) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void setBlock(int index, byte[] bytesArray) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean addAllBlocks(Collection<byte[]> collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public ListIterator<String> listIterator(int index) {
      return new StringListIterator(this, index);
   }

   @Override
   public Iterator<String> iterator() {
      return new StringIterator(this);
   }

   @Override
   public List<?> toList() {
      // toList is returned as the inner list gives it, without the unmodifiable wrapping used by
      // getBlocks and asByteStringList.
      return this.inner.toList();
   }

   @Override
   public void addAll2(ChunkList other) {
      throw new UnsupportedOperationException();
   }

   @Override
   public List<byte[]> getBlocks() {
      // unmodifiableList is a live view, so later changes to the inner list show through it while
      // changes made through it throw.
      return Collections.unmodifiableList(this.inner.getBlocks());
   }

   @Override
   public List<ByteString> asByteStringList() {
      return Collections.unmodifiableList(this.inner.asByteStringList());
   }

   @Override
   public ChunkList copy() {
      // copy returns this same object, so the copy shares the inner list and sees its later
      // changes.
      return this;
   }
}
