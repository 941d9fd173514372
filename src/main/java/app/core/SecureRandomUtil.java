package app.core;

import java.security.SecureRandom;

/** Provides instances of secure random generators. */
public final class SecureRandomUtil {

  public static final ThreadLocal<SecureRandom> threadRandom = new ThreadSecureRandom();

  /** Returns a newly created and seeded {@code SecureRandom}. */
  public static SecureRandom getSecureRandom() {
    return createSecureRandom();
  }

  /**
   * Create and seeds a new instance of {@code SecureRandom}
   *
   * @return a new instance
   */
  public static SecureRandom createSecureRandom() {
    SecureRandom random = new SecureRandom();

    // Draw once so the generator is seeded before it is handed out.
    random.nextLong();
    return random;
  }

  /**
   * Returns {@code length} random bytes from the current thread's generator.
   *
   * @return random data
   */
  public static byte[] randomBytes(int length) {
    byte[] random = new byte[length];
    threadRandom.get().nextBytes(random);
    return random;
  }

  /**
   * Returns next random int in interval [0, bound)
   *
   * @param bound upper interval bound
   * @return Integer in range [0, bound)
   */
  public static final int nextRandomInt(int bound) {
    return threadRandom.get().nextInt(bound);
  }
}
