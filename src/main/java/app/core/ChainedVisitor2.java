/*
 * Base of a visitor chain in which each call is passed on to the next visitor when one is set, and
 * calls that return a visitor yield null at the end of the chain. The constructor accepts only two
 * api values, and visitMethod needs the higher one.
 */
package app.core;

public abstract class ChainedVisitor2 {
   public final int api;
   public ChainedVisitor2 next;

   public ChainedVisitor2(int m) {
      this(m, null);
   }

   public ChainedVisitor2(int m, ChainedVisitor2 next) {
      // Any other api value fails at construction, so later checks always compare against one of
      // these two.
      if (m != 262144 && m != 327680) {
         throw new IllegalArgumentException();
      } else {
         this.api = m;
         this.next = next;
      }
   }

   public ForwardingVisitor visitMethod(int m, BytePath path, String s, boolean z) {
      // Instances built with 262144 throw here even when a next visitor exists.
      if (this.api < 327680) {
         throw new RuntimeException();
      } else {
         return this.next != null ? this.next.visitMethod(m, path, s, z) : null;
      }
   }

   public ForwardingVisitor visitAnnotation(String s, boolean z) {
      return this.next != null ? this.next.visitAnnotation(s, z) : null;
   }

   public void visitAttribute(ProtoNode node) {
      if (this.next != null) {
         this.next.visitAttribute(node);
      }

   }

   public void visitEnd() {
      if (this.next != null) {
         this.next.visitEnd();
      }

   }
}
