/*
 * Turns key messages into AEAD cipher primitives and creates new key messages and key data from a
 * serialized key format. getPrimitiveFromSerialized parses bytes into a KeyProto and hands it to
 * getPrimitiveFromKey, which checks the key version and then finds a client by the key's URI to
 * get the cipher. createKeyData goes through parseKeyFormat, which parses a KeyFormatProto2 and
 * hands it to createKey, so each new key wraps its format as params with version 0. Error
 * messages, labels and the type URL are built at run time by shifting the code points of strings
 * by amounts taken from provider values.
 */
package app.core;

import java.security.GeneralSecurityException;

public class AeadKeyManager2 implements KeyManager<AeadCipher2> {
    /**
     * Expected key version, compared by validateKey against each key's version; it matches the
     * literal 0 that createKey writes and getVersion returns.
     */
    public static final int version = 0;
    public static final String typeUrl;

    static {
        // Each mask is XORed with SecureRandomSource.value() again below. For the second argument
        // that value cancels out, leaving the low 16 bits of the constant, while the first
        // argument still depends on both provider values.
        int providerMask = KeyProviderI.value() ^ 0xe8c29147;
        int sourceMask = SecureRandomSource.value() ^ (0x32102eba ^ 0xbf8357d6);
        typeUrl = TextDecoder.decode("",
                (short) (SecureRandomSource.value() ^ providerMask), (short) (SecureRandomSource.value() ^ sourceMask));
    }

    /**
     * Hands the key's own version and the expected version to KeyLengthValidator, and lets any
     * GeneralSecurityException it throws reach the caller.
     */
    public static void validateKey(KeyProto keyProto) throws GeneralSecurityException {
        KeyLengthValidator.validate(keyProto.getVersion(), version);
    }

    @Override
    public AeadCipher2 getPrimitiveFromSerialized(ByteString byteString) throws GeneralSecurityException {
        try {
            return getPrimitiveFromKey(KeyProto.parseFrom(byteString));
        } catch (ServiceException e) {
            // The parse error is replaced by a GeneralSecurityException whose message is rebuilt
            // here. Each code point's table offset is lowered by shift plus its position, so index
            // 0 drops by shift and index 2 by shift + 2.
            short shift = (short) (KeyProviderQ.value() ^ 0x2698);
            // One slot per char of the source is enough, because a string never holds more code
            // points than chars. index counts the slots actually filled, and only those go into
            // the message.
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable table = CharTable.of(codePoint);
                codePoints[index] = table.fromOffset(table.toOffset(codePoint) - (shift + index));
                index++;
            }
            String message = new String(codePoints, 0, index);
            // The ServiceException is kept as the cause, so the parse failure stays visible to
            // callers.
            throw new GeneralSecurityException(message, e);
        }
    }

    @Override
    public AeadCipher2 getPrimitiveFromKey(EncodableMessage encodableMessage) throws GeneralSecurityException {
        // instanceof is false for null, so a null message is rejected here with the same exception
        // as a wrong type.
        if (!(encodableMessage instanceof KeyProto)) {
            throw new GeneralSecurityException(MessageDecoder.decode("", (short) (KeyProviderQ.value() ^ 0x68c1)));
        }
        KeyProto keyProto = (KeyProto) encodableMessage;
        validateKey(keyProto);
        // The same URI picks the client and is passed again to getAead.
        String keyUri = keyProto.getParams().getKeyUri();
        return KeyManager2.findClient(keyUri).getAead(keyUri);
    }

    @Override
    public EncodableMessage parseKeyFormat(ByteString byteString) throws GeneralSecurityException {
        try {
            return createKey(KeyFormatProto2.parseFrom(byteString));
        } catch (ServiceException e) {
            throw new GeneralSecurityException(LabelDecoder.decodeWithKeys("",
                    (short) (KeyProviderB.value() ^ 0xffffb6c4), (short) (KeyProviderB.value() ^ 0xffffde66)), e);
        }
    }

    @Override
    public EncodableMessage createKey(EncodableMessage encodableMessage) throws GeneralSecurityException {
        // Only a KeyFormatProto2 is accepted; any other message, null included, falls through to
        // the exception below.
        if(encodableMessage instanceof KeyFormatProto2) {
            return KeyProto.newBuilder().setParams((KeyFormatProto2)encodableMessage).setVersion(0).build();
        }
        short shift = (short) (KeySource.value() ^ 0xffffa9e9);
        short step = (short) (KeySource.value() ^ 0xffffc096);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable table = CharTable.of(codePoint);
            // Multiplication binds tighter than XOR, so the amount added is (index * step) ^
            // shift. For example, index 0 adds shift and index 1 adds step ^ shift.
            codePoints[index] = table.fromOffset((index * step ^ shift) + table.toOffset(codePoint));
            index++;
        }
        String message = new String(codePoints, 0, index);
        throw new GeneralSecurityException(message);
    }

    @Override
    public KeyData createKeyData(ByteString byteString) throws GeneralSecurityException {
        // The cast holds because parseKeyFormat returns what createKey builds, and that is always
        // a KeyProto.
        KeyProto keyProto = (KeyProto) parseKeyFormat(byteString);
        ConfigBuilder11 builder = KeyData.newBuilder();
        short shift = (short) (SeedState.value() ^ 0xffff93b9);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable table = CharTable.of(codePoint);
            codePoints[index] = table.fromOffset(shift + shift + index + table.toOffset(codePoint));
            index++;
        }
        // The whole serialized key is stored as the background, marked REMOTE.
        return builder.setLabel(new String(codePoints, 0, index)).setBackground(keyProto.toByteString()).setDirection(Direction.REMOTE).build();
    }

    @Override
    public boolean doesSupport(String str) {
        short shift = (short) (SecureRandomSource.value() ^ 0x191);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable table = CharTable.of(codePoint);
            // The amount subtracted is shift XOR the position, not a sum, so it does not grow
            // steadily with the index.
            codePoints[index] = table.fromOffset(table.toOffset(codePoint) - (shift ^ index));
            index++;
        }
        // A null str throws NullPointerException, because equals is called on it.
        return str.equals(new String(codePoints, 0, index));
    }

    @Override
    public String getKeyType() {
        return NameDecoder.decode("",
                (short) (KeyProviderI.value() ^ 0xffff9acf), (short) (KeyProviderI.value() ^ 0xffffa16f));
    }

    @Override
    public int getVersion() {
        return 0;
    }
}
