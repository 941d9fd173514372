/*
 * Manages keys for an AEAD primitive that wraps an inner primitive found by type URL. A serialized
 * key is parsed as SettingsMessage4 and its version is checked. The detail's type URL is then
 * resolved through KeyManager2.findClient, and the result is wrapped with the detail's template in
 * an AeadKeyWrapper. Creation runs the other way: a serialized Detail becomes a SettingsMessage4
 * stamped with VERSION, and createKeyData labels it and marks it REMOTE. Failures surface as
 * GeneralSecurityException with built messages.
 */
package app.core;

import java.security.GeneralSecurityException;

public class KeyTypeManager implements KeyManager<AeadCipher2> {

    /**
     * Assigned once, in the static block below.
     */
    public static final String KEY_TYPE_URL;

    static {
        short mask = (short) (SeedBeta.get() ^ (0x10708c2b ^ 0xef8f2751));
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromIndex(codec.toIndex(codePoint) - (mask + mask + mask + index));
            index++;
        }
        KEY_TYPE_URL = new String(codes, 0, index);
    }

    /**
     * validateKey checks keys against this version, and createKey stamps it on new keys.
     */
    public static final int VERSION = 0;

    @Override
    public AeadCipher2 getPrimitive(ByteString serializedKey) throws GeneralSecurityException {
        try {
            // A parse failure becomes a GeneralSecurityException that keeps the cause. A
            // GeneralSecurityException from getPrimitiveFromKey passes through unchanged.
            return getPrimitiveFromKey(SettingsMessage4.parseFrom(serializedKey));
        } catch (ServiceException e) {
            short mask = (short) (SeedGamma.get() ^ 0xffffddf6);
            short offset = (short) (SeedGamma.get() ^ 0xffff9281);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasMore()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.fromIndex(mask + index + codec.toIndex(codePoint) + offset);
                index++;
            }
            throw new GeneralSecurityException(new String(codes, 0, index), e);
        }
    }

    @Override
    public AeadCipher2 getPrimitiveFromKey(EncodableMessage messageKey)
        throws GeneralSecurityException {
        // Any other message type throws below. That includes null, because instanceof is false for
        // null.
        if (messageKey instanceof SettingsMessage4) {
            final SettingsMessage4 key = (SettingsMessage4) messageKey;
            // The version check comes first, so a mismatch fails before findClient is called.
            validateKey(key);
            String inputPrimitiveTypeUrl = key.getDetail().getTypeUrl();
            // The same inner type URL is passed both to findClient and to getPrimitive.
            AeadCipher2 inputPrimitive =
                KeyManager2.findClient(inputPrimitiveTypeUrl).getPrimitive(inputPrimitiveTypeUrl);
            KeyTemplate mTemplate = key.getDetail().getTemplate();
            return new AeadKeyWrapper(mTemplate, inputPrimitive);
        }
        short mask = (short) (SeedDelta.get() ^ 0x441c);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toIndex(codePoint);
            short[] table = KeyTable.VALUES;
            codes[index] = codec.fromIndex((table[index % table.length] ^ mask + mask + index) + value);
            index++;
        }
        throw new GeneralSecurityException(new String(codes, 0, index));
    }

    @Override
    public EncodableMessage parseKeyFormat(ByteString serializedKeyFormat)
        throws GeneralSecurityException {
        try {
            // Returns a new key built by createKey, not the parsed format itself.
            return createKey(Detail.parseFrom(serializedKeyFormat));
        } catch (ServiceException e) {
            short mask = (short) (SeedDelta.get() ^ 0x3749);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasMore()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.fromIndex(mask + index + codec.toIndex(codePoint));
                index++;
            }
            throw new GeneralSecurityException(new String(codes, 0, index), e);
        }
    }

    @Override
    public EncodableMessage createKey(EncodableMessage messageFormat)
        throws GeneralSecurityException {
        // Any other type, including null, ends in the GeneralSecurityException below.
        if (messageFormat instanceof Detail) {
            final Detail keyFormat = (Detail) messageFormat;

            SettingsMessage4 constructedKey =
                SettingsMessage4.newBuilder().setKeyFormat(keyFormat).setVersion(VERSION).getDefaultInstanceForType();
            return constructedKey;
        }
        short mask = (short) (SeedDelta.get() ^ 0x3bcc);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromIndex(mask + mask + mask + index + codec.toIndex(codePoint));
            index++;
        }
        throw new GeneralSecurityException(new String(codes, 0, index));
    }

    @Override
    public KeyData createKeyData(ByteString serializedKeyFormat) throws GeneralSecurityException {
        // The cast holds because parseKeyFormat returns the output of createKey, which is always a
        // SettingsMessage4 when it returns normally.
        SettingsMessage4 constructedKey = (SettingsMessage4) parseKeyFormat(serializedKeyFormat);
        ConfigBuilder11 keyData = KeyData.newBuilder();
        short mask = (short) (SeedEpsilon.get() ^ 0x74fc);
        short offset = (short) (SeedEpsilon.get() ^ 0x7abe);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromIndex(mask + index + codec.toIndex(codePoint) - offset);
            index++;
        }
        // The label is a built string, the background is the key's descriptor, and the direction
        // is REMOTE.
        keyData.setLabel(new String(codes, 0, index)).setBackground(constructedKey.getDescriptor())
            .setDirection(Direction.REMOTE);
        return keyData.getDefaultInstanceForType();
    }

    @Override public boolean doesSupport(String typeUrl) {
        // Exact, case-sensitive match against one built type URL. A null typeUrl throws
        // NullPointerException at equals.
        return typeUrl.equals(StringDecoder.decode("", (short) (SeedAlpha.get() ^ 0xf66)));
    }

    /**
     * Any GeneralSecurityException from the version check propagates out of getPrimitiveFromKey.
     */
    private void validateKey(SettingsMessage4 key) throws GeneralSecurityException {
        KeyLengthValidator.validateVersion(key.getVersion(), VERSION);
    }

    @Override
    public String getKeyType() {
        // Built again on each call from two seeded values.
        return KeyPairDecoder.decode("",
            (short) (SeedGamma.get() ^ 0xffffbcb0), (short) (SeedGamma.get() ^ 0xffffeb13));
    }

    @Override
    public int getVersion() {
        return VERSION;
    }
}
