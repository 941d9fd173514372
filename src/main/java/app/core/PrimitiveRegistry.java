package app.core;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.logging.Logger;

public final class PrimitiveRegistry {

    public static final Logger LOGGER = Logger.getLogger(PrimitiveRegistry.class.getName());

    public static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Constructs a {@code Decrypter} object from a given {@code PrimitiveSet}.
     */
    public static Decrypter getPrimitive(final PrimitiveSet keysetHandle)
            throws GeneralSecurityException {
        return getPrimitiveWith(keysetHandle, /* customEntryCreator= */ null);
    }

    /** Constructs a {@code Decrypter} object from a given {@code PrimitiveSet} using the given custom entry creator. */
    public static Decrypter getPrimitiveWith(
            final PrimitiveSet keysetHandle,
            final KeyManager<Decrypter> customEntryCreator)
            throws GeneralSecurityException {
        KeysetManager3<Decrypter> manager = KeysetManager.build(keysetHandle, customEntryCreator);
        validatePrimitiveSet(manager);
        return new MultiKeyDecrypter(manager);
    }

    /**
     * Checks that every entry of {@code pset} holds a {@code Decrypter}.
     * @throws GeneralSecurityException if an entry holds another type
     */
    public static void validatePrimitiveSet(final KeysetManager3<Decrypter> pset)
            throws GeneralSecurityException {
        for (List<KeyEntry2<Decrypter>> list : pset.getAllEntryLists()) {
            for (KeyEntry2<Decrypter> entry : list) {
                if (!(entry.getPrimitive() instanceof Decrypter)) {
                    short seed = (short) (SecureRandomSource2.getFallbackInt() ^ 0x583b);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        chars[length] = codec.encode(seed + seed + seed + length + codec.decode(codePoint));
                        length++;
                    }
                    throw new GeneralSecurityException(new String(chars, 0, length));
                }
            }
        }
    }
}
