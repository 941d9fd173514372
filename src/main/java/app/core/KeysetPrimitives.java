/*
 * Builds a BytesCipher over a keyset. It creates a primitive set from the handle and an optional
 * key manager, checks that every entry's primitive is a BytesCipher, then wraps the set in a
 * PrimitiveSetCipher. A failed check raises GeneralSecurityException before any wrapper is
 * created.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.logging.Logger;

public final class KeysetPrimitives {
    public static final Logger LOGGER = Logger.getLogger(KeysetPrimitives.class.getName());

    public static Logger getLogger() {
        return LOGGER;
    }

    public static BytesCipher getPrimitives(
            PrimitiveSet primitiveSet) throws GeneralSecurityException {
        // Passes a null key manager. KeysetManager.createFromHandle decides what null means.
        return getPrimitives(primitiveSet, /* keyManager= */ null);
    }

    public static BytesCipher getPrimitives(
            PrimitiveSet primitiveSet, final KeyManager<BytesCipher> keyManager)
            throws GeneralSecurityException {
        KeysetManager3<BytesCipher> pset = KeysetManager.createFromHandle(primitiveSet, keyManager);
        // Validation runs before wrapping, so a set that holds any other primitive type never
        // reaches PrimitiveSetCipher.
        validatePrimitives(pset);
        return new PrimitiveSetCipher(pset);
    }

    /**
     * Walks every entry of every list and throws at the first primitive that is not a BytesCipher.
     * A set with no entries passes.
     */
    public static void validatePrimitives(final KeysetManager3<BytesCipher> pset) throws GeneralSecurityException {
        for (List<KeyEntry2<BytesCipher>> entryList : pset.getAllEntryLists()) {
            for (KeyEntry2<BytesCipher> keyEntry : entryList) {
                if (!(keyEntry.getPrimitive() instanceof BytesCipher)) {
                    // The exception message is assembled code point by code point from a literal,
                    // using two shorts derived from a seed.
                    short key = (short) (KeySeed.get() ^ 0x4762);
                    short salt = (short) (KeySeed.get() ^ 0x19af);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int unit = reader.next();
                        CharCodec codec = CharCodec.forChar(unit);
                        codes[count] = codec.toChar(key + count + codec.toCode(unit) - salt);
                        count++;
                    }
                    throw new GeneralSecurityException(new String(codes, 0, count));
                }
            }
        }
    }
}
