/*
 * Bridges listener callbacks to one BLE connection: cancelling hands the stored result listener to
 * the cancel helper, while a result disconnects the connection and fails it.
 */
package app.core;

public class ConnectionHandler2 implements StateListener2 {
	public final BleConnection connection;
	public final DiscoveryResult listener;

	public ConnectionHandler2(BleConnection connection, DiscoveryResult listener) {
		this.connection = connection;
        this.listener = listener;
	}

	@Override
	public void onCancel() {
		BleConnection.cancelResult(connection, listener);
	}

	@Override
	public void onResult(GeneralException error) {
		BleConnection.applyState(connection, ConnectionState.DISCONNECTED);
		BleConnection.failWith(connection, new ProcessingException2(error));
		// Runs last, after the disconnected state and the wrapped failure are both applied.
		connection.runDeferred();
	}
}
