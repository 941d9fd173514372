/*
 * Binds to RemoteService2 with BIND_AUTO_CREATE and caches one BeaconSession per key. Sessions are
 * opened lazily through a SessionProvider set via setProvider. bind must run before getSession,
 * which requires a non-null connection. unbind releases the connection, closes every cached
 * session and empties the cache.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceHub {

	public final Context context;
	/**
	 * Insertion order is kept, so unbind closes sessions in the order they were opened.
	 */
	public final Map<ParcelableKey, BeaconSession> sessions = new LinkedHashMap<>();

	public ServiceConnection connection;
	public SessionProvider provider;

	public ServiceHub (final Context context) {
		this.context = context;
	}

	public void bind (final ServiceListener listener) {
		final Intent intent = new Intent(context, RemoteService2.class);
		connection = new BoundServiceConnection(this, listener);
		context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	public BeaconSession getSession (final ParcelableKey key) {
		// Decode the message for the key check
		final short shift = (short)(SeedSource.value() ^ 0xffffbd06);
		final short offset = (short)(SeedSource.value() ^ 0xffffbbe7);
		final int[] codes = new int["".length()];
		final CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			final int ch = cursor.next();
			final CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode(codec.decode(ch) - (shift + length) - offset);
			length++;
		}
		Checks.notNull(key, new String(codes, 0, length));
		Checks.notNull(connection, TextDecoder.decode("", (short)(SaltSource.value() ^ 0x42e3)));
		BeaconSession session = sessions.get(key);
		// When there is no provider, or open returns null, nothing is cached and null is returned,
		// so a later call tries again.
		if (provider != null && session == null) {
			session = provider.open(key);
			if (session != null) sessions.put(key, session);
		}
		return session;
	}

	public void unbind () {
		if (connection != null) {
			context.unbindService(connection);
			connection = null;
		}
		// Sessions are closed even when no connection was bound, and the cleared map makes later
		// calls open fresh sessions.
		for (BeaconSession session : sessions.values()) {
			session.close();
		}
		sessions.clear();
	}

	/**
	 * Returns the provider just assigned, which allows assignment and use in one expression.
	 */
	public static SessionProvider setProvider (ServiceHub consumer, SessionProvider provider) {
		return consumer.provider = provider;
	}

}
