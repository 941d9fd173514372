/*
 * Maps an integer to a Fragment2 by delegating to DescriptorHolder2.fromValue; it holds no state.
 */
package app.core;

public final class ResourceProvider2 implements IndexedProvider {

     @Override
     public final Fragment2 getItem(int value) {
        return DescriptorHolder2.fromValue(value);    }
}
