/*
 * Builds a retry request in answer to an authentication challenge: openConnection handles server
 * challenges using the request URL's host and port, and openSecureConnection handles proxy
 * challenges using the proxy's socket address. Challenges are tried in order, and the first whose
 * scheme matches the expected name (ignoring case) and for which the platform Authenticator
 * returns credentials gives a copy of the request with a credential header added.
 * resolveProxyAddress chooses the InetAddress passed to Authenticator.
 */
package app.core;

import java.io.IOException;
import java.net.Authenticator;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.util.List;

public final class ProxyAuthenticator implements ConnectionFactory {
  /**
   * The class holds no state, so one shared instance serves all callers.
   */
  public static final ConnectionFactory INSTANCE = new ProxyAuthenticator();

  @Override public HttpRequest openConnection(Proxy proxy, HttpResponse2 response)
      throws IOException {
    List<AuthChallenge> StringPair3List = response.challenges();
    HttpRequest request = response.request();
    URL url = request.toUrl();
    int size = StringPair3List.size();
    for (int i = 0; i < size; i++) {
      AuthChallenge StringPair3 = StringPair3List.get(i);
      // The expected scheme name is rebuilt for each challenge, and equalsIgnoreCase lets a scheme
      // that differs only in case still match.
      if (AppUtils.decodeString("", (short) (RandomState.getSeed() ^ 0x4281)).equalsIgnoreCase(StringPair3.getFirst())) {
        // requestPasswordAuthentication returns null when no default Authenticator is set or it
        // gives no credentials, and the loop then moves on to the next challenge.
        PasswordAuthentication auth = Authenticator.requestPasswordAuthentication(
            url.getHost(), resolveProxyAddress(proxy, url), url.getPort(), url.getProtocol(),
                StringPair3.getSecond(), StringPair3.getFirst(), url, Authenticator.RequestorType.SERVER);
        if (auth != null) {
          // HashUtils.hashPair builds the header value from the user name and password, and new
          // String copies the password's char array first.
          String credential = HashUtils.hashPair(auth.getUserName(), new String(auth.getPassword()));
          return request.newBuilder().header(CipherReflectionUtil.decodeStringWithKey("", (short) (SeedState.getSeed() ^ 0xffffccde), (short) (SeedState.getSeed() ^ 0xffffe0f0)), credential).build();
        }
      }
    }
    // Null tells the caller there is no retry request, because no challenge matched or no
    // credentials were given.
    return null;
  }

  @Override public HttpRequest openSecureConnection(Proxy proxy, HttpResponse2 response)
      throws IOException {
    List<AuthChallenge> StringPair3List = response.challenges();
    HttpRequest request = response.request();
    URL url = request.toUrl();
    int size = StringPair3List.size();
    for (int i = 0; i < size; i++) {
      AuthChallenge StringPair3 = StringPair3List.get(i);
      // decode the expected scheme name
      short key = (short) (RandomSource.nextInt2() ^ 0x4223);
      short step = (short) (RandomSource.nextInt2() ^ 0x4ff3);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int index = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        // Here the shift is index * step XOR key, added to the code point's index.
        codes[index] = mapper.fromIndex((index * step ^ key) + mapper.toIndex(codePoint));
        index++;
      }
      if (new String(codes, 0, index).equalsIgnoreCase(StringPair3.getFirst())) {
        // Host name and port for a proxy challenge come from the proxy's address, cast to
        // InetSocketAddress, not from the URL.
        InetSocketAddress inetSocketAddress = (InetSocketAddress) proxy.address();
        PasswordAuthentication auth = Authenticator.requestPasswordAuthentication(
            inetSocketAddress.getHostName(), resolveProxyAddress(proxy, url), inetSocketAddress.getPort(), url.getProtocol(),
                StringPair3.getSecond(), StringPair3.getFirst(), url, Authenticator.RequestorType.PROXY);
        if (auth != null) {
          String credential = HashUtils.hashPair(auth.getUserName(), new String(auth.getPassword()));
          return request.newBuilder().header(ReflectionUtil.decodeString("", (short) (FallbackSource.getFallbackInt() ^ 0xee8)), credential).build();
        }
      }
    }
    return null;
  }

  /**
   * For a null or DIRECT proxy the URL host is looked up by name, which may block or throw
   * UnknownHostException; otherwise the proxy's own address is used, which getAddress gives as
   * null if it was never resolved.
   */
  private InetAddress resolveProxyAddress(Proxy proxy, URL url) throws IOException {
    return (proxy != null && proxy.type() != Proxy.Type.DIRECT)
        ? ((InetSocketAddress) proxy.address()).getAddress()
        : InetAddress.getByName(url.getHost());
  }
}
