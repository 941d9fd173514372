package app.core;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * Manages reuse of connections for reduced network latency. Requests that share the same
 * {@link Address} may share a connection. This class implements the policy of which connections
 * to keep open for future use.
 */
public final class ConnectionPool {

  /**
   * Background threads are used to cleanup expired connections. There will be at most a single
   * thread running per connection pool.
   */
  public static final Executor executor = new ThreadPoolExecutor(0 /* corePoolSize */,
      Integer.MAX_VALUE /* maximumPoolSize */, 60L /* keepAliveTime */, TimeUnit.SECONDS,
      new SynchronousQueue<Runnable>(),
      ByteCounts.threadFactory(CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource.getSeedInt() ^ 0x4df8)), true));

  public final int maxIdleConnections;
  public final long keepAliveDurationNs;

  public final Runnable cleanupRunnable = new WaitLoop(this);

  public final Deque<RealConnection> connections = new ArrayDeque<>();
  public final ListenerSet2 routeDatabase =
      new ListenerSet2();
  public boolean executorRunning;

  /**
   * Create a new connection pool that holds up to 5 idle connections which will be evicted after
   * 5 minutes of inactivity.
   */
  public ConnectionPool() {
    this(5, 5, TimeUnit.MINUTES);
  }

  /**
   * Create a new connection pool that keeps up to {@code maxIdleConnections} idle connections,
   * each for at most {@code keepAliveDuration}.
   */
  public ConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
    this.maxIdleConnections = maxIdleConnections;
    this.keepAliveDurationNs = timeUnit.toNanos(keepAliveDuration);

    // Put a floor on the keep alive duration, otherwise cleanup will spin loop.
    if (keepAliveDuration <= 0) {
      throw new IllegalArgumentException(AppUtils.decodeStringOffset("", (short) (KeyProviderI.getKey() ^ 0xffffe9f2)) + keepAliveDuration);
    }
  }

  /** Returns the number of idle connections in the pool. */
  public synchronized int idleConnectionCount() {
    int total = 0;
    for (RealConnection connection : connections) {
      if (connection.allocations.isEmpty()) total++;
    }
    return total;
  }

  /** Returns total number of connections in the pool. */
  public synchronized int connectionCount() {
    return connections.size();
  }

  /**
   * Returns a recycled connection to {@code address}, or null if no such connection exists. The
   * route is null if the address has not yet been routed.
   */
  @Nullable public RealConnection acquireConnection(Address address, StreamAllocation streamAllocation,
      Route2 route) {
    for (RealConnection connection : connections) {
      if (connection.isEligible(address, route)) {
        streamAllocation.acquire(connection, true);
        return connection;
      }
    }
    return null;
  }

  /**
   * Replaces the connection held by {@code streamAllocation} with a multiplexed connection if it
   * exists for {@code address}.
   */
  @Nullable public Socket acquireSocket(Address address, StreamAllocation streamAllocation) {
    for (RealConnection connection : connections) {
      if (connection.isEligible(address, null) && connection.isMultiplexed()
          && connection != streamAllocation.connection()) {
        return streamAllocation.takeOverConnection(connection);
      }
    }
    return null;
  }

  public void put(RealConnection connection) {
    if (!executorRunning) {
      executorRunning = true;
      executor.execute(cleanupRunnable);
    }
    connections.add(connection);
  }

  /**
   * Notify this pool that {@code connection} has become idle. Returns true if the connection has
   * been removed from the pool and should be closed.
   */
  public boolean tryRemove(RealConnection connection) {
    if (connection.noNewStreams || maxIdleConnections == 0) {
      connections.remove(connection);
      return true;
    } else {
      notifyAll(); // Awake the cleanup thread: we may have exceeded the idle connection limit.
      return false;
    }
  }

  /** Close and remove all connections in the pool. */
  public void evictAll() {
    List<RealConnection> evictedConnections = new ArrayList<>();
    synchronized (this) {
      for (Iterator<RealConnection> i = connections.iterator(); i.hasNext(); ) {
        RealConnection connection = i.next();
        if (connection.allocations.isEmpty()) {
          connection.noNewStreams = true;
          evictedConnections.add(connection);
          i.remove();
        }
      }
    }

    for (RealConnection connection : evictedConnections) {
      ByteCounts.closeQuietly(connection.socket());
    }
  }

  /**
   * Performs maintenance on this pool, evicting the connection that has been idle the longest if
   * either it has exceeded the keep alive limit or the idle connections limit.
   *
   * <p>Returns the duration in nanos to sleep until the next scheduled call to this method.
   * Returns -1 if no further cleanups are required.
   */
  public long cleanup(long now) {
    int inUseConnectionCount = 0;
    int idleConnectionCount = 0;
    RealConnection longestIdleConnection = null;
    long longestIdleDurationNs = Long.MIN_VALUE;

    // Find either a connection to evict, or the time that the next eviction is due.
    synchronized (this) {
      for (RealConnection connection : connections) {
        // If the connection is in use, keep searching.
        if (pruneAndCount(connection, now) > 0) {
          inUseConnectionCount++;
          continue;
        }

        idleConnectionCount++;

        long idleDurationNs = now - connection.idleAtNanos;
        if (idleDurationNs > longestIdleDurationNs) {
          longestIdleDurationNs = idleDurationNs;
          longestIdleConnection = connection;
        }
      }

      if (longestIdleDurationNs >= this.keepAliveDurationNs
          || idleConnectionCount > this.maxIdleConnections) {
        // We've chosen a connection to evict: remove it, then close it.
        connections.remove(longestIdleConnection);
      } else if (idleConnectionCount > 0) {
        // A connection will be ready to evict soon.
        return keepAliveDurationNs - longestIdleDurationNs;
      } else if (inUseConnectionCount > 0) {
        // All connections are in use. It'll be at least the keep alive duration 'til we run again.
        return keepAliveDurationNs;
      } else {
        // No connections, idle or in use.
        executorRunning = false;
        return -1;
      }
    }

    ByteCounts.closeQuietly(longestIdleConnection.socket());

    // Cleanup again immediately.
    return 0;
  }

  /**
   * Prunes any leaked allocations and then returns the number of remaining live allocations on
   * {@code connection}. Allocations are leaked if the connection is tracking them but the
   * application code has abandoned them. Leak detection is imprecise and relies on garbage
   * collection.
   */
  private int pruneAndCount(RealConnection connection, long now) {
    List<Reference<StreamAllocation>> references = connection.allocations;
    for (int i = 0; i < references.size(); ) {
      Reference<StreamAllocation> reference = references.get(i);

      if (reference.get() != null) {
        i++;
        continue;
      }

      // We've discovered a leaked allocation.
      WeakKeyReference streamAllocRef = (WeakKeyReference) reference;
      String message =
          CryptoUtil2.decodeOffsetString("", (short) (KeyProviderB.getKey() ^ 0xffff8a9f),
              (short) (KeyProviderB.getKey() ^ 0xffffc0d6)) + connection.route().address().getUrl();
      short suffixKey = (short) (RandomState.getSeed() ^ 0x5142);
      int[] suffixChars = new int["".length()];
      CodePointIterator suffixIterator = new CodePointIterator("");
      int suffixLength = 0;
      while (suffixIterator.hasNext()) {
        int codePoint = suffixIterator.next();
        CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
        suffixChars[suffixLength] = codec.fromValue(codec.toValue(codePoint) - (suffixKey + suffixKey + suffixLength));
        suffixLength++;
      }
      message += new String(suffixChars, 0, suffixLength);
      TlsPlatform.getPlatform().logCloseableError(message,
          streamAllocRef.key);

      references.remove(i);
      connection.noNewStreams = true;

      // If this was the last allocation, the connection is eligible for immediate eviction.
      if (references.isEmpty()) {
        connection.idleAtNanos = now - keepAliveDurationNs;
        return 0;
      }
    }

    return references.size();
  }
}
