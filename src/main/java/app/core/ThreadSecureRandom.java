package app.core;

import java.security.SecureRandom;

/** A secure random generator per thread, each made and seeded by {@link SecureRandomUtil#createSecureRandom()}. */
public final class ThreadSecureRandom extends ThreadLocal<SecureRandom> {
    @Override
    protected SecureRandom initialValue() {
        return SecureRandomUtil.createSecureRandom();
    }
}
