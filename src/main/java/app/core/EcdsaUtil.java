/*
 * Checks ECDSA signature parameters and maps the app's hash, curve and encoding enums to their
 * JCA-side counterparts. Each method throws GeneralSecurityException for a value it does not
 * handle. validate accepts only DER and IEEE_P1363 encodings, then ties the hash to the curve by
 * ordinal. decodedText is built once, when the class loads, from a RandomSource value shifted by
 * each position.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class EcdsaUtil {
    public static final String decodedText;

    static {
        short s = (short) (RandomSource.nextInt2() ^ (0x77844de5 ^ 0x50b3f16b ^ 0x2737ed06));
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point moves by the seed plus its index, through the codec for its
            // character class.
            iArr[i] = codec.fromValue(s + i + codec.toValue(codePoint));
            i++;
        }
        decodedText = new String(iArr, 0, i);
    }

    public static void validate(SignatureParams signatureParams) throws GeneralSecurityException {
        EncodingType encoding = signatureParams.getEncoding();
        HashAlgorithm2 hash = signatureParams.getHashType();
        CurveType curve = signatureParams.getCurveType();
        switch (encoding) {
            // The two accepted encodings share the same curve and hash checks. Any other encoding
            // is rejected with its own message.
            case DER:
            case IEEE_P1363: {
                // The curve is matched by ordinal, not by constant, so reordering CurveType
                // changes which curve needs which hash. For example, a curve at ordinal 2 with
                // SHA256 throws.
                int curveOrdinal = curve.ordinal();
                // All three curve and hash failures share this one message.
                String decodeStringWithXor = CipherReflectionUtil.decodeStringWithXor("", (short) (SecureRandomSource2.getFallbackInt() ^ 21146));
                switch (curveOrdinal) {
                    case 1:
                        // Ordinal 1 accepts only SHA256, so SHA1 is rejected for every curve.
                        if (hash != HashAlgorithm2.SHA256) {
                            throw new GeneralSecurityException(decodeStringWithXor);
                        }
                        return;
                    case 2:
                    case 3:
                        if (hash != HashAlgorithm2.SHA512) {
                            throw new GeneralSecurityException(decodeStringWithXor);
                        }
                        return;
                    default:
                        throw new GeneralSecurityException(decodeStringWithXor);
                }
            }
            default:
                throw new GeneralSecurityException(CryptoUtil.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 22036), (short) (SecureRandomSource2.getFallbackInt() ^ 5264)));
        }
    }

    /**
     * Maps all three known hashes, including SHA1, which validate never accepts. Any other value
     * is appended to the exception message.
     */
    public static HashAlgorithm toJcaHash(HashAlgorithm2 hashAlgorithm2) throws GeneralSecurityException {
        switch (hashAlgorithm2) {
            case SHA1:
                return HashAlgorithm.SHA1;
            case SHA256:
                return HashAlgorithm.SHA256;
            case SHA512:
                return HashAlgorithm.SHA512;
            default:
                throw new GeneralSecurityException(TextTools.decodeSingle("", (short) (SeedProvider.nextSeed() ^ 0xffff8b14)) + hashAlgorithm2);
        }
    }

    /**
     * An unlisted curve is appended to the exception message, so the failing constant is visible.
     */
    public static JcaCurve toCurve(CurveType curveType) throws GeneralSecurityException {
        switch (curveType) {
            case NIST_P256:
                return JcaCurve.NIST_P256;
            case NIST_P384:
                return JcaCurve.NIST_P384;
            case NIST_P521:
                return JcaCurve.NIST_P521;
            default:
                throw new GeneralSecurityException(AppUtils.decodeStringOffset("", (short) (KeyProviderB.nextKey() ^ 0xffff96a8)) + curveType);
        }
    }

    /**
     * Each encoding maps one-to-one. Anything else throws with the value appended.
     */
    public static SignatureEncoding toSignatureEncoding(EncodingType encodingType) throws GeneralSecurityException {
        switch (encodingType) {
            case DER:
                return SignatureEncoding.DER;
            case IEEE_P1363:
                return SignatureEncoding.IEEE_P1363;
            default:
                throw new GeneralSecurityException(CryptoUtil2.decodeOffsetString("", (short) (RandomState.getSeed() ^ 12389), (short) (RandomState.getSeed() ^ 26177)) + encodingType);
        }
    }
}
