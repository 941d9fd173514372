/*
 * Transformer2 that ignores the call it is given and returns the same EventListener2 supplied at
 * construction.
 */
package app.core;

public class Resolver3 implements Transformer2 {
   public final EventListener2 resolution;
   @Override
   public EventListener2 create(Call target) {
      return this.resolution;
   }
   public Resolver3(EventListener2 resolution) {
      this.resolution = resolution;
   }
}
