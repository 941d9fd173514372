/*
 * Connection callback that drives a BleChunkWriter. On connect it passes the writer a data field
 * read from the writer's own connector. On failure it finishes the writer with a decoded message.
 * On disconnect it tells the DisconnectListener whether the writer was paused. onConnecting does
 * nothing.
 */
package app.core;

public class ConnectionListener implements DeviceConnectionCallback
{
	public final DisconnectListener disconnectListener;
	public final BleChunkWriter writer;

	public ConnectionListener(
			BleChunkWriter writer,
			DisconnectListener disconnectListener
	        )
	{
		this.writer = writer;
		this.disconnectListener = disconnectListener;
	}

	@Override
	public void onConnected( OpenEvent event )
	{
		BleChunkWriter.connect( this.writer, ReflectionUtils2.getDataField( BleChunkWriter.getConnector( this.writer ) ) );
	}

	@Override
	public void onConnectionFailed( Event event )
	{
		BleChunkWriter.finish( this.writer, TextTools.decodeMixed( "", ( short ) ( SeedState.getSeed() ^ 0xffff9551 ), ( short ) ( SeedState.getSeed() ^ 0xffff9baf ) ) );
	}

	@Override
	public void onDisconnected()
	{
		Logger3.debug( ReflectionUtil.decodeString( "", ( short ) ( KeySource.key() ^ 0xffffcc81 ) ) );
		// The paused state is read when the disconnect happens, and it chooses between the paused
		// handler and the active handler.
		if ( BleChunkWriter.isPaused( this.writer ) )
		{
			this.disconnectListener.onPausedDisconnect();
		}
		else
		{
			this.disconnectListener.onActiveDisconnect();
		}
	}

	@Override
	public void onConnecting( OpenEvent event )
	{
	}
}
