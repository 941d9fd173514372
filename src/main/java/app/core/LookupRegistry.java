/*
 * ItemLookup that returns SourceMessage.fromIndex for the given index.
 */
package app.core;

public final class LookupRegistry implements ItemLookup {
    @Override
    public final Sized2 get(int index) {
        return SourceMessage.fromIndex(index);
    }
}
