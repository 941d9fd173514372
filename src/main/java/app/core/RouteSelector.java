/*
 * Chooses connection routes for one address, one proxy at a time. The constructor fixes the proxy
 * list. Each next() call walks the proxies, resolving the socket addresses for each, and returns
 * the routes of the first proxy that yields any route not in routeDatabase. Routes that
 * routeDatabase already holds wait in failedRoutes and come back as a final batch once no proxy is
 * left. connectFailed2 adds a route to routeDatabase so that later next() calls defer it.
 */
package app.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

public final class RouteSelector {
    /**
     * Supplies the URL, the explicit proxy, the proxy selector and the DNS used below.
     */
    public final Address address;
    public final ListenerSet2 routeDatabase;
    
    public final Call call;
    public final EventListener2 eventListener;
    
    public List<Proxy> proxies = Collections.emptyList();
    /**
     * Index of the next proxy to try; resetProxies sets it to 0.
     */
    public int nextProxyIndex;
    
    /**
     * Socket addresses for the most recently taken proxy, replaced on each nextProxy call.
     */
    public List<InetSocketAddress> inetSocketAddresses = Collections.emptyList();
    
    /**
     * Routes skipped because routeDatabase held them, kept to be returned as a last resort.
     */
    public final List<Route2> failedRoutes = new ArrayList<>();

    public RouteSelector(Address address, ListenerSet2 routeDatabase, Call call, EventListener2 eventListener) {
	this.address = address;
	this.routeDatabase = routeDatabase;
	this.call = call;
	this.eventListener = eventListener;
	
	ProxyAddress proxyAddress = address.getUrl();
	Proxy proxy = address.getProxy();
	
	resetProxies(proxyAddress, proxy);
    }

    public boolean hasNext() {
	return hasNextProxy() || !failedRoutes.isEmpty(); 
    }

    /**
     * Throws NoSuchElementException once no proxy or deferred route is left.
     */
    public ItemIterator  next() throws IOException {
	if (!hasNext()) {
	    throw new NoSuchElementException();
	}
	
	List<Route2> routes = new ArrayList<>();
	
	// Example: with proxies [P1, P2], if both addresses of P1 are in routeDatabase, both go to
	// failedRoutes and the loop moves to P2. If P2 gives one fresh route, only that route is
	// returned.
	while (hasNextProxy()) {
	    Proxy proxy = nextProxy();
	    int size = inetSocketAddresses.size();
	    
	    for (int i = 0; i < size; i++) {
		Route2 route = new Route2(address, proxy, inetSocketAddresses.get(i));
		
		if (routeDatabase.contains(route)) {
		    failedRoutes.add(route);
		} else {
		    routes.add(route);
		}
	    }
	    
	    if (!routes.isEmpty()) {
		break;
	    }
	}
	
	// The deferred routes are returned only when no remaining proxy gave a fresh route, and
	// clearing the list means each is returned once.
	if (routes.isEmpty()) {
	    routes.addAll(failedRoutes);
	    failedRoutes.clear();
	}
	
	return new ItemIterator(routes);
    }

    public final void connectFailed2(
	    final Route2 route, final IOException failure) {
	
	// Only non-direct proxies are reported to the proxy selector.
	if (route.proxy().type() != Proxy.Type.DIRECT && address.getProxySelector() != null) {
	    address.getProxySelector().connectFailed(address.getUrl().toUri(), route.proxy().address(), failure);
	}
	
	routeDatabase.add(route);
    }

    private void resetProxies(final ProxyAddress url, final Proxy proxy) {
	if (proxy != null) {
	    this.proxies = Collections.singletonList(proxy);   
	} else {
	    URI uri = url.toUri();
	    // A null or empty result from the selector falls back to a single NO_PROXY entry.
	    List<Proxy> proxiesOrNull = address.getProxySelector().select(uri);
	    proxies = proxiesOrNull != null && !proxiesOrNull.isEmpty() ? ByteCounts.toList(proxiesOrNull): 
		    ByteCounts.ofArray(new Proxy[]{Proxy.NO_PROXY});
	}

	nextProxyIndex = 0; 
    }

    private boolean hasNextProxy() {
	return nextProxyIndex < proxies.size();
    }

    private Proxy nextProxy() throws IOException {
	
	if (!hasNextProxy()) {
	    throw new SocketException(
		    CryptoUtil2.decodeOffsetString("", (short) (SeedState.getSeed() ^ 0xffff9006), (short) (SeedState.getSeed() ^ 0xffffd2a5)) + address.getUrl().getHost() +
		    TextTools.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x42f5)) + proxies);
	}

	// The index advances before resetSocketAddresses runs, so a proxy whose addresses fail is not
	// taken again.
	Proxy result = proxies.get(nextProxyIndex++);

	resetSocketAddresses(result);

	return result;
    }

    private void resetSocketAddresses(final Proxy proxy) throws IOException {
	this.inetSocketAddresses = new ArrayList<>();

	String socketHost;
	int socketPort;
	// Direct and SOCKS connections use the origin host and port; other proxy types connect to the
	// proxy's own address.
	if (proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.SOCKS) {
	    socketHost = address.getUrl().getHost();
	    socketPort = address.getUrl().getPort();
	} else {
	    SocketAddress proxyAddress = proxy.address();
	    // A proxy address that is not an InetSocketAddress is rejected, and the message names its
	    // class.
	    if (!(proxyAddress instanceof InetSocketAddress)) {
		// decode the message prefix
		short salt = (short) (KeyProviderI.nextKey() ^ 0xffffbf4a);
		short saltStep = (short) (KeyProviderI.nextKey() ^ 0xfffff01d);
		int[] codePoints = new int["".length()];
		CodePointIterator ci = new CodePointIterator("");
		int n = 0;
		while (ci.hasNextCodePoint()) {
		    int codePoint = ci.nextCodePoint();
		    CharCodec codec = CharCodec.forCodePoint(codePoint);
		    codePoints[n] = codec.mapCodePoint(codec.offsetOf(codePoint) - (n * saltStep ^ salt));
		    n++;
		}
		String msg = new String(codePoints, 0, n) + proxyAddress.getClass();
		throw new IllegalArgumentException(msg);
	    }
	    InetSocketAddress proxySocketAddress = (InetSocketAddress) proxyAddress;
	    socketHost = getHostString(proxySocketAddress);
	    socketPort = proxySocketAddress.getPort();
	}

	// Ports outside 1 to 65535, such as 0 or 70000, raise a SocketException naming the host and
	// the port.
	if (socketPort < 1 || socketPort > 65535) {
	    String msg = PairKeyDecoder.decodeString("", (short) (KeyProviderI.nextKey() ^ 0xffff91f2),
		    (short) (KeyProviderI.nextKey() ^ 0xffffe503)) + socketHost + Utils2.decodeShifted("\f", (short) (RandomSource.nextInt2() ^ 0x3b04)) + socketPort;
	    // decode the message suffix
	    short salt = (short) (KeyProviderI.nextKey() ^ 0xffffc4a6);
	    int[] codePoints = new int["".length()];
	    CodePointIterator ci = new CodePointIterator("");
	    int n = 0;
	    while (ci.hasNextCodePoint()) {
		int codePoint = ci.nextCodePoint();
		CharCodec codec = CharCodec.forCodePoint(codePoint);
		codePoints[n] = codec.mapCodePoint((salt ^ n) + codec.offsetOf(codePoint));
		n++;
	    }
	    throw new SocketException(msg + new String(codePoints, 0, n));
	}

	// SOCKS gets one unresolved address, so no DNS lookup is made here.
	if (proxy.type() == Proxy.Type.SOCKS) {
	    inetSocketAddresses.add(InetSocketAddress.createUnresolved(socketHost, socketPort));
	} else {
	    // dnsStart and dnsEnd bracket the lookup; an empty result throws before dnsEnd is
	    // reported.
	    eventListener.dnsStart(call, socketHost);

	    List<InetAddress> addresses = java.util.Arrays.asList(address.getDns().lookup(socketHost));
	    if (addresses.isEmpty()) {
		throw new UnknownHostException(address.getDns() + 
			PieceState.decodeLocationOrEmpty("", (short) (SeedState.getSeed() ^ 0xffffc3fa)) + socketHost);
	    }

	    eventListener.dnsEnd(call, socketHost, addresses);

	    // Adds one socket address per resolved address on the same port, keeping the lookup order.
	    for (int i = 0, size = addresses.size(); i < size; i++) {
		final InetAddress inetAddress = addresses.get(i);
		inetSocketAddresses.add(new InetSocketAddress(inetAddress, socketPort));
	    }
	}
    }

    /**
     * Returns the textual IP when the address is resolved, otherwise the host name it holds.
     */
    public static String getHostString(final InetSocketAddress socketAddress) {
	InetAddress address = socketAddress.getAddress();
	if (address == null) {
	    return socketAddress.getHostName();
	}
	return address.getHostAddress();
    }
}
