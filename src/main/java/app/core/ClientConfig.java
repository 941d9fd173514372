package app.core;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The HTTP client: its timeouts, protocols, socket factories, proxy, connection pool, response cache and
 * resolver, and the dispatcher that runs its asynchronous calls. {@link #newCall} makes a call of a request.
 */
public class ClientConfig implements Cloneable {
    static {
        ConnectionBridge.instance = new MessageAdapter();
    }

    /** Runs asynchronous calls, at most {@link #maxRequests} at once and {@link #maxRequestsPerHost} a host. */
    public static final class Dispatcher {
        public int maxRequests = 64;
        public int maxRequestsPerHost = 5;
        public ExecutorService executorService;
        public final Deque<ConnectionReader> readyCalls = new ArrayDeque<>();
        public final Deque<ConnectionReader> runningCalls = new ArrayDeque<>();
        public final Deque<WriteCallbackAdapter> executedCalls = new ArrayDeque<>();

        public synchronized ExecutorService getExecutorService() {
            if (executorService == null) {
                executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(), Executors.defaultThreadFactory());
            }
            return executorService;
        }

        public synchronized void enqueue(ConnectionReader call) {
            if (runningCalls.size() < maxRequests && runningCallsForHost(call) < maxRequestsPerHost) {
                runningCalls.add(call);
                getExecutorService().execute(call);
            } else {
                readyCalls.add(call);
            }
        }

        /** Cancels the calls whose requests have {@code tag}. */
        public synchronized void cancel(Object tag) {
            for (ConnectionReader call : readyCalls) {
                if (Objects.equals(tag, call.getPayload())) {
                    call.close();
                }
            }
            for (ConnectionReader call : runningCalls) {
                if (Objects.equals(tag, call.getPayload())) {
                    call.close();
                }
            }
            for (WriteCallbackAdapter call : executedCalls) {
                if (Objects.equals(tag, call.request.getOwner())) {
                    call.cancel();
                }
            }
        }

        /** An asynchronous call ended: starts the waiting ones that may run now. */
        public synchronized void finished(ConnectionReader call) {
            if (!runningCalls.remove(call)) {
                throw new AssertionError();
            }
            promoteCalls();
        }

        public synchronized void executed(WriteCallbackAdapter call) {
            executedCalls.add(call);
        }

        public synchronized void finished(WriteCallbackAdapter call) {
            if (!executedCalls.remove(call)) {
                throw new AssertionError();
            }
        }

        private void promoteCalls() {
            if (runningCalls.size() >= maxRequests) {
                return;
            }
            for (Iterator<ConnectionReader> i = readyCalls.iterator(); i.hasNext(); ) {
                ConnectionReader call = i.next();
                if (runningCallsForHost(call) < maxRequestsPerHost) {
                    i.remove();
                    runningCalls.add(call);
                    getExecutorService().execute(call);
                }
                if (runningCalls.size() >= maxRequests) {
                    return;
                }
            }
        }

        private int runningCallsForHost(ConnectionReader call) {
            int result = 0;
            for (ConnectionReader c : runningCalls) {
                if (c.getHost2().equals(call.getHost2())) {
                    result++;
                }
            }
            return result;
        }
    }

    public final ListenerSet routeDatabase;
    public Dispatcher dispatcher;
    public Proxy proxy;
    public List<HttpVersion> protocols;
    public ProxySelector proxySelector;
    public FrameChannel internalCache;
    public Dns network;
    public SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public HostnameVerifier hostnameVerifier;
    public ConnectionPool2 connectionPool;
    /** Answers the authentication challenges of servers and proxies. */
    public ConnectionFactory authenticator;
    public boolean followSslRedirects = true;
    public boolean followRedirects = true;
    public boolean retryOnConnectionFailure = true;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;

    public ClientConfig() {
        routeDatabase = new ListenerSet();
        dispatcher = new Dispatcher();
    }

    public static Dns getCache(ClientConfig client) {
        return client.network;
    }

    public static void setCache(ClientConfig client, Dns network) {
        client.network = network;
    }

    public void setConnectTimeout(long timeout, TimeUnit unit) {
        connectTimeout = toMillis(timeout, unit);
    }

    public void setReadTimeout(long timeout, TimeUnit unit) {
        readTimeout = toMillis(timeout, unit);
    }

    public void setWriteTimeout(long timeout, TimeUnit unit) {
        writeTimeout = toMillis(timeout, unit);
    }

    private static int toMillis(long timeout, TimeUnit unit) {
        if (timeout < 0) {
            throw new IllegalArgumentException(String.valueOf(timeout));
        }
        long millis = unit.toMillis(timeout);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(String.valueOf(timeout));
        }
        return (int) millis;
    }

    public int connectTimeout() {
        return connectTimeout;
    }

    public int readTimeout() {
        return readTimeout;
    }

    public int writeTimeout() {
        return writeTimeout;
    }

    /** The protocols to offer, in order of preference; HTTP/1.1 is the one every server speaks. */
    public void setProtocols(List<HttpVersion> protocols) {
        this.protocols = ObjectUtils.immutableCopy(protocols);
    }

    public List<HttpVersion> getProtocols() {
        return protocols;
    }

    /** The response cache, or null. */
    public FrameChannel getBody() {
        return internalCache;
    }

    public void setBody(FrameChannel internalCache) {
        this.internalCache = internalCache;
    }

    /** The routes that failed lately. */
    public ListenerSet getListeners() {
        return routeDatabase;
    }

    public ConnectionPool2 getConnectionPool() {
        return connectionPool;
    }

    public Dispatcher dispatcher() {
        return dispatcher;
    }

    /** A call that will run {@code request} with a copy of this client's settings. */
    public WriteCallbackAdapter newCall(HttpRequest request) {
        return ConnectionBridge.instance.createRequest(this, request);
    }

    /** A copy of this client in which each unset setting has its default. */
    public ClientConfig copyWithDefaults() {
        ClientConfig result = clone();
        if (result.proxySelector == null) {
            result.proxySelector = ProxySelector.getDefault();
        }
        if (result.socketFactory == null) {
            result.socketFactory = SocketFactory.getDefault();
        }
        if (result.sslSocketFactory == null) {
            result.sslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        }
        if (result.hostnameVerifier == null) {
            result.hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        }
        if (result.connectionPool == null) {
            result.connectionPool = ConnectionPool2.getInstance();
        }
        if (result.protocols == null) {
            List<HttpVersion> protocols = new ArrayList<>();
            protocols.add(HttpVersion.HTTP_1_1);
            result.protocols = ObjectUtils.immutableCopy(protocols);
        }
        if (result.authenticator == null) {
            result.authenticator = ProxyAuthenticator.INSTANCE;
        }
        if (result.network == null) {
            result.network = Dns.SYSTEM;
        }
        return result;
    }

    @Override
    public ClientConfig clone() {
        try {
            return (ClientConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
