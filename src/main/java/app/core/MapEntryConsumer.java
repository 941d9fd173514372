/*
 * Callback for one settings entry of a SessionController. On success it finds the field accessor
 * registered for the entry's key and writes the value into the settings of the controller's
 * request bundle. It then asks the controller to load the bundle with its current load state. On
 * error it logs the key and the entry's value.
 */
package app.core;

import java.util.Map;

public class MapEntryConsumer implements Callback6<Object>
{
	public final Map.Entry entry;
	public final SessionController controller;

	public MapEntryConsumer( SessionController controller, Map.Entry entry )
	{
		this.controller = controller;
		this.entry = entry;
	}

	@Override
	public void onSuccess( Object value )
	{
		FieldAccessor3 accessor;
		// A key without a registered handler skips the write, but control still reaches
		// ensureLoadedWith below.
		if ( ( accessor = this.controller.handlers.get( this.entry.getKey() ) ) != null )
		{
			accessor.set( SessionController.getRequestBundle( this.controller ).settings, value );
		}

		SessionController.ensureLoadedWith( this.controller, SessionController.getRequestBundle( this.controller ), SessionController.getLoadState( this.controller ) );
	}

	@Override
	public void onError( GeneralException error )
	{
		StringBuilder message = new StringBuilder().append( CryptoUtil2.decodeOffsetString( "", ( short ) ( KeySource.key() ^ 0xffffc163 ), ( short ) ( KeySource.key() ^ 0xffffa725 ) ) ).append( this.entry.getKey() );
		short key = ( short ) ( SeedState.getSeed() ^ 0xfffffc7c );
		int[] codes = new int[ "".length() ];
		CodePointReader reader = new CodePointReader( "" );
		int count = 0;
		while ( reader.hasNext() )
		{
			int codePoint = reader.next();
			CharMapper mapper = CharMapper.forCodePoint( codePoint );
			codes[ count ] = mapper.fromIndex( mapper.toIndex( codePoint ) - ( key + key + count ) );
			count++;
		}
		// The log line is decoded text, the key, more decoded text, and then the entry's original
		// value.
		Logger3.error( message.append( new String( codes, 0, count ) ).append( this.entry.getValue() ).toString() );
	}
}
