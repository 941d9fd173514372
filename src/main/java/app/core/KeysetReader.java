/*
 * Turns a serialized or reader-supplied keyset into a PrimitiveSet after checking every key's
 * material type. Both entry points parse first, run validateKeyset, and only then build the set,
 * so a keyset holding a rejected key never yields a PrimitiveSet. The byte-array path also turns a
 * ServiceException from parsing into a GeneralSecurityException.
 */
package app.core;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class KeysetReader {

    @Deprecated
    public static final PrimitiveSet parseKeyset(final byte[] serializedKeyset)
            throws GeneralSecurityException {
        try {
            KeysetHandle2 handle = KeysetHandle2.parseFrom(serializedKeyset);
            validateKeyset(handle);
            return PrimitiveSet.fromKeyset(handle);
        } catch (ServiceException e) {
            throw new GeneralSecurityException(
                    StringCipher.decodeStringWithKey(
                            "",
                            (short) (SecureRandomSource.getSeedInt() ^ 0x7967),
                            (short) (SecureRandomSource.getSeedInt() ^ 0x5420)));
        }
    }

    public static final PrimitiveSet readKeyset(StreamPair reader)
            throws GeneralSecurityException, IOException {
        KeysetHandle2 handle = reader.openReader();
        validateKeyset(handle);
        return PrimitiveSet.fromKeyset(handle);
    }

    public static void validateKeyset(KeysetHandle2 handle) throws GeneralSecurityException {
        // One key of type UNKNOWN_KEYMATERIAL, SYMMETRIC or ASYMMETRIC_PRIVATE is enough to reject
        // the whole keyset; keys of any other material type pass.
        for (Key entry : handle.getKeys()) {
            if (entry.getKeyData().getKeyMaterialType()
                            == Direction.UNKNOWN_KEYMATERIAL
                    || entry.getKeyData().getKeyMaterialType() == Direction.SYMMETRIC
                    || entry.getKeyData().getKeyMaterialType() == Direction.ASYMMETRIC_PRIVATE) {
                throw new GeneralSecurityException(
                        StringDecoder.decode(
                                "",
                                (short) (RandomState.getSeed() ^ 0x424f),
                                (short) (RandomState.getSeed() ^ 0x2d61)));
            }
        }
    }
}
