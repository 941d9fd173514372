/*
 * Gives each thread its own SecureRandom, created from SecureRandomUtil on that thread's first
 * get.
 */
package app.core;

import java.security.SecureRandom;

public class SecureRandomLocal extends ThreadLocal<SecureRandom> {
    @Override
    public SecureRandom initialValue() {
        return SecureRandomUtil.getSecureRandom();
    }
}
