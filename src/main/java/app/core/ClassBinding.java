/*
 * Immutable pair holding a Class and the AdapterResolver assigned to it.
 */
package app.core;

public final class ClassBinding {
   public final Class type;
   public final AdapterResolver handler;

   public ClassBinding(Class type, AdapterResolver handler) {
      this.type = type;
      this.handler = handler;
   }
}
