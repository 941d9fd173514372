/*
 * Collects the settings for a ServiceProxyFactory through chained setters. Each setter rejects
 * null and returns the builder; setUrl also rejects blank text. build requires a URL and fills
 * every component still unset, except proxy, from PlatformProvider or fixed constants. It then
 * passes all fields and the protocol to the ServiceProxyFactory constructor.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.Executor;

public class ClientBuilder {
  public Named url;
  public Executor ioExecutor;
  public Executor callbackExecutor;
  public CallFactory callFactory;
  public EventListener5 cookieJar;
  public Serializer cache;
  public CallHook proxy;
  public ExceptionTranslator connectionPool;
  public Authenticator2 authenticator;

  /**
   * Defaults to NONE, so build works without a setProtocol call.
   */
  public Protocol protocol = Protocol.NONE;

  public ClientBuilder() {
  }

  public ClientBuilder setUrl(String url) {
    // Blank text such as spaces only fails like null, and both raise NullPointerException rather
    // than IllegalArgumentException.
    if (url == null || url.trim().length() == 0) {
      throw new NullPointerException(qo.Zs("",
          (short) (qW.Ys() ^ 0x61bc)));
    }
    // The parsed Named value is what build hands to the factory as the URL.
    this.url = UrlParser.parse(url);
    return this;
  }

  public ClientBuilder setHttpUrl(Named httpUrl) {
    short s = (short) (Ygs.Ys() ^ 0x784e);
    short s1 = (short) (Ygs.Ys() ^ 0x5d55);
    int[] is = new int["".length()];
    zHs hs = new zHs("");
    int i = 0;
    while (hs.FVY()) {
      int fVY = hs.fVY();
      uct uct1 = uct.Xs(fVY);
      int i1 = uct1.PJe(fVY);
      short[] ss = Tes.Ys;
      is[i] = uct1.bJe(i1 - (ss[i % ss.length] ^ i * s1 + s));
      i++;
    }
    Objects.requireNonNull(httpUrl, new String(is, 0, i));
    this.url = httpUrl;
    return this;
  }

  public ClientBuilder setEventListener(RequestExecutor listener) {
    Objects.requireNonNull(listener, Qo.Xs("", (short) (HCs.Ys() ^ 0xffffc53f)));
    // Wraps the listener in a DeviceSession that also receives this builder. This replaces any
    // call factory set earlier, and a later setCallFactory call replaces it in turn.
    return setCallFactory(new DeviceSession(this, listener));
  }

  public ClientBuilder setCallFactory(CallFactory callFactory) {
    Objects.requireNonNull(callFactory,
        uo.kt("",
            (short) (HCs.Ys() ^ 0xffffc7fb), (short) (HCs.Ys() ^ 0xffffd450)));
    this.callFactory = callFactory;
    return this;
  }

  public ClientBuilder setExecutors(Executor ioExecutor, Executor callbackExecutor) {
    Objects.requireNonNull(ioExecutor,
        wo.Yt("",
            (short) (rDt.Ys() ^ 0x488)));
    // The I/O executor is required, but a null callback executor becomes a DirectExecutor here.
    if (callbackExecutor == null) {
      callbackExecutor = new DirectExecutor();
    }
    this.ioExecutor = ioExecutor;
    this.callbackExecutor = callbackExecutor;
    return this;
  }

  public ClientBuilder setCookieJar(EventListener5 cookieJar) {
    short s = (short) (ZPs.Ys() ^ 0x6b78);
    short s1 = (short) (ZPs.Ys() ^ 0x50be);
    int[] is = new int["".length()];
    zHs hs = new zHs("");
    int i = 0;
    while (hs.FVY()) {
      int fVY = hs.fVY();
      uct uct1 = uct.Xs(fVY);
      is[i] = uct1.bJe(uct1.PJe(fVY) - (s + i) - s1);
      i++;
    }
    Objects.requireNonNull(cookieJar, new String(is, 0, i));
    this.cookieJar = cookieJar;
    return this;
  }

  public ClientBuilder setCache(Serializer cache) {
    short s = (short) (pRt.Ys() ^ 0xffff9726);
    short s1 = (short) (pRt.Ys() ^ 0xfffff17f);
    int[] is = new int["".length()];
    zHs hs = new zHs("");
    int i = 0;
    while (hs.FVY()) {
      int fVY = hs.fVY();
      uct uct1 = uct.Xs(fVY);
      is[i] = uct1.bJe(uct1.PJe(fVY) - (i * s1 ^ s));
      i++;
    }
    Objects.requireNonNull(cache, new String(is, 0, i));
    this.cache = cache;
    return this;
  }

  public ClientBuilder setProxy(CallHook proxy) {
    Objects.requireNonNull(proxy, Wo.zs("", (short) (Ygs.Ys() ^ 0x1702)));
    this.proxy = proxy;
    return this;
  }

  public ClientBuilder setConnectionPool(ExceptionTranslator connectionPool) {
    Objects.requireNonNull(connectionPool,
        eo.Ys("", (short) (qW.Ys() ^ 0x7e7e)));
    this.connectionPool = connectionPool;
    return this;
  }

  public ClientBuilder setAuthenticator(Authenticator2 authenticator) {
    Objects.requireNonNull(authenticator,
        qo.Jt("", (short) (qW.Ys() ^ 0x497a),
            (short) (qW.Ys() ^ 0x6c18)));
    this.authenticator = authenticator;
    return this;
  }

  /**
   * Set the specified protocol to use.
   *
   * @param protocol Protocol to use.
   * @return this builder
   */
  public ClientBuilder setProtocol(Protocol protocol) {
    short s = (short) (Ygs.Ys() ^ 0x1c5f);
    short s1 = (short) (Ygs.Ys() ^ 0x53ff);
    int[] is = new int["".length()];
    zHs hs = new zHs("");
    int i = 0;
    while (hs.FVY()) {
      int fVY = hs.fVY();
      uct uct1 = uct.Xs(fVY);
      is[i] = uct1.bJe((i * s1 ^ s) + uct1.PJe(fVY));
      i++;
    }
    Objects.requireNonNull(protocol, new String(is, 0, i));
    this.protocol = protocol;
    return this;
  }

  /**
   * Construct a new ServiceProxyFactory object
   *
   * @return the factory built from this builder's settings
   */
  public ServiceProxyFactory build() {
    // A missing URL fails here with IllegalArgumentException, before any defaults are filled in.
    if (url == null) {
      throw new IllegalArgumentException(wo.qs("",
          (short) (iRt.Ys() ^ 0xfffff653)));
    }
    // Defaults are written into this builder's own fields, so a second build call reuses the
    // values filled in by the first.
    fillDefaults();
    // The last constructor argument is always null here.
    return new ServiceProxyFactory(url, callFactory, ioExecutor, callbackExecutor, cookieJar, cache, proxy, connectionPool, authenticator, protocol, null);
  }

  /**
   * Fills only fields that are still null, so values set through setters are kept. proxy has no
   * default and may reach the factory as null.
   */
  private void fillDefaults() {
    if (cache == null) {
      cache = PlatformProvider.getInstance().getDefaultCallAdapterFactory();
    }

    if (callFactory == null) {
      callFactory = PlatformProvider.getInstance().getCallFactory();
    }

    if (ioExecutor == null) {
      ioExecutor = PlatformProvider.getInstance().getBackgroundExecutor();
    }
    if (callbackExecutor == null) {
      callbackExecutor = PlatformProvider.getInstance().getCallbackExecutor();
    }
    if (connectionPool == null) {
      // Connection pool and cookie jar fall back to shared constants rather than values from
      // PlatformProvider.
      connectionPool = ExceptionTranslator.DEFAULT;
    }
    if (authenticator == null) {
      authenticator = PlatformProvider.getInstance().getConverterFactory();
    }
    if (cookieJar == null) {
      cookieJar = EventListener5.NO_OP;
    }
  }
}
