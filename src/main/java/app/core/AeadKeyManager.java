/*
 * Manages symmetric AEAD keys. Serialized keys are parsed into ValueMessage, checked for version
 * and size, and their bytes are wrapped in an AeadKeyImpl. New keys are drawn as random bytes of
 * the size a KeyFormatMessage asks for. parseKeyFormat parses a format and hands it straight to
 * createKey, so it returns a freshly generated key, and deriveKey wraps that key in a KeyData
 * record. The key type, type URL, label and error messages are all rebuilt at run time from
 * encoded literals, with short keys taken from helper sources.
 */
package app.core;

import java.security.GeneralSecurityException;

public class AeadKeyManager implements KeyManager<AeadCipher> {

    /**
     * Written into every generated key through setPriority, passed with the key's index to
     * KeyLengthValidator.checkVersion during validation, and reported by getVersion.
     */
    public static final int VERSION = 0;

    /**
     * Assigned exactly once, by the static initializer below, when the class loads.
     */
    public static final String STRING_VALUE;

    static {
        // Decode the string code point by code point.
        int mask = KeyProviderB.mask() ^ 0x83aea7a3;
        // The per-character shift is fixed here, from MaskSource combined with the mask from
        // KeyProviderB.
        short key = (short) (MaskSource.value() ^ mask);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            // Each output code point is the input's index shifted down by the key plus its
            // position. For example, with key 3 the character at position 2 moves down by 5 before
            // it is mapped back to a code point.
            codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + count));
            count++;
        }
        // Only the first count slots are used. The array is sized in UTF-16 units, and a
        // supplementary code point fills one slot while using two units.
        STRING_VALUE = new String(codes, 0, count);
    }

    @Override
    public String getKeyType() {
        // Decoded on every call with two keys derived from MaskSource; the result is not cached.
        return StringDecoder.decodeWithKeys("",
                (short) (MaskSource.value() ^ 0x27e5), (short) (MaskSource.value() ^ 0x3596));
    }

    @Override
    public AeadCipher getPrimitive(ByteString serializedKey) throws GeneralSecurityException {
        try {
            // Parsing alone does not validate the key; the message overload below does the version
            // and size checks.
            return getPrimitive(ValueMessage.parseFrom(serializedKey));
        } catch (ServiceException e) {
            // A parse failure is reported as GeneralSecurityException with a decoded message, so
            // callers only ever see that one checked type.
            throw new GeneralSecurityException(DualKeyDecoder.decode("", (short) (SaltSource.value() ^ 0xffffb0c4),
                    (short) (SaltSource.value() ^ 0xffffd701)));
        }
    }

    @Override
    public AeadCipher getPrimitive(EncodableMessage key) throws GeneralSecurityException {
      // Only ValueMessage keys are accepted; any other message type ends in the exception branch.
      if (key instanceof ValueMessage) {
            ValueMessage castKey = (ValueMessage) key;
            // Validation runs before the key bytes are copied, so a wrong version or size never
            // reaches AeadKeyImpl.
            validateKey(castKey);
            byte[] keyValue = castKey.getBinding().toByteArray();
            return new AeadKeyImpl(keyValue);
        } else {
            short shift = (short) (ShiftSource.value() ^ 0x24c2);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                // Each index is shifted up by twice the shift plus the position. For example, with
                // shift 4 the character at position 1 moves up by 9.
                codes[count] = mapper.fromIndex(shift + shift + count + mapper.toIndex(codePoint));
                count++;
            }
            String message = new String(codes, 0, count);
            throw new GeneralSecurityException(message);
        }
    }

    @Override
    public EncodableMessage parseKeyFormat(ByteString serializedKeyFormat) throws GeneralSecurityException {
        try {
            // A successful parse goes straight into key generation, so the caller receives a new
            // random key rather than the format itself.
            return createKey(KeyFormatMessage.parseFrom(serializedKeyFormat));
        } catch (ServiceException e) {
            short key = (short) (ShiftSource.value() ^ 0x192f);
            short offset = (short) (ShiftSource.value() ^ 0x7678);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                // Each index is lowered by the key, the position and the offset together.
                codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + count) - offset);
                count++;
            }
            String message = new String(codes, 0, count);
            // Unlike getPrimitive, this path keeps the parse exception as the cause.
            throw new GeneralSecurityException(message, e);
        }
    }

    @Override
    public EncodableMessage createKey(EncodableMessage keyFormat) throws GeneralSecurityException {
        if (keyFormat instanceof KeyFormatMessage) {
          KeyFormatMessage castedFormat = (KeyFormatMessage) keyFormat;
            // The requested size is checked before any random bytes are drawn.
            validateKeyFormat(castedFormat);
            // The new key holds keySize random bytes and is stamped with VERSION, so it passes
            // validateKey later.
            return ValueMessage.newBuilder()
                    .setPayload(ByteString.copyFrom(SecureRandomUtil.randomBytes(castedFormat.getKeySize())))
                    .setPriority(VERSION)
                    .build();
        } else {
            short key = (short) (SeedState.getSeed() ^ 0xffffeed3);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                // Here the key is counted three times: each index drops by 3 × key + position.
                codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + key + key + count));
                count++;
            }
            String message = new String(codes, 0, count);
            throw new GeneralSecurityException(message);
        }
    }

    @Override
    public KeyData deriveKey(ByteString serializedKeyFormat) throws GeneralSecurityException {
      // The cast holds because parseKeyFormat returns what createKey builds, which is always a
      // ValueMessage.
      ValueMessage key =
                (ValueMessage)
                        parseKeyFormat(serializedKeyFormat);
        ConfigBuilder11 builder = KeyData.newBuilder();
        short shift = (short) (ShiftSource.value() ^ 0x7ce7);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            short[] keys = KeyTable.KEYS;
            // Addition binds tighter than XOR, so the subtrahend is keys[i] ^ (shift + count). For
            // example, keys[0] = 5 with shift + 0 = 2 gives 7. The table index wraps with count %
            // keys.length.
            codes[count] = mapper.fromIndex(index - (keys[count % keys.length] ^ shift + count));
            count++;
        }
        // The record carries the decoded label, the serialized generated key and the SYMMETRIC
        // direction.
        return builder
                .setLabel(new String(codes, 0, count))
                .setBackground(key.toByteString())
                .setDirection(Direction.SYMMETRIC)
                .build();
    }

    @Override
    public boolean doesSupport(String typeUrl) {
        // The match is exact and case-sensitive; a null typeUrl throws NullPointerException from
        // equals.
        return typeUrl.equals(ShortKeyDecoder.decode("",
                (short) (OffsetSource.value() ^ 0x45a8)));
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    private void validateKey(ValueMessage key) throws GeneralSecurityException {
      // The key's index is checked against VERSION and the binding length against the shared
      // key-size rule.
      KeyLengthValidator.checkVersion(key.getIndex(), VERSION);
        KeyLengthValidator.checkKeySize(key.getBinding().size());
    }

    private void validateKeyFormat(KeyFormatMessage format) throws GeneralSecurityException {
      // The same size rule as validateKey applies, so any generated key passes validation later.
      KeyLengthValidator.checkKeySize(format.getKeySize());
    }
}
