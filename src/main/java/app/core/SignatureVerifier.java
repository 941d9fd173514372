package app.core;

import java.security.GeneralSecurityException;

/** Checks a signature over some data with a public key; throws when the signature is not valid. */
public interface SignatureVerifier {
    void verify(byte[] signature, byte[] data) throws GeneralSecurityException;
}
