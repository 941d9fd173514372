package app.core;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

/** Checks of key sizes, key versions and signature hashes. */
public final class KeyLengthValidator {

    /** AES keys are 16 or 32 bytes long. */
    public static void validate(int sizeInBytes) throws InvalidAlgorithmParameterException {
        if (sizeInBytes != 16 && sizeInBytes != 32) {
            throw new InvalidAlgorithmParameterException("");
        }
    }

    public static void validateKeySize(int sizeInBytes) throws InvalidAlgorithmParameterException {
        validate(sizeInBytes);
    }

    public static void validateLength(int sizeInBytes) throws InvalidAlgorithmParameterException {
        validate(sizeInBytes);
    }

    public static void check(int sizeInBytes) throws InvalidAlgorithmParameterException {
        validate(sizeInBytes);
    }

    public static void checkKeySize(int sizeInBytes) throws InvalidAlgorithmParameterException {
        validate(sizeInBytes);
    }

    /** A key version lies between 0 and the manager's version. */
    public static void validate(int candidate, int maxExpected) throws GeneralSecurityException {
        if (candidate < 0 || candidate > maxExpected) {
            throw new GeneralSecurityException("");
        }
    }

    public static void validateVersion(int candidate, int maxExpected) throws GeneralSecurityException {
        validate(candidate, maxExpected);
    }

    public static void checkVersion(int candidate, int maxExpected) throws GeneralSecurityException {
        validate(candidate, maxExpected);
    }

    public static void validateLength(int candidate, int maxExpected) throws GeneralSecurityException {
        validate(candidate, maxExpected);
    }

    public static void validateMode(int candidate, int maxExpected) throws GeneralSecurityException {
        validate(candidate, maxExpected);
    }

    /** Signatures hash with SHA-256 or SHA-512. */
    public static void validate(HashAlgorithm hash) throws GeneralSecurityException {
        switch (hash) {
            case SHA256:
            case SHA512:
                return;
            default:
                throw new GeneralSecurityException("");
        }
    }
}
