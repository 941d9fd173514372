/*
 * Indexed list over an ArrayHolder whose getItem reads holder.elements directly, so an
 * out-of-range index throws ArrayIndexOutOfBoundsException.
 */
package app.core;

public final class ItemList4 extends AbstractIndexedList {
   public final ArrayHolder holder;

   public ItemList4(ArrayHolder holder) {
      super(holder, null);
      this.holder = holder;
   }

   @Override
   public final Object getItem(int index) {
      return this.holder.elements[index];
   }
}
