/*
 * Creates JCA engines such as Cipher, Mac, Signature and MessageDigest through a wrapper that
 * builds an instance for an algorithm and a provider. Each factory holds an ordered provider list
 * and tries the providers in turn. When this is allowed, it falls back to a null provider. The
 * static block fills defaultProviders before the shared constants are built, because their
 * one-argument constructor reads that list. The static helpers build factories from named
 * providers looked up among the installed Security providers.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;

public final class EngineFactory<T_WRAPPER extends CipherFactory2<T_ENGINE>, T_ENGINE> {
  public static final boolean enabled = true;

  public static final Logger LOGGER = Logger.getLogger(EngineFactory.class.getName());

  /**
   * Every factory made with the one-argument constructor stores this same list reference, not a
   * copy.
   */
  public static List<Provider> defaultProviders;

  static {
    // Without the library an empty list is used, so default factories go straight to the
    // null-provider fallback in newEngine.
    if (HashFormatter.isLibraryPresent()) {
      // Derives the first provider name at runtime; the loop below builds the second.
      String firstName = CryptoUtil2.decodeOffsetString("", (short) (RandomSource.nextInt2() ^ 0x5c97), (short) (RandomSource.nextInt2() ^ 0x75b7));
      // Decodes the second provider name code point by code point.
      short key = (short) (SeedSource.nextInt() ^ 0x740);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int i = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec codec = CharCodec.of(codePoint);
        // Each code point at position i is shifted down by twice the key plus i, so the same
        // character maps differently at each position.
        codePoints[i] = codec.encode(codec.decode(codePoint) - (key + key + i));
        i++;
      }
      defaultProviders = lookupProviders(firstName, new String(codePoints, 0, i));
    } else {
      defaultProviders = new ArrayList<Provider>();
    }
  }

  /**
   * These constants must stay below the static block. Their constructor reads defaultProviders,
   * which would still be null if they were initialized first.
   */
  public static final EngineFactory<CipherSuite, Cipher> CIPHER = new EngineFactory<CipherSuite, Cipher>(new CipherSuite());

  public static final EngineFactory<MacSuite, Mac> MAC = new EngineFactory<MacSuite, Mac>(new MacSuite());

  public static final EngineFactory<SignatureSuite, Signature> SIGNATURE = new EngineFactory<SignatureSuite, Signature>(new SignatureSuite());

  public static final EngineFactory<DigestSuite, MessageDigest> MESSAGE_DIGEST = new EngineFactory<DigestSuite, MessageDigest>(new DigestSuite());

  public static final EngineFactory<KeyAgreementSuite, KeyAgreement> KEY_AGREEMENT = new EngineFactory<KeyAgreementSuite, KeyAgreement>(new KeyAgreementSuite());

  public static final EngineFactory<KeyPairGeneratorSuite, KeyPairGenerator> KEY_PAIR_GENERATOR = new EngineFactory<KeyPairGeneratorSuite, KeyPairGenerator>(new KeyPairGeneratorSuite());

  public static final EngineFactory<KeyFactorySuite, KeyFactory> KEY_FACTORY = new EngineFactory<KeyFactorySuite, KeyFactory>(new KeyFactorySuite());

  /**
   * Aliases of the constants above, not separate instances.
   */
  public static final EngineFactory<CipherSuite, Cipher> cipherFactory = CIPHER;

  public static final EngineFactory<MacSuite, Mac> macFactory = MAC;

  public static final EngineFactory<SignatureSuite, Signature> signatureFactory = SIGNATURE;

  public static final EngineFactory<KeyFactorySuite, KeyFactory> keyFactoryFactory = KEY_FACTORY;

  /** Creates an EngineFactory that prefers the named providers. */
  public static final EngineFactory<CipherSuite, Cipher> cipher(boolean fallbackToGeneric, String... providerNames) {
    return new EngineFactory<CipherSuite, Cipher>(new CipherSuite(), lookupProviders(providerNames), fallbackToGeneric);
  }

  /**
   * Each helper follows the same pattern as cipher. Only installed providers among the names are
   * kept, in argument order, and fallbackToGeneric controls the null-provider fallback.
   */
  public static final EngineFactory<MacSuite, Mac> mac(boolean fallbackToGeneric, String... providerNames) {
    return new EngineFactory<MacSuite, Mac>(new MacSuite(), lookupProviders(providerNames), fallbackToGeneric);
  }

  public static final EngineFactory<SignatureSuite, Signature> signature(boolean fallbackToGeneric, String... providerNames) {
    return new EngineFactory<SignatureSuite, Signature>(new SignatureSuite(), lookupProviders(providerNames), fallbackToGeneric);
  }

  public static final EngineFactory<DigestSuite, MessageDigest> messageDigest(boolean fallbackToGeneric, String... providerNames) {
    return new EngineFactory<DigestSuite, MessageDigest>(new DigestSuite(), lookupProviders(providerNames), fallbackToGeneric);
  }

  public static final EngineFactory<KeyAgreementSuite, KeyAgreement> keyAgreement(boolean fallbackToGeneric, String... providerNames) {
    return new EngineFactory<KeyAgreementSuite, KeyAgreement>(new KeyAgreementSuite(), lookupProviders(providerNames), fallbackToGeneric);
  }

  public static final EngineFactory<KeyPairGeneratorSuite, KeyPairGenerator> keyPairGenerator(boolean fallbackToGeneric, String... providerNames) {
    return new EngineFactory<KeyPairGeneratorSuite, KeyPairGenerator>(new KeyPairGeneratorSuite(), lookupProviders(providerNames), fallbackToGeneric);
  }

  public static final EngineFactory<KeyFactorySuite, KeyFactory> keyFactory(boolean fallbackToGeneric, String... providerNames) {
    return new EngineFactory<KeyFactorySuite, KeyFactory>(new KeyFactorySuite(), lookupProviders(providerNames), fallbackToGeneric);
  }

  /** Returns the installed providers with the given names; missing ones are logged. */
  public static List<Provider> lookupProviders(String... providerNames) {
    // Names are looked up in the order given, so the list keeps the caller's preference order. An
    // empty argument list yields an empty list.
    List<Provider> list = new ArrayList<Provider>();
    for (String name : providerNames) {
      Provider provider = Security.getProvider(name);
      if (provider != null) {
        list.add(provider);
      } else {
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x11fb);
        short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5885);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharCodec codec = CharCodec.of(codePoint);
          codePoints[i] = codec.encode(codec.decode(codePoint) - (i * step ^ key));
          i++;
        }
        // The message is formatted with the missing name and logged at info level; the lookup goes
        // on without failing.
        LOGGER.info(String.format(new String(codePoints, 0, i), name));
      }
    }
    return list;
  }

  /**
   * Builds one engine for an algorithm and a provider. It is called once to probe and again to
   * produce the returned engine.
   */
  public T_WRAPPER instanceBuilder;
  public List<Provider> providers;
  /**
   * When false, newEngine throws instead of asking the wrapper for an engine with a null provider.
   */
  public boolean letFallbackToDefault;

  public EngineFactory(T_WRAPPER wrapper) {
    instanceBuilder = wrapper;
    providers = defaultProviders;
    letFallbackToDefault = true;
  }

  public EngineFactory(T_WRAPPER wrapper, List<Provider> providers) {
    instanceBuilder = wrapper;
    this.providers = providers;
    letFallbackToDefault = true;
  }

  public EngineFactory(T_WRAPPER wrapper, List<Provider> providers, boolean letFallbackToDefault) {
    instanceBuilder = wrapper;
    this.providers = providers;
    this.letFallbackToDefault = letFallbackToDefault;
  }

  /**
   * Providers are tried in list order, and the first that can build alg wins. Example: with [A, B]
   * where A throws, A is skipped, B is probed and then asked again for the returned engine.
   */
  public T_ENGINE newEngine(String alg) throws GeneralSecurityException {
    for (Provider provider : providers) {
      if (tryProvider(alg, provider)) {
        return instanceBuilder.createInstance(alg, provider);
      }
    }
    if (!letFallbackToDefault) {
      throw new GeneralSecurityException(CipherReflectionUtil.decodeStringWithXor("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6ba2)));
    }
    return instanceBuilder.createInstance(alg, null);
  }

  /**
   * Probes a provider by building and discarding one instance. Any exception, including a runtime
   * one, is printed and treated as unsupported.
   */
  private boolean tryProvider(String algorithm, Provider provider) {
    try {
      instanceBuilder.createInstance(algorithm, provider);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }
}
