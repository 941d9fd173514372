/*
 * Reports whether the bit for the owner's current flag is set in a fixed mask to the owner's
 * delegate, and passes errors through unchanged.
 */
package app.core;

public class BitFlagListener implements Callback6<Byte> {

    public final BitFlagWriter2 owner;
    public final byte mask;

    public BitFlagListener(BitFlagWriter2 owner, byte mask) {
        this.owner = owner;
        this.mask = mask;
    }

    @Override
    public void onSuccess(Byte fontState) {
        // The shift binds before the AND, so with mask 0b0101 and ordinal 2 this tests 4 & 5 = 4
        // and reports true. The received byte is not consulted.
        owner.delegate.onSuccess((mask & 1 << owner.flagHolder.flag.ordinal()) > 0);
    }

    @Override
    public void onError(GeneralException error) {
        owner.delegate.onError(error);
    }
}
