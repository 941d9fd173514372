package app.core;

import java.security.GeneralSecurityException;
import java.security.Provider;

/**
 * Factory creating an instance of T for an algorithm and provider.
 */
public interface CipherFactory2<T> {

    /**
     * Get an instance of T of the requested algorithm.
     */
    T createInstance(String algorithm, Provider provider)
            throws GeneralSecurityException;
}
