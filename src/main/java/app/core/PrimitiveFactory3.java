/*
 * Builds an AeadCipher2 from a PrimitiveSet. createPrimitive has KeysetManager.build collect the
 * entries, then validate checks that every entry's primitive is an AeadCipher2. Only after that is
 * the set wrapped in a MultiAead. getPrimitive is the same call with no KeyManager.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.logging.Logger;

public final class PrimitiveFactory3 {

    /**
     * Shared logger for this class, returned by getLogger.
     */
    public static final Logger LOGGER = Logger.getLogger(PrimitiveFactory3.class.getName());

    public static Logger getLogger() {
        return LOGGER;
    }

    public static AeadCipher2 getPrimitive(PrimitiveSet keysetHandle) throws GeneralSecurityException {
        return createPrimitive(keysetHandle, null);
    }

    public static AeadCipher2 createPrimitive(PrimitiveSet keysetHandle, final KeyManager<AeadCipher2> keyManager) throws GeneralSecurityException {
        KeysetManager3 build = KeysetManager.build(keysetHandle, keyManager);
        validate(build);
        return new MultiAead(build);
    }

    /**
     * Throws GeneralSecurityException at the first entry whose primitive is not an AeadCipher2,
     * with a message rebuilt from a literal. A null primitive fails too, since instanceof is false
     * for null.
     */
    public static void validate(final KeysetManager3<AeadCipher2> pset) throws GeneralSecurityException {
        for (List<KeyEntry2<AeadCipher2>> entries : pset.getAllEntryLists()) {
            for (KeyEntry2<AeadCipher2> entry : entries) {
                if (entry.getPrimitive() instanceof AeadCipher2) {
                    continue;
                }
                short seed = (short) (SeedState.getSeed() ^ 0xffff9dfb);
                int[] codePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[count] = codec.toChar(seed + seed + seed + count + codec.getOffset(codePoint));
                    count++;
                }
                String message = new String(codePoints, 0, count);
                throw new GeneralSecurityException(message);
            }
        }
    }
}
