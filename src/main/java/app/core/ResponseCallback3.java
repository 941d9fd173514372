/*
 * Adapts a discovery response into a Boolean result for Callback6. It reads the showHints setting
 * through the codec registered for that key and reports the value through onSuccess. An HTTP error
 * is wrapped in a GeneralException and reported through onError.
 */
package app.core;

public class ResponseCallback3 implements ResultCallback9<DiscoveryResult>
{
    public final Callback6	callback;

    public final BooleanCallHandler source;

    public ResponseCallback3(final BooleanCallHandler source, final Callback6 callback)
    {
        this.source	= source;
        this.callback	= callback;
    }

    @Override
    public void onResponse( DiscoveryResult result )
    {
        FieldAccessor3 	codec			= null;
        Boolean			showHint		= null;

        codec = FieldRegistry.codecs.get( SettingKey.showHints );
        try
        {
            // Any Exception here, from reading the value or from casting it to Boolean, is caught
            // below.
            showHint = (Boolean)codec.read( result.settings );
            callback.onSuccess( showHint );
        }
        catch ( Exception e )
        {
            // A read failure is still reported as success, with null instead of a value, so
            // callers must handle null.
            callback.onSuccess( null );
        }
    }

    @Override
    public void onError( HttpErrorException exception )
    {
        // The HTTP error is passed as the wrapped exception's argument, so the callback sees only
        // GeneralException.
        GeneralException ex = new GeneralException( exception );
        callback.onError( ex );
    }
}
