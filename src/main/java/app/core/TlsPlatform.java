/*
 * Base TLS platform with one process-wide instance, chosen at class load by findPlatform.
 * findPlatform tries the Conscrypt, provider, ALPN and reflection-based variants in turn and falls
 * back to this class. The base hooks do nothing or return defaults: plain socket connect, no
 * negotiated protocol, cleartext allowed. Logging goes to a java.util.logging logger at INFO or
 * WARNING. findTrustManager gets the trust manager by reflection through readField: first a
 * context field from the socket factory, then a manager field from that context. The certificate
 * cleaner is built from the manager's accepted issuers.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Access to platform-specific TLS features.
 */
public class TlsPlatform {
  /**
   * Static fields initialize in declaration order, so LOGGER is still null while findPlatform and
   * any platform constructors run.
   */
  public static final TlsPlatform PLATFORM = findPlatform();
  /**
   * The logger is named after HttpClient, so output appears under that class's logger.
   */
  public static final Logger LOGGER = Logger.getLogger(HttpClient.class.getName());
  /**
   * These are the codes log() understands: WARN_CODE maps to WARNING, and any other value,
   * including INFO_CODE, maps to INFO.
   */
  public static final int INFO_CODE = 4;
  public static final int WARN_CODE = 5;

  public static TlsPlatform getPlatform() {
    return PLATFORM;
  }

  /**
   * Hook for subclasses; the base class applies no hostname or protocol settings to the socket.
   */
  public void configureTls(SSLSocket sslSocket, @Nullable String hostname, List<Protocol> protocols) {}

  public void afterHandshake(SSLSocket sslSocket) {}

  /**
   * A plain blocking connect, with the timeout in milliseconds as Socket.connect expects.
   */
  public void connectSocket(Socket domainSocket, InetSocketAddress address, int connectTimeout) throws IOException {
    domainSocket.connect(address, connectTimeout);
  }

  /**
   * The base platform cannot report a negotiated protocol, so it returns null.
   */
  @Nullable
  public String getSelectedProtocol(SSLSocket socket) {
    return null;
  }

  public void log(int level, String message, @Nullable Throwable t) {
    Level logLevel = level == WARN_CODE ? Level.WARNING : Level.INFO;
    LOGGER.log(logLevel, message, t);
  }

  /**
   * The base platform permits cleartext for every host.
   */
  public boolean isCleartextTrafficPermitted(String hostname) {
    return true;
  }

  /**
   * A Throwable is captured only when FINE logging is enabled; otherwise null is returned, and
   * logCloseableError relies on that null.
   */
  public Object createCloseableStackTrace(String message) {
    if (LOGGER.isLoggable(Level.FINE)) {
      return new Throwable(message);
    }

    return null;
  }

  /**
   * With no captured trace, a decoded suffix is appended to the message; with a trace, the message
   * is logged unchanged with the trace attached, always at WARNING.
   */
  public void logCloseableError(String message, Object closeableStackTrace) {
    log(WARN_CODE,
        closeableStackTrace == null ? message + TextTools.decodeSingle("", (short) (KeyProviderI.keyValue() ^ 0xfffff4f7)) : message,
        (Throwable) closeableStackTrace);
  }

  /**
   * Returns null when the context class is absent, when the context field is missing or null, or
   * when the manager field is missing or is not an X509TrustManager.
   */
  public @Nullable X509TrustManager findTrustManager(SSLSocketFactory sslSocketFactory) {
    String encoded = CryptoUtil.decode("", (short) (KeySource.key() ^ 0xffffaeaa), (short) (KeySource.key() ^ 0xffffac3d));
    Class<?> sslContextClass;
    try {
      // The class name is decoded just above; if the class cannot be loaded, there is no context
      // to read.
      sslContextClass = Class.forName(encoded);
    } catch (ClassNotFoundException e) {
      return null;
    }

    // Decodes the context field name by taking each code point's codec offset minus (key XOR
    // index), with the key derived from KeyProviderI.
    short contextKey = (short) (KeyProviderI.keyValue() ^ 0xffffdacf);
    int[] contextChars = new int["".length()];
    CodePointIterator contextIterator = new CodePointIterator("");
    int contextLength = 0;
    while (contextIterator.hasNextCodePoint()) {
      int codePoint = contextIterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      contextChars[contextLength] = codec.toChar(codec.offsetOf(codePoint) - (contextKey ^ contextLength));
      contextLength++;
    }
    String contextFieldName = new String(contextChars, 0, contextLength);

    // readField searches the factory's class hierarchy, and then its delegate, for a field of that
    // class's type.
    Object context = readField(sslSocketFactory, sslContextClass, contextFieldName);

    if (context == null) {
      return null;
    }

    // The second decode, for the manager field name, combines an offset, a per-index factor and
    // the shared ShiftTable.
    short managerOffset = (short) (SecureRandomSource.getSeedInt() ^ 0xde6);
    short managerFactor = (short) (SecureRandomSource.getSeedInt() ^ 0x2e12);
    int[] managerChars = new int["".length()];
    CodePointIterator managerIterator = new CodePointIterator("");
    int managerLength = 0;
    while (managerIterator.hasNextCodePoint()) {
      int codePoint = managerIterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      int offset = codec.offsetOf(codePoint);
      short[] shifts = ShiftTable.VALUES;
      managerChars[managerLength] = codec.toChar(offset - (shifts[managerLength % shifts.length] ^ managerLength * managerFactor + managerOffset));
      managerLength++;
    }
    String managerFieldName = new String(managerChars, 0, managerLength);
    // Only a value that is an X509TrustManager comes back; anything else gives null.
    return readField(context, X509TrustManager.class, managerFieldName);
  }

  /**
   * If a decoded system property equals a decoded expected value, a preferred protocol is tried
   * first. NoSuchAlgorithmException from it falls through to the default protocol. If the default
   * is also unavailable, an IllegalStateException with a decoded message wraps the cause.
   */
  public SSLContext newSslContext() {
    short propertyKey = (short) (KeyProviderB.keyValue() ^ 0xffff92bd);
    short propertyOffset = (short) (KeyProviderB.keyValue() ^ 0xffffc0e9);
    int[] propertyChars = new int["".length()];
    CodePointIterator propertyIterator = new CodePointIterator("");
    int propertyLength = 0;
    while (propertyIterator.hasNextCodePoint()) {
      int codePoint = propertyIterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      propertyChars[propertyLength] = codec.toChar(propertyKey + propertyLength + codec.offsetOf(codePoint) + propertyOffset);
      propertyLength++;
    }
    // getProperty returns null when the property is unset; calling equals on the expected string
    // makes that case false instead of throwing.
    String property = System.getProperty(new String(propertyChars, 0, propertyLength));
    String expected = Utils2.decodeOffset("", (short) (RandomSource.nextInt2() ^ 0x66c7));
    if (expected.equals(property)) {
      short preferredKey = (short) (SeedState.getSeed() ^ 0xffffbc02);
      int[] preferredChars = new int["".length()];
      CodePointIterator preferredIterator = new CodePointIterator("");
      int preferredLength = 0;
      while (preferredIterator.hasNextCodePoint()) {
        int codePoint = preferredIterator.nextCodePoint();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        int offset = codec.offsetOf(codePoint);
        preferredChars[preferredLength] = codec.toChar(((preferredKey + preferredLength) + offset));
        preferredLength++;
      }
      String preferredProtocol = new String(preferredChars, 0, preferredLength);

      try {
        return SSLContext.getInstance(preferredProtocol);
      } catch (NoSuchAlgorithmException e) {
        // Fall back to the default protocol below.
      }
    }

    short defaultKey = (short) (RandomState.getSeed() ^ 0x7b44);
    int[] defaultChars = new int["".length()];
    CodePointIterator defaultIterator = new CodePointIterator("");
    int defaultLength = 0;
    while (defaultIterator.hasNextCodePoint()) {
      int codePoint = defaultIterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      defaultChars[defaultLength] = codec.toChar(((defaultKey + defaultKey + defaultKey) + defaultLength + codec.offsetOf(codePoint)));
      defaultLength++;
    }
    String defaultProtocol = new String(defaultChars, 0, defaultLength);
    try {
      return SSLContext.getInstance(defaultProtocol);
    } catch (NoSuchAlgorithmException e2) {
      short errorKey = (short) (SecureRandomSource.getSeedInt() ^ 0x16be);
      short errorOffset = (short) (SecureRandomSource.getSeedInt() ^ 0x6112);
      int[] errorChars = new int["".length()];
      CodePointIterator errorIterator = new CodePointIterator("");
      int errorLength = 0;
      while (errorIterator.hasNextCodePoint()) {
        int codePoint = errorIterator.nextCodePoint();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        errorChars[errorLength] = codec.toChar(errorKey + errorLength + codec.offsetOf(codePoint) - errorOffset);
        errorLength++;
      }
      String errorMessage = new String(errorChars, 0, errorLength);
      throw new IllegalStateException(errorMessage, e2);
    }
  }

  /**
   * The cleaner is built over an index of the trust manager's accepted issuers.
   */
  public CertificateChainCleaner buildCertificateCleaner(X509TrustManager trustManager) {
    return new TrustRootCleaner(buildTrustRootIndex(trustManager));
  }

  /**
   * When reflection finds no trust manager, this throws IllegalStateException naming the active
   * platform and the factory's class.
   */
  public CertificateChainCleaner buildCertificateCleanerForFactory(SSLSocketFactory sslSocketFactory) {
    X509TrustManager trustManager = findTrustManager(sslSocketFactory);
    if (trustManager != null) {
      return buildCertificateCleaner(trustManager);
    }

    StringBuilder builder = new StringBuilder()
        .append(Utils2.decode("", (short) (KeyProviderI.keyValue() ^ 0xffffe564)))
        .append(getPlatform());
    short separatorKey = (short) (KeySource.key() ^ 0xffffe3e2);
    int[] separatorChars = new int["".length()];
    CodePointIterator separatorIterator = new CodePointIterator("");
    int separatorLength = 0;
    while (separatorIterator.hasNextCodePoint()) {
      int codePoint = separatorIterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      int offset = codec.offsetOf(codePoint);
      short[] shifts = ShiftTable.VALUES;
      separatorChars[separatorLength] = codec.toChar(offset - (shifts[separatorLength % shifts.length] ^ separatorKey + separatorLength));
      separatorLength++;
    }
    String message = builder.append(new String(separatorChars, 0, separatorLength))
        .append(sslSocketFactory.getClass()).toString();
    throw new IllegalStateException(message);
  }

  /**
   * The index is built from getAcceptedIssuers of the given trust manager.
   */
  public CertificateTransformer buildTrustRootIndex(X509TrustManager trustManager) {
    return new IssuerIndex(trustManager.getAcceptedIssuers());
  }

  /**
   * Walks from the object's class up toward Object, looking for a declared field with this name.
   * The first class that declares it decides the result: a null value or one of the wrong type
   * returns null without searching further.
   */
  @SuppressWarnings("unchecked") // Field.get returns Object; this code relies on it being a T.
  public static @Nullable <T> T readField(Object context, Class<T> fieldType, String fieldName) {
    Class<?> currentClass = context.getClass();

    // Look the field up in superclasses if the subclass doesn't declare it.
    while (currentClass != Object.class) {
      try {
        Field field = currentClass.getDeclaredField(fieldName);
        // setAccessible allows private fields to be read, so an IllegalAccessException afterwards
        // is treated as impossible and becomes an AssertionError.
        field.setAccessible(true);
        Object fieldValue = field.get(context);
        if ((fieldValue == null) || (!fieldType.isInstance(fieldValue))) {
          return null;
        }

        return fieldType.cast(fieldValue);
      } catch (NoSuchFieldException e) {
        // If the field is not declared here, the search moves to the superclass; the loop stops
        // before Object, which is never searched.
        currentClass = currentClass.getSuperclass();
      } catch (IllegalAccessException e) {
        throw new AssertionError();
      }
    }

    // Otherwise try again on the object held by the delegate field.
    String delegateFieldName = TextTools.decodeWithKeys("", (short) (KeyProviderI.keyValue() ^ 0xffffa577), (short) (KeyProviderI.keyValue() ^ 0xffff94a7));
    // This check stops recursion on the delegate field itself. For example, if a factory lacks the
    // field but holds a delegate, the same lookup is repeated on the delegate, possibly through
    // several nested delegates.
    if (!fieldName.equals(delegateFieldName)) {
      Object delegate = readField(context, Object.class, delegateFieldName);
      if (delegate != null) {
        return readField(delegate, fieldType, fieldName);
      }
    }

    return null;
  }

  /**
   * Returns the simple class name, so messages show which platform subclass is active.
   */
  @Override public String toString() {
    return getClass().getSimpleName();
  }

  /**
   * The prefix is decoded on each call with two keys derived from KeyProviderI.
   */
  public String getPrefix() {
    return CipherReflectionUtil.decodeStringWithOffset("", (short) (KeyProviderI.keyValue() ^ 0xffffb90e), (short) (KeyProviderI.keyValue() ^ 0xffffce56));
  }

  /**
   * The base hook leaves the factory unchanged.
   */
  public void configureFactory(SSLSocketFactory sf) {}

  /**
   * Writes each protocol name prefixed by its length, leaving out HTTP/1.0.
   */
  public static byte[] concatLengthPrefixed(List<Protocol> protocols) {
    // Each name is written as its length followed by its text. For a list holding HTTP_1_0 and one
    // other protocol, only the other protocol appears in the output.
    Buffer2 result = new Buffer2();
    int size = protocols.size();
    for (int i = 0; i < size; i++) {
      Protocol protocol = protocols.get(i);
      if (protocol != Protocol.HTTP_1_0) {
        result.writeLength(protocol.toString().length());
        result.writeString(protocol.toString());
      }
    }
    return result.toBytes();
  }

  /**
   * Returns the names of the given protocols, leaving out HTTP/1.0.
   */
  public static List<String> protocolsToString(List<Protocol> protocols) {
    // Input order is kept, and an empty list gives an empty list.
    List<String> result = new ArrayList<>(protocols.size());
    for (int i = 0, size = protocols.size(); i < size; i++) {
      Protocol protocol = protocols.get(i);
      if (protocol == Protocol.HTTP_1_0) continue;
      result.add(protocol.toString());
    }
    return result;
  }

  /**
   * Alias for protocolsToString.
   */
  public static List<String> toProtocolNames(List<Protocol> protocols) {
    return protocolsToString(protocols);
  }

  /** Returns the first available platform implementation, or this base class. */
  public static TlsPlatform findPlatform() {
    // Order matters: the first non-null candidate wins, so earlier platforms shadow later ones.
    TlsPlatform conscryptPlatform = ConscryptPlatform.findPlatform();
    if (conscryptPlatform != null) {
      return conscryptPlatform;
    }

    // ProviderPlatform is tried only when isConscrypt() returns true, and create() may still
    // return null.
    if (isConscrypt()) {
      ProviderPlatform provider = ProviderPlatform.create();

      if (provider != null) {
        return provider;
      }
    }

    AlpnPlatform alpnPlatform = AlpnPlatform.findPlatform();
    if (alpnPlatform != null) {
      return alpnPlatform;
    }

    TlsPlatform androidPlatform = ReflectionAlpnPlatform.findPlatform();
    if (androidPlatform != null) {
      return androidPlatform;
    }

    // No specialised platform was found, so the base class supplies default behaviour.
    return new TlsPlatform();
  }

  /**
   * Returns true when a decoded system property equals a decoded value, or when the first
   * installed security provider's name equals another decoded string; otherwise it returns false.
   */
  public static boolean isConscrypt()
  {
    String propertyName = CipherReflectionUtil.decodeStringWithKey("", (short) (KeyProviderB.keyValue() ^ 0xffffa2fc), (short) (KeyProviderB.keyValue() ^ 0xffffadaf));
    String str = System.getProperty(propertyName);

    short valueKey = (short) (SecureRandomSource.getSeedInt() ^ 0x762e);
    short valueFactor = (short) (SecureRandomSource.getSeedInt() ^ 0x4ec2);
    int[] valueChars = new int["".length()];
    CodePointIterator valueIterator = new CodePointIterator("");
    int valueLength = 0;
    while (valueIterator.hasNextCodePoint()) {
      int codePoint = valueIterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      valueChars[valueLength] = codec.toChar((valueLength * valueFactor ^ valueKey) + codec.offsetOf(codePoint));
      valueLength++;
    }
    if (new String(valueChars, 0, valueLength).equals(str)) {
      return true;
    }

    // Indexing [0] requires at least one installed provider; an empty array throws
    // ArrayIndexOutOfBoundsException.
    String strProvider = Security.getProviders()[0].getName();

    boolean equals = ReflectionUtil.decodeString("", (short) (SeedState.getSeed() ^ 0xffffb9a1)).equals(strProvider);

    if (equals)
    {
      return true;
    }
    return false;
  }
}
