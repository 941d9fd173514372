/*
 * Maps an item number to a Fragment2 by delegating to FragmentRegistry.fragmentAt.
 */
package app.core;

public final class ProviderFactory implements IndexedProvider {
   @Override
   public final Fragment2 getItem(int number) {
      return FragmentRegistry.fragmentAt(number);
   }
}
