/*
 * Iterates over the listeners of a CompositeListener2, returning each step as a Map.Entry taken
 * from computeNext.
 */
package app.core;

import java.util.Map;

public class EntryIterator2 extends AbstractIterator {

   public final CompositeListener2 source;

   public EntryIterator2(CompositeListener2 source) {
      super(source.listeners, null);
      this.source = source;
   }

   public Map.Entry next() {
      return this.computeNext();
   }
}
