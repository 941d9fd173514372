package app.core;

import java.security.GeneralSecurityException;

public class SymmetricKeyManager4 implements KeyManager<ByteCipher> {
    /**
     * The type URL, decoded when the class loads.
     */
    public static final String TYPE_URL;

    /**
     * The only supported version.
     */
    public static final int VERSION = 0;

    /**
     * The smallest allowed IV size, in bytes.
     */
    public static final int IV_SIZE = 12;

    static {
        int seed = OffsetSeed.get() ^ (0x2cebc7fd ^ 0xfb78d12c);
        short base = (short) (OffsetSeed.get() ^ (0x2bbd5dd6 ^ 0x2bbd52c4));
        short step = (short) (OffsetSeed.get() ^ seed);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int index = codec.toIndex(codePoint);
            short[] keys = KeyTable.VALUES;
            codePoints[count] = codec.fromIndex(index - (keys[count % keys.length] ^ count * step + base));
            count++;
        }
        TYPE_URL = new String(codePoints, 0, count);
    }

    @Override
    public AesCtrCipher getPrimitive(ByteString serializedKey) throws GeneralSecurityException {
        try {
            return getPrimitive(DeviceConfig.parseFrom(serializedKey));
        } catch (ServiceException e) {
            throw new GeneralSecurityException(TextMask.restore("",
                    (short) (SaltSeed.get() ^ 0x7b33), (short) (SaltSeed.get() ^ 0x167d)), e);
        }
    }

    @Override
    public AesCtrCipher getPrimitive(EncodableMessage genericKey) throws GeneralSecurityException {
        if (!(genericKey instanceof DeviceConfig)) {
            short mask = (short) (OffsetSeed.get() ^ 0x20c8);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[count] = codec.fromIndex(mask + mask + count + codec.toIndex(codePoint));
                count++;
            }
            throw new GeneralSecurityException(new String(codePoints, 0, count));
        }
        DeviceConfig key = (DeviceConfig) genericKey;
        validateKey(key);
        return new AesCtrCipher(key.getExtra().toByteArray(), key.getDetails().getIvSize());
    }

    @Override
    public EncodableMessage parseKeyFormat(ByteString serializedKeyFormat) throws GeneralSecurityException {
        try {
            return createKey(FirstPayload.parseFrom(serializedKeyFormat));
        } catch (ServiceException e) {
            short mask = (short) (SaltSeed.get() ^ 0x5138);
            short offset = (short) (SaltSeed.get() ^ 0x5c53);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[count] = codec.fromIndex(codec.toIndex(codePoint) - (mask + count) - offset);
                count++;
            }
            throw new GeneralSecurityException(new String(codePoints, 0, count), e);
        }
    }

    @Override
    public EncodableMessage createKey(EncodableMessage genericKeyFormat) throws GeneralSecurityException {
        if (!(genericKeyFormat instanceof FirstPayload)) {
            short mask = (short) (SaltSeed.get() ^ 0x236f);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[count] = codec.fromIndex(codec.toIndex(codePoint) - (mask + mask + mask + count));
                count++;
            }
            throw new GeneralSecurityException(new String(codePoints, 0, count));
        }
        FirstPayload keyFormat = (FirstPayload) genericKeyFormat;
        validateKeyFormat(keyFormat);
        return DeviceConfig.newBuilder()
                .setDetails(keyFormat.getDetails())
                .setExtra(ByteString.copyFrom(SecureRandomUtil.randomBytes(keyFormat.getKeySize())))
                .setMode(VERSION)
                .build();
    }

    @Override
    public KeyData createKeyData(ByteString serializedKeyFormat) throws GeneralSecurityException {
        DeviceConfig key = (DeviceConfig) parseKeyFormat(serializedKeyFormat);
        return KeyData.newBuilder()
                .setTypeUrl(TextCodec.decode("", (short) (SaltSeed.get() ^ 0x7044)))
                .setValue(key.getDescriptor())
                .setKeyMaterialType(Direction.SYMMETRIC)
                .build();
    }

    @Override
    public boolean doesSupport(String typeUrl) {
        short mask = (short) (NonceSeed.get() ^ 0xffffad4c);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromIndex((mask ^ count) + codec.toIndex(codePoint));
            count++;
        }
        return typeUrl.equals(new String(codePoints, 0, count));
    }

    private void validateKey(DeviceConfig key) throws GeneralSecurityException {
        // Validate version.
        KeyLengthValidator.validateMode(key.getMode(), VERSION);
        // Validate key length.
        KeyLengthValidator.validateLength(key.getExtra().size2());
        // Validate parameters.
        validateParams(key.getDetails());
    }

    private void validateKeyFormat(FirstPayload format) throws GeneralSecurityException {
        // Validate key length.
        KeyLengthValidator.validateLength(format.getKeySize());

        // Validate parameters.
        validateParams(format.getDetails());
    }

    private void validateParams(FieldValue params) throws GeneralSecurityException {
        if (params.getIvSize() < IV_SIZE || params.getIvSize() > 16) {
            short mask = (short) (NonceSeed.get() ^ 0xffffc89f);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[count] = codec.fromIndex(codec.toIndex(codePoint) - (mask + count));
                count++;
            }
            throw new GeneralSecurityException(new String(codePoints, 0, count));
        }
    }

    @Override
    public String getKeyType() {
        short base = (short) (KeySeed.get() ^ 0x1cfe);
        short step = (short) (KeySeed.get() ^ 0x404b);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int index = codec.toIndex(codePoint);
            short[] keys = KeyTable.VALUES;
            codePoints[count] = codec.fromIndex((keys[count % keys.length] ^ base + base + count * step) + index);
            count++;
        }
        return new String(codePoints, 0, count);
    }

    @Override
    public int getVersion() {
        return VERSION;
    }
}
