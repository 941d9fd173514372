/*
 * Adapts a platform media controller to MediaSessionHost. Most calls go straight to BinderWrapper
 * with the native controller. Calls whose answer the session binder can give try the binder first
 * and, on RemoteException, log and fall back to the native controller or to a fixed default. When
 * the token has no binder yet, the constructor asks the session for it, and callbacks registered
 * before then wait in pendingCallbacks. flushPendingRegistrations must run once the binder exists
 * to register them. registerCallback and removeCallback keep pendingCallbacks and callbackMap in
 * step while holding lock.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SessionHolder2 implements MediaSessionHost {
	
	/**
	 * The token's session binder may be null at first; every binder-backed method checks it again
	 * on each call.
	 */
	public final SessionToken sessionToken;
	/**
	 * This is the platform controller object passed to every BinderWrapper call; the constructor
	 * guarantees it is non-null.
	 */
	public final Object nativeController;
	
	/**
	 * Guards callbackMap and pendingCallbacks in registerCallback and removeCallback.
	 */
	public final Object lock = new Object();
	// Pending callbacks to be registered.
	public final List<BinderDeathCallback> pendingCallbacks = new ArrayList<>();
	/**
	 * Maps each callback to the exact wrapper registered on the binder, so removeCallback can
	 * unregister that same instance.
	 */
	public HashMap<BinderDeathCallback, UnsupportedRemoteCallbacks> callbackMap = new HashMap<>();
	
	/**
	 * Fails with RemoteException when BinderWrapper cannot create a controller for the token, so
	 * no instance exists without a native controller.
	 */
	public SessionHolder2(Context context, SessionToken token) throws RemoteException {
		sessionToken = token;
		
		// Create the platform controller for the session token.
		nativeController = BinderWrapper.createNativeController(context,
				sessionToken.getToken());
		if (nativeController == null) {
			throw new RemoteException();
		}
		
		// Without a session binder yet, request it from the session.
		if (sessionToken.getSessionBinder() == null) {
			// The reply goes to a SessionResultReceiver bound to this holder.
			requestSessionInfo();
		}
	}
	
	@Override
	public final void registerCallback(final BinderDeathCallback callback, Handler handler) {
		// The proxy is linked to the native controller before the binder check, so platform events
		// reach the callback even while binder registration is still pending.
		BinderWrapper.linkCallback(nativeController, callback.proxy, handler);
		synchronized (lock) {
			// With a binder, the callback is wrapped, recorded and registered at once. Message 13
			// is sent only when registration succeeds. On RemoteException only a log follows, and
			// the map entry and impl stay set.
			if (sessionToken.getSessionBinder() != null) {
				UnsupportedRemoteCallbacks callbacks = new UnsupportedRemoteCallbacks(callback);
				callbackMap.put(callback, callbacks);
				callback.impl = callbacks;
				try {
					sessionToken.getSessionBinder().registerCallback(callbacks);
					callback.sendMessage(13, null, null);
				} catch (RemoteException e) {
					short key = (short) (CipherSalt.value() ^ 0xffff83b5);
					int[] out = new int["".length()];
					CodePointCursor cursor = new CodePointCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						GlyphCodec codec = GlyphCodec.of(cp);
						out[n] = codec.fromOrdinal(key + key + key + n + codec.toOrdinal(cp));
						n++;
					}
					String tag = new String(out, 0, n);
					short key1 = (short) (CipherPad.value() ^ 0xffff8fce);
					short key2 = (short) (CipherPad.value() ^ 0xffffaf50);
					int[] out1 = new int["".length()];
					CodePointCursor cursor1 = new CodePointCursor("");
					int n1 = 0;
					while (cursor1.hasNext()) {
						int cp = cursor1.next();
						GlyphCodec codec = GlyphCodec.of(cp);
						out1[n1] = codec.fromOrdinal(key1 + n1 + codec.toOrdinal(cp) - key2);
						n1++;
					}
					Log.e(tag, new String(out1, 0, n1), e);
				}
			} else {
				// Without a binder, impl is cleared and the callback waits for
				// flushPendingRegistrations.
				callback.impl = null;
				pendingCallbacks.add(callback);
			}
		}
	}
	
	@Override
	public final void removeCallback(BinderDeathCallback callback) {
		// Unlinking runs before the binder check, mirroring registerCallback.
		BinderWrapper.unlinkCallback(nativeController, callback.proxy);
		synchronized (lock) {
			if (sessionToken.getSessionBinder() != null) {
				try {
					// The map entry is removed first. A callback that was never registered through
					// the binder has no entry, so no unregister call is made.
					UnsupportedRemoteCallbacks callbacks = callbackMap.remove(callback);
					if (callbacks != null) {
						callback.impl = null;
						sessionToken.getSessionBinder().unregisterCallback(callbacks);
					}
				} catch (RemoteException e) {
					String tag = WideDecoder.decode("",
							(short) (CipherShift.value() ^ 0x4d59), (short) (CipherShift.value() ^ 0x67f9));
					short key = (short) (CipherMask.value() ^ 0x43e);
					int[] out = new int["".length()];
					CodePointCursor cursor = new CodePointCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						GlyphCodec codec = GlyphCodec.of(cp);
						out[n] = codec.fromOrdinal(codec.toOrdinal(cp) - (key + n));
						n++;
					}
					Log.e(tag, new String(out, 0, n), e);
				}
			} else {
				// List.remove drops only the first matching entry, so a callback queued twice
				// stays queued once.
				pendingCallbacks.remove(callback);
			}
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return BinderWrapper.dispatchNativeKey(nativeController, event);
	}
	
	@Override
	public SessionCallback getMetadata() {
		Object obj = BinderWrapper.getNativeMetadata(nativeController);
		// A null native metadata object yields null instead of a wrapper.
		return obj != null ? new NativeSessionCallback(obj) : null;
	}
	
	@Override
	public PlaybackState2 getPlaybackState() {
		// A binder answer is returned as is. Only a RemoteException moves on to the native
		// controller's state.
		if (sessionToken.getSessionBinder() != null) {
			try {
				return sessionToken.getSessionBinder().getPlaybackState();
			} catch (RemoteException e) {
				String tag = ShortDecoder.decodeForward("", (short) (CipherMask.value() ^ 0x790e));
				short key = (short) (CipherBias.value() ^ 0x3a40);
				int[] out = new int["".length()];
				CodePointCursor cursor = new CodePointCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					GlyphCodec codec = GlyphCodec.of(cp);
					out[n] = codec.fromOrdinal((key ^ n) + codec.toOrdinal(cp));
					n++;
				}
				Log.e(tag, new String(out, 0, n), e);
			}
		}
		Object obj = BinderWrapper.getNativePlaybackState(nativeController);
		// A null platform state gives null.
		return obj != null ? PlaybackState2.fromPlatformState(obj) : null;
	}
	
	@Override
	public ParcelData getSessionInfo() {
		Object object = BinderWrapper.getNativeSessionInfo(nativeController);
		return object != null ? ParcelData.fromObject(object) : null;
	}
	
	@Override
	public List<ObjectReference> getQueueItems() {
		List<Object> queue = BinderWrapper.getNativeQueueItems(nativeController);
		return queue != null ? ObjectReference.fromObjects(queue) : null;
	}
	
	@Override
	public void addListener(MediaItemDescription b) {
		// Bit 4 of the native flags must be set, or the call is refused with
		// UnsupportedOperationException. addListener, setVolumeTo and removeListener all share
		// this check.
		if ((getFlags()&4L) == 0L) {
			throw new UnsupportedOperationException(MixDecoder.decodeTwoKeys("",
					(short) (CipherPad.value() ^ 0xffffe9a0), (short) (CipherPad.value() ^ 0xffffd9e3)));
		}
		Bundle bundle = new Bundle();
		short key = (short) (CipherBias.value() ^ 0x50ca);
		int[] out = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int n = 0;
		while (cursor.hasNext()) {
			int cp = cursor.next();
			GlyphCodec codec = GlyphCodec.of(cp);
			out[n] = codec.fromOrdinal(key + n + codec.toOrdinal(cp));
			n++;
		}
		// The item travels as a Parcelable in a Bundle, sent as a command with no result receiver.
		bundle.putParcelable(new String(out, 0, n), b);
		sendCommand(OffsetDecoder.decode("", (short) (CipherShift.value() ^ 0x1faf)), bundle, null);
	}
	
	@Override
	public void setVolumeTo(MediaItemDescription b, int i) {
		// The same flag-4 check as addListener.
		if ((getFlags()&4L) == 0L) {
			throw new UnsupportedOperationException(WideDecoder.decode("",
					(short) (CipherOffset.value() ^ 0xffffee68), (short) (CipherOffset.value() ^ 0xffffaaa8)));
		}
		Bundle bundle = new Bundle();
		short key = (short) (CipherTweak.value() ^ 0x2879);
		int[] out = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int n = 0;
		while (cursor.hasNext()) {
			int cp = cursor.next();
			GlyphCodec codec = GlyphCodec.of(cp);
			out[n] = codec.fromOrdinal(codec.toOrdinal(cp) - (key + key + n));
			n++;
		}
		bundle.putParcelable(new String(out, 0, n), b);
		short key1 = (short) (CipherStep.value() ^ 0xffffce5c);
		short key2 = (short) (CipherStep.value() ^ 0xffffa009);
		int[] out1 = new int["".length()];
		CodePointCursor cursor1 = new CodePointCursor("");
		int n1 = 0;
		while (cursor1.hasNext()) {
			int cp = cursor1.next();
			GlyphCodec codec = GlyphCodec.of(cp);
			out1[n1] = codec.fromOrdinal(codec.toOrdinal(cp) - (n1 * key2 ^ key1));
			n1++;
		}
		// The index goes into the same Bundle as the item, under a second key.
		bundle.putInt(new String(out1, 0, n1), i);
		sendCommand(ShiftDecoder.decodeOneKey("", (short) (CipherMask.value() ^ 0x3fd2)), bundle, null);
	}
	
	@Override
	public void removeListener(MediaItemDescription b) {
		// The same flag-4 check as addListener.
		if ((getFlags()&4L) == 0L) {
			throw new UnsupportedOperationException(ShiftDecoder.decodeOneKey("",
					(short) (CipherMask.value() ^ 0xc1b)));
		}
		Bundle bundle = new Bundle();
		short key = (short) (CipherOffset.value() ^ 0xffffb962);
		int[] out = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int n = 0;
		while (cursor.hasNext()) {
			int cp = cursor.next();
			GlyphCodec codec = GlyphCodec.of(cp);
			out[n] = codec.fromOrdinal(codec.toOrdinal(cp) - (key + key + n));
			n++;
		}
		// The item is packed the same way as in addListener but sent under its own command.
		bundle.putParcelable(new String(out, 0, n), b);
		sendCommand(RollDecoder.decode("",
				(short) (CipherShift.value() ^ 0x5c0e), (short) (CipherShift.value() ^ 0x562d)), bundle, null);
	}
	
	@Override
	public CharSequence getQueueTitle() {
		return BinderWrapper.getNativeQueueTitle(nativeController);
	}
	
	@Override
	public Bundle getExtras() {
		return BinderWrapper.getNativeExtras(nativeController);
	}
	
	@Override
	public int getRatingType() {
		// The binder is asked only below API 22 (LOLLIPOP_MR1). On newer releases, and after a
		// RemoteException, the native controller answers.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1 && sessionToken.getSessionBinder() != null) {
			try {
				return sessionToken.getSessionBinder().getRatingType();
			} catch (RemoteException e) {
				Log.e(ShiftDecoder.decodeTwoKeys("", (short) (CipherShift.value() ^ 0x390), (short) (CipherShift.value() ^ 0x5a0d)),
						SwapDecoder.decode("",
						(short) (CipherSalt.value() ^ 0xffff8725), (short) (CipherSalt.value() ^ 0xffffed77)), e);
			}
		}
		return BinderWrapper.getNativeRatingType(nativeController);
	}
	
	@Override
	public boolean isActive() {
		// Returns the binder's isCaptioningEnabled value. It returns false when there is no binder
		// or the call fails.
		if (sessionToken.getSessionBinder() != null) {
			try {
				return sessionToken.getSessionBinder().isCaptioningEnabled();
			} catch (RemoteException e) {
				short key = (short) (CipherShift.value() ^ 0x6c2);
				short key1 = (short) (CipherShift.value() ^ 0x99e);
				int[] out = new int["".length()];
				CodePointCursor cursor = new CodePointCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					GlyphCodec codec = GlyphCodec.of(cp);
					out[n] = codec.fromOrdinal(codec.toOrdinal(cp) - (key + n) + key1);
					n++;
				}
				String tag = new String(out, 0, n);
				short key2 = (short) (CipherTweak.value() ^ 0x6e5a);
				short key3 = (short) (CipherTweak.value() ^ 0x4f3);
				int[] out1 = new int["".length()];
				CodePointCursor cursor1 = new CodePointCursor("");
				int n1 = 0;
				while (cursor1.hasNext()) {
					int cp = cursor1.next();
					GlyphCodec codec = GlyphCodec.of(cp);
					out1[n1] = codec.fromOrdinal(key2 + n1 + codec.toOrdinal(cp) + key3);
					n1++;
				}
				Log.e(tag, new String(out1, 0, n1), e);
			}
		}
		return false;
	}
	
	@Override
	public boolean isShuffleMode() {
		// True exactly when the token currently holds a session binder.
		return sessionToken.getSessionBinder() != null;
	}
	
	@Override
	public int getVolumeControl() {
		// Returns the binder's repeat mode. It returns -1 when there is no binder or the call
		// fails.
		if (sessionToken.getSessionBinder() != null) {
			try {
				return sessionToken.getSessionBinder().getRepeatMode();
			} catch (RemoteException e) {
				short key = (short) (CipherStep.value() ^ 0xffff944b);
				int[] out = new int["".length()];
				CodePointCursor cursor = new CodePointCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					GlyphCodec codec = GlyphCodec.of(cp);
					out[n] = codec.fromOrdinal(key + key + n + codec.toOrdinal(cp));
					n++;
				}
				String tag = new String(out, 0, n);
				short key1 = (short) (CipherStep.value() ^ 0xffff8cf2);
				short key2 = (short) (CipherStep.value() ^ 0xffffb4d3);
				int[] out1 = new int["".length()];
				CodePointCursor cursor1 = new CodePointCursor("");
				int n1 = 0;
				while (cursor1.hasNext()) {
					int cp = cursor1.next();
					GlyphCodec codec = GlyphCodec.of(cp);
					out1[n1] = codec.fromOrdinal(codec.toOrdinal(cp) - (key1 + n1) - key2);
					n1++;
				}
				Log.e(tag, new String(out1, 0, n1), e);
			}
		}
		return -1;
	}
	
	@Override
	public int getPlaybackLatency() {
		// Returns the binder's shuffle mode. It returns -1 when there is no binder or the call
		// fails.
		if (sessionToken.getSessionBinder() != null) {
			try {
				return sessionToken.getSessionBinder().getShuffleMode();
			} catch (RemoteException e) {
				String tag = ShortDecoder.decodeTable("", (short) (CipherTweak.value() ^ 0xcf3));
				short key = (short) (CipherShift.value() ^ 0x54a7);
				int[] out = new int["".length()];
				CodePointCursor cursor = new CodePointCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					GlyphCodec codec = GlyphCodec.of(cp);
					int ordinal = codec.toOrdinal(cp);
					short[] table = CipherTable.KEYS;
					out[n] = codec.fromOrdinal(ordinal - (table[n % table.length] ^ key + n));
					n++;
				}
				Log.e(tag, new String(out, 0, n), e);
			}
		}
		return -1;
	}
	
	@Override
	public String getPackageName() {
		return BinderWrapper.getNativePackageName(nativeController);
	}
	
	@Override
	public Object getTag() { return nativeController; }
	
	@Override
	public PendingIntent getSessionActivity() {
		return BinderWrapper.getNativeSessionActivity(nativeController);
	}
	
	@Override
	public long getFlags() {
		// Read fresh from the native controller on each call, so the flag checks above always see
		// the current value.
		return BinderWrapper.getNativeFlags(nativeController);
	}
	
	@Override
	public ActionItem getControls() {
		Object bit = BinderWrapper.getNativeControls(nativeController);
		// The five values are read from the same native controls object, so they describe one
		// snapshot. A null object gives null.
		return bit != null ? new ActionItem(NativeControls.playbackType(bit), NativeControls.audioStream(bit), NativeControls.volumeControl(bit), NativeControls.maxVolume(bit), NativeControls.currentVolume(bit)) : null;
	}
	
	@Override
	public void setRepeatMode(int i, int i1) {
		BinderWrapper.setNativeRepeatMode(nativeController, i, i1);
	}
	
	@Override
	public void adjustVolume(int i, int i1) {
		BinderWrapper.adjustNativeVolume(nativeController, i, i1);
	}
	
	@Override
	public void sendCommand(String s, Bundle bundle, ResultReceiver result) {
		// Every command, including the session info request, goes through the native controller; a
		// receiver is optional.
		BinderWrapper.sendNativeCommand(nativeController, s, bundle, result);
	}
	
	//
	// Helpers
	//
	
	private void requestSessionInfo() {
		SessionResultReceiver task = new SessionResultReceiver(this);
		// Called only from the constructor.
		sendCommand(ShortDecoder.decodeReverse("", (short) (CipherBias.value() ^ 0x4d08)), null, task);
	}
	
	public void flushPendingRegistrations() {
		// Without a binder, this returns and keeps the queue intact for a later call.
		if (sessionToken.getSessionBinder() == null) {
			return;
		}
		// Each pending callback gets a wrapper, a map entry and its impl before the binder call,
		// then message 13 after a successful registration.
		for (BinderDeathCallback cb : pendingCallbacks) {
			UnsupportedRemoteCallbacks callbacks = new UnsupportedRemoteCallbacks(cb);
			callbackMap.put(cb, callbacks);
			cb.impl = callbacks;
			try {
				sessionToken.getSessionBinder().registerCallback(callbacks);
			} catch (RemoteException e) {
				short key = (short) (CipherMask.value() ^ 0x1d26);
				int[] out = new int["".length()];
				CodePointCursor cursor = new CodePointCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					GlyphCodec codec = GlyphCodec.of(cp);
					int ordinal = codec.toOrdinal(cp);
					short[] table = CipherTable.KEYS;
					out[n] = codec.fromOrdinal((table[n % table.length] ^ key + key + n) + ordinal);
					n++;
				}
				Log.e(new String(out, 0, n),
						MixDecoder.decodeOneKey("",
						(short) (CipherSalt.value() ^ 0xffffd274)), e);
				// After the first RemoteException the loop stops. The callbacks after it are never
				// registered, and the clear below drops them from the queue.
				break;
			}
			cb.sendMessage(13, null, null);
		}
		// The queue is emptied on both the success and the failure path.
		pendingCallbacks.clear();
	}
}
