/*
 * ItemLookup that maps an integer to a Sized2 through SizedLookup.fromValue.
 */
package app.core;

public final class ProviderSelector implements ItemLookup {
    @Override
    public final Sized2 get(int i) {
        return SizedLookup.fromValue(i);
    }
}
