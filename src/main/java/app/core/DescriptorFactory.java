/*
 * ItemLookup that resolves an int to a Sized2 through SizedRegistry.lookup.
 */
package app.core;

public final class DescriptorFactory
implements ItemLookup {
@Override
public final Sized2 get(int n) {
    return SizedRegistry.lookup(n);
}
}
