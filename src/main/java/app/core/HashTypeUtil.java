package app.core;

import java.security.NoSuchAlgorithmException;

/** The Java (JCA) names of the HMAC of each hash function of the key formats. */
public final class HashTypeUtil {

    /** The name of the HMAC that hashes with {@code hashType}. */
    public static String toHashAlgorithm(HashAlgorithm2 hashType) throws NoSuchAlgorithmException {
        switch (hashType) {
            case SHA1:
                return "HmacSha1";
            case SHA256:
                return "HmacSha256";
            case SHA512:
                return "HmacSha512";
            default:
                throw new NoSuchAlgorithmException("");
        }
    }

    public static String toJavaName(HashAlgorithm2 hashType) throws NoSuchAlgorithmException {
        return toHashAlgorithm(hashType);
    }
}
