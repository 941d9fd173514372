/*
 * Resolves an integer to a Sized2 by passing it to HeaderMessage.fromIndex.
 */
package app.core;

public final class EnumResolver implements ItemLookup{
    @Override
    public final Sized2 get(int number) {
                return HeaderMessage.fromIndex(number);
            }


}
