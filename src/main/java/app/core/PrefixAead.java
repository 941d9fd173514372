/*
 * MacFunction that computes with the keyset's primary primitive and puts the primary's identifier
 * in front of the result, so the output names the key that produced it.
 */
package app.core;

import java.security.GeneralSecurityException;

public class PrefixAead implements MacFunction {
    public final KeysetManager3 primitives;

    public PrefixAead(final KeysetManager3 primitives) {
        this.primitives = primitives;
    }

    @Override
    public byte[] compute(final byte[] plaintext, final byte[] contextInfo) throws GeneralSecurityException {
        // getPrimary is called twice, so both the identifier and the primitive assume the primary
        // does not change between the two calls.
        return ByteUtils2.concat(this.primitives.getPrimary().getIdentifier(), ((MacFunction) this.primitives.getPrimary().getPrimitive()).compute(plaintext, contextInfo));
    }
}
