/*
 * Pools Connection2 objects for reuse. The list is guarded by this pool's monitor. Acquire
 * searches from the tail for a healthy connection to the same address that has been idle for less
 * than the keep-alive time. Release and putIfUsable add connections back at the head. A one-thread
 * executor runs a cleanup loop that closes connections that are expired, unhealthy or over the
 * idle limit. Insert starts that loop when the list was empty and otherwise wakes it with
 * notifyAll. The shared INSTANCE is configured when the class loads, from three system properties.
 */
package app.core;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Keeps connections open for reuse and evicts those that stay idle past the keep-alive duration.
 */
public final class ConnectionPool2 {
  static {
    // Each property name is rebuilt from code points, using keys from RandomState, SeedState and
    // RandomSource. The values found then set the keep-alive time and the idle limit below.
    short key = (short) (RandomState.getSeed() ^ 0x27cc);
    short offset = (short) (RandomState.getSeed() ^ 0x5afd);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int i = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      codePoints[i] = codec.encode(codec.decode(codePoint) - (key + i) - offset);
      i++;
    }
    String disableMaxIdleConnectionsProperty = System.getProperty(new String(codePoints, 0, i));
    String keepAliveDuration = System.getProperty(Utils2.decodeTriple("",
        (short) (SeedState.getSeed() ^ 0xfffffc4b)));
    short key2 = (short) (RandomSource.nextInt2() ^ 0xfd8);
    int[] codePoints2 = new int["".length()];
    CodePointReader reader2 = new CodePointReader("");
    int i2 = 0;
    while (reader2.hasNext()) {
      int codePoint = reader2.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      int value = codec.decode(codePoint);
      short[] keys = KeyTable.KEYS;
      codePoints2[i2] = codec.encode(value - (keys[i2 % keys.length] ^ key2 + i2));
      i2++;
    }
    String maxIdleConnections = System.getProperty(new String(codePoints2, 0, i2));
    long keepAliveDurationMs;
    // The keep-alive value is read in milliseconds. A non-numeric value makes Long.parseLong
    // throw, which fails class initialization.
    if (keepAliveDuration != null) {
      keepAliveDurationMs = Long.parseLong(keepAliveDuration);
    } else {
      keepAliveDurationMs = 300000L;
    }
    // If the first property is set to anything other than true (ignoring case), the limit is 0
    // idle connections, whatever the third property says. Otherwise the third property is parsed
    // as the limit. With neither property set, the limit is 5.
    if (disableMaxIdleConnectionsProperty != null && !Boolean.parseBoolean(disableMaxIdleConnectionsProperty)) {
      INSTANCE = new ConnectionPool2(0, keepAliveDurationMs);
    } else if (maxIdleConnections != null) {
      INSTANCE = new ConnectionPool2(Integer.parseInt(maxIdleConnections), keepAliveDurationMs);
    } else {
      INSTANCE = new ConnectionPool2(5, keepAliveDurationMs);
    }
  }

  /**
   * Equals the 300000 ms fallback above, but the static block uses its own literal rather than
   * this constant.
   */
  public static final long DEFAULT_KEEP_ALIVE_MS = 300000L; // 5 min.
  public static ConnectionPool2 INSTANCE;

  /**
   * Connections added back go to the head, so the tail holds the oldest entries. Acquire and
   * pruneOnce both walk from the tail toward the head.
   */
  public final LinkedList<Connection2> connections = new LinkedList<>();

  public Executor executor;

  /** The maximum number of idle connections kept. */
  public final int maxIdleConnections;
  /**
   * Milliseconds times 1,000,000: 300000 ms gives 300,000,000,000 ns.
   */
  public final long keepAliveNanos;

  public final Runnable cleanupTask;

  public static void runCleanup(ConnectionPool2 runnable) {
    runnable.cleanupLoop();
  }

  public ConnectionPool2(int maxIdleConnections, long keepAliveDuration) {
    TimeUnit unit = TimeUnit.SECONDS;
    LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x35e7);
    short offset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7d3c);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int i = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      codePoints[i] = codec.encode(codec.decode(codePoint) - (key + i) + offset);
      i++;
    }
    ThreadFactory factory = ObjectUtils.threadFactory(new String(codePoints, 0, i), true);
    // No core threads and at most one thread. The idle thread ends after 60 seconds, and a new one
    // is made when a task arrives. Tasks submitted while a task runs wait in the unbounded queue.
    this.executor = new ThreadPoolExecutor(0 /* corePoolSize */, 1 /* maximumPoolSize */,
        60L /* keepAliveTime */, unit, queue, factory);
    // This is the task that insert submits to the executor when the list goes from empty to
    // non-empty.
    this.cleanupTask = new CleanupRunnable(this);
    this.maxIdleConnections = maxIdleConnections;
    this.keepAliveNanos = keepAliveDuration * 1000 * 1000L;
  }

  public static ConnectionPool2 getInstance() {
    return INSTANCE;
  }

  public synchronized int connectionCount() {
    return connections.size();
  }

  @Deprecated
  public synchronized int getConnectionCount() {
    // Despite its name, this returns the idle count, the same value as countIdle.
    return countIdle();
  }

  public synchronized int countIdle() {
    int total = 0;

    for (Connection2 connection : connections) {
      if (connection.isIdle()) {
        total++;
      }
    }

    return total;
  }

  public synchronized int countInUse() {
    // Re-entering countIdle on the same monitor is allowed, so the total and the idle count come
    // from one consistent view.
    return connections.size() - countIdle();
  }

  public synchronized Connection2 acquire(Address2 address) {
    Connection2 result = null;

    // Skipped connections, whether for another address, unhealthy, or idle at least
    // keepAliveNanos, stay in the list for pruneOnce to handle.
    for (ListIterator<Connection2> i = connections.listIterator(connections.size());
        i.hasPrevious(); ) {
      Connection2 connection = i.previous();

      if (!connection.route().address().equals(address) || !connection.isHealthy()) {
        continue;
      }

      long idleDurationNanos;
      idleDurationNanos = System.nanoTime() - connection.idleAtNanos();

      if (idleDurationNanos >= keepAliveNanos) {
        continue;
      }

      // The connection is removed before any socket work so no other caller can take it. It is
      // re-added only if isIdle is true.
      i.remove();

      if (!connection.isIdle()) {
        try {
          // If beforeHandshake throws, the connection has already been removed. Its socket is
          // closed, the failure is logged and the search goes on.
          SslPlatform.getInstance().beforeHandshake(connection.socket());
        } catch (SocketException e) {
          ObjectUtils.closeQuietly(connection.socket());
          // When unable to configure the socket, try the next connection.
          SslPlatform.getInstance().log(Utils2.decodeSum("",
              (short) (KeyProviderB.getSeed() ^ 0xffff8c35),
              (short) (KeyProviderB.getSeed() ^ 0xffffe7a5)) + e);

          continue;
        }
      }

      result = connection;

      break;
    }

    // A result whose isIdle is true stays pooled, moved to the head. Any other result leaves the
    // list and is handed out.
    if (result != null && result.isIdle()) {
      connections.addFirst(result);
    }

    return result;
  }

  public void release(Connection2 connection) {
    // Connections with isIdle true, or not connected, are returned untouched. An unhealthy one has
    // its socket closed instead of being pooled.
    if (connection.isIdle()) {
      return;
    }

    if (!connection.isConnected()) {
      return;
    }

    if (!connection.isHealthy()) {
      ObjectUtils.closeQuietly(connection.socket());

      return;
    }

    try {
      // Socket configuration runs outside the lock. If it fails, the error is logged and the
      // socket closed, so the connection is never pooled.
      SslPlatform.getInstance().configureSocket(connection.socket());
    } catch (SocketException e) {
      SslPlatform platform = SslPlatform.getInstance();
      StringBuilder builder = new StringBuilder();
      short key = (short) (SecureRandomSource.getSeedInt() ^ 0x3882);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int i = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        int value = codec.decode(codePoint);
        short[] keys = KeyTable.KEYS;
        codePoints[i] = codec.encode((keys[i % keys.length] ^ key + key + i) + value);
        i++;
      }
      platform.log(builder.append(new String(codePoints, 0, i)).append(e).toString());

      ObjectUtils.closeQuietly(connection.socket());

      return;
    }

    synchronized (this) {
      // markUsed and startIdle run under the lock, after the insertion. The cleanup thread needs
      // the same lock, so it sees the new idle time before pruning.
      insert(connection);
      connection.markUsed();
      connection.startIdle();
    }
  }

  /**
   * The caller must hold this monitor, which notifyAll requires. An empty list is where the
   * cleanup loop stops, so the task is submitted again. Otherwise notifyAll wakes a waiting loop
   * so it can recompute its deadline.
   */
  private void insert(Connection2 connection) {
    boolean empty = connections.isEmpty();
    connections.addFirst(connection);

    if (empty) {
      executor.execute(cleanupTask);
    } else {
      notifyAll();
    }
  }

  public void putIfUsable(Connection2 connection) {
    // Only connections with isIdle true are accepted; any other throws IllegalArgumentException.
    // Unhealthy ones are dropped without closing their socket.
    if (!connection.isIdle()) {
      throw new IllegalArgumentException();
    }

    if (!connection.isHealthy()) {
      return;
    }

    synchronized (this) {
      insert(connection);
    }
  }

  public void closeAll() {
    List<Connection2> closeConnections;

    synchronized (this) {
      // The list is copied and cleared under the lock, and the sockets are closed outside it, so
      // slow closes don't block other pool calls.
      closeConnections = new ArrayList<>(connections);
      connections.clear();
    }

    for (int i = 0, size = closeConnections.size(); i < size; i++) {
      Connection2 connection = closeConnections.get(i);
      ObjectUtils.closeQuietly(connection.socket());
    }
  }

  /**
   * Runs on the executor thread until pruneOnce finds the list empty. An interrupt during the wait
   * is swallowed, and the loop goes on.
   */
  private void cleanupLoop() {
    while (true) {
      if (!pruneOnce()) {
        break;
      }
    }
  }

  public boolean pruneOnce() {
    List<Connection2> evictedConnections;
    synchronized (this) {
      if (connections.isEmpty()) {
        return false;
      } else {
        evictedConnections = new ArrayList<>();

        long now = System.nanoTime();
        long timeUntilNextEvictAudit = keepAliveNanos;
        int openCount = 0;

        for (ListIterator<Connection2> i = connections.listIterator(connections.size());
            i.hasPrevious(); ) {
          Connection2 connection = i.previous();

          // Time left before this connection's keep-alive runs out; zero or less means it has
          // expired. Example: idle since 100 s ago with a 300 s keep-alive leaves 200 s.
          long idleDurationNanos = connection.idleAtNanos() + keepAliveNanos - now;

          // If the connection has reached the end of keepalive, **evict it and continue searching**.
          if (idleDurationNanos > 0 && connection.isHealthy()) {
            // The connection has done nothing heinous, **keep it and continue searching**.
            if (connection.isIdleLong()) {
              // Only connections with isIdleLong true count toward openCount and the next wake-up
              // time. Others that are unexpired and healthy are kept without being counted.
              ++openCount;
              timeUntilNextEvictAudit = Math.min(timeUntilNextEvictAudit, idleDurationNanos);
            }

            continue;
          }

          // Removed here but closed only after the lock is released, at the end of the method.
          i.remove();
          evictedConnections.add(connection);
        }

        // If we need to close more connections still, evict the most idle ones.
        for (ListIterator<Connection2> i = connections.listIterator(connections.size());
            i.hasPrevious() && openCount > maxIdleConnections; ) {
          Connection2 connection = i.previous();

          if (connection.isIdleLong()) {
            evictedConnections.add(connection);
            i.remove();
            --openCount;
          }
        }

        // With nothing to evict, waits until the soonest expiry, at most keepAliveNanos, then
        // returns true so the loop checks again. Insert's notifyAll can end the wait early.
        // Example: 1,500,000 ns splits into 1 ms plus 500,000 ns.
        if (evictedConnections.isEmpty()) {
          try {
            long millis = timeUntilNextEvictAudit / 1000000L;
            int nanos = (int) (timeUntilNextEvictAudit - 1000000L * millis);

            wait(millis, nanos);
            return true;
          } catch (InterruptedException e) {
          }
        }
      }
    }

    for (int i = 0, size = evictedConnections.size(); i < size; i++) {
      Connection2 connection = evictedConnections.get(i);
      ObjectUtils.closeQuietly(connection.socket());
    }

    return true;
  }

  public void setExecutor(Executor executor) {
    this.executor = executor;
  }

  public synchronized List<Connection2> getConnections() {
    return new ArrayList<>(connections);
  }
}
