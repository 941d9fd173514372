/*
 * Keeps a BleConnection suspended while the holder is active. The constructor suspends it and
 * creates a Handler, which binds to the constructing thread's Looper, so that thread must have
 * one. replaceSubscription keeps at most one registered listener, each a ConnectionHolder wrapper.
 * dispose removes that listener, resumes the connection and clears source.
 */
package app.core;

import android.os.Handler;

public class SubscriptionHolder {

	public Handler handler;
	public BleConnection source;

	public ConnectionListener7 subscription;

	public static BleConnection sourceOf(SubscriptionHolder holder) {
		return holder.source;
	}

	public static Handler handlerOf(SubscriptionHolder holder) {
		return holder.handler;
	}

	public SubscriptionHolder(BleConnection suspend) {
		this.source = suspend;
		this.handler = new Handler();
		suspend.suspend();
	}


	public BleConnection getSource() {
		return source;
	}

	public ConnectionListener7 replaceSubscription(ConnectionListener7 wrapSubscriber) {
		if(subscription != null)
			source.removeListener(subscription);
		source.addListener(subscription = wrapSubscriber(wrapSubscriber));
		return subscription;
	}

	private ConnectionListener7 wrapSubscriber(ConnectionListener7 wrapSubscriber) {
		return new ConnectionHolder(this, wrapSubscriber);
	}

	public <T> Callback6 createObserver(Callback6<T> consumer) {
		return new Dispatcher3(this, consumer);
	}

	/**
	 * After dispose, isActive returns false, and any later call that uses source throws
	 * NullPointerException.
	 */
	public void dispose() {
		if(subscription != null)
			source.removeListener(subscription);
		source.resume();
		source = null;
	}


	public boolean isActive() {
		return source != null;
	}

}
