/*
 * Relays connection events from a GattSession to a ResultCallback8. On connect, it prepares the
 * session's update from its connection's data field. Incoming messages go to the listener's
 * onStart, and state changes are ignored. On disconnect, the session's flags choose one of three
 * outcomes: an onEvent with the update details, onComplete, or an error passed to onStart.
 */
package app.core;

public class DeviceCallback implements DeviceConnectionCallback {

	public final GattSession connection;
	public final ResultCallback8 listener;

	public DeviceCallback(GattSession connection, ResultCallback8 listener) {
		this.connection = connection;
		this.listener = listener;
	}

	@Override
	public void onConnected(OpenEvent event) {
		GattSession.prepareUpdateFor(connection, ReflectionUtils2.getDataField(GattSession.getConnection(connection)));
	}

	@Override
	public void onStateChanged(OpenEvent event) {
	}

	@Override
	public void onMessage(Event event) {
		listener.onStart(event);
	}

	@Override
	public void onDisconnected() {
		// Needs-update is checked before up-to-date, so a session reporting both takes the onEvent
		// branch.
		if (GattSession.isNeedsUpdate(connection)) {
			// The firmware version comes through getFirmwareInfo, so that info must be non-null
			// whenever an update is needed.
			listener.onEvent(GattSession.getTargetDevice(connection), GattSession.isForceUpdate(connection), GattSession.getFirmwareInfo(connection).getVersion(),
					GattSession.getCharacteristicValues(connection));
		} else if (GattSession.isUpToDate(connection))
			listener.onComplete();
		else {
			// When neither flag is set, the disconnect counts as a failure: a message is built
			// here and sent to onStart wrapped in a DownloadException.
			short key = (short) (SeedState.getSeed() ^ 0xfffff087);
			short seed = (short) (SeedState.getSeed() ^ 0xffffdde2);
			int[] codePoints = new int["".length()];
			CodePointIterator iter = new CodePointIterator("");
			int i = 0;
			while (iter.hasNext()) {
				int codePoint = iter.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codePoints[i] = codec.fromOffset(key + i + codec.toOffset(codePoint) - seed);
				i++;
			}
			String message = new String(codePoints, 0, i);
			listener.onStart(new DownloadException(message));
		}
	}
}
