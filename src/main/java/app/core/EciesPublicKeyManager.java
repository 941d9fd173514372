package app.core;

import java.security.GeneralSecurityException;

public class EciesPublicKeyManager implements PrimitiveKeyManager<SignatureVerifier> {
    public static final String typeUrl;
    public static final int version = 0;

    static {
        int i = KeyProviderI.value() ^ (0x2dcdd6fb ^ 0x3af09300);
        int i1 = KeyProviderP.value() ^ (0x2ce2db41 ^ 0x72faecfa);
        typeUrl = StringDecoderB.decodeTwoKeys("", (short) (KeyProviderH.value() ^ i), (short) (KeyProviderH.value() ^ i1));
    }

    public EciesPublicKeyManager() {
    }

    @Override
    public String getKeyType() {
        short s = (short) (KeyProviderH.value() ^ 0xffffda34);
        short s1 = (short) (KeyProviderH.value() ^ 0xffff8f6b);
        int[] iArr = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i] = codec.toChar(codec.offsetOf(codePoint) - (s + i) - s1);
            i++;
        }
        return new String(iArr, 0, i);
    }

    private void validateKey(EciesPublicKey pubKey) throws GeneralSecurityException {
        KeyLengthValidator.validateLength(pubKey.getKeyVersion(), 0);
        EcdsaUtil.validate(pubKey.getParams());
    }

    @Override
    public int getKeyVersion() {
        return 0;
    }

    @Override
    public boolean doesSupport(String typeUrl) {
        short s = (short) (KeyProviderY.value() ^ 0x5757);
        int[] iArr = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i] = codec.toChar(s + s + i + codec.offsetOf(codePoint));
            i++;
        }
        return new String(iArr, 0, i).equals(typeUrl);
    }

    @Override
    public SignatureVerifier getPrimitive(ByteString serializedKey) throws GeneralSecurityException {
        try {
            return getPrimitive(EciesPublicKey.parseFrom(serializedKey));
        } catch (InvalidMessageException e) {
            throw new GeneralSecurityException(StringDecoderE.decodeWithKey("", (short) (KeyProviderI.value() ^ 0xffffd92f)), e);
        }
    }

    @Override
    public SignatureVerifier getPrimitive(EncodableMessage key) throws GeneralSecurityException {
        if (key instanceof EciesPublicKey) {
            EciesPublicKey ecdsaPublicKey = (EciesPublicKey) key;
            validateKey(ecdsaPublicKey);
            return new EcdsaVerifier(KeyValidator.create(EcdsaUtil.toCurve(ecdsaPublicKey.getParams().getCurve()), ecdsaPublicKey.getX().toByteArray(), ecdsaPublicKey.getY().toByteArray()), EcdsaUtil.toJcaHash(ecdsaPublicKey.getParams().getHashType()), EcdsaUtil.toSignatureEncoding(ecdsaPublicKey.getParams().getEncoding()));
        }
        short s = (short) (KeyProviderH.value() ^ 0xffff9ece);
        int[] iArr = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int offset = codec.offsetOf(codePoint);
            short[] keys = KeyTable.VALUES;
            iArr[i] = codec.toChar(offset - (keys[i % keys.length] ^ s + i));
            i++;
        }
        throw new GeneralSecurityException(new String(iArr, 0, i));
    }

    @Override
    public KeyMaterial parseKeyData(ByteString serialized) throws GeneralSecurityException {
        short s = (short) (KeyProviderQ.value() ^ 0x7a50);
        int[] iArr = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int offset = codec.offsetOf(codePoint);
            short[] keys = KeyTable.VALUES;
            iArr[i] = codec.toChar((keys[i % keys.length] ^ s + s + i) + offset);
            i++;
        }
        throw new GeneralSecurityException(new String(iArr, 0, i));
    }

    @Override
    public EncodableMessage newKeyData(EncodableMessage keyFormat) throws GeneralSecurityException {
        short s = (short) (KeyProviderR.value() ^ 0x5d62);
        short s1 = (short) (KeyProviderR.value() ^ 0x8c9);
        int[] iArr = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i] = codec.toChar(s + i + codec.offsetOf(codePoint) + s1);
            i++;
        }
        throw new GeneralSecurityException(new String(iArr, 0, i));
    }

    @Override
    public EncodableMessage newKey(ByteString serializedKeyFormat) throws GeneralSecurityException {
        throw new GeneralSecurityException(StringDecoderQ.decodeTwoKeys("", (short) (KeyProviderY.value() ^ 0x1f93), (short) (KeyProviderY.value() ^ 0x767c)));
    }
}
