/*
 * Casts the message to GeneratedMessage2 and returns the result of invoking GET_PARSER with null
 * arguments.
 */
package app.core;

public final class ParserTransform implements Transformer3
{
	@Override
	public final Object transform( Object message )
	{
		return ((GeneratedMessage2)message).invoke( GeneratedMessage2.GET_PARSER, null, null );
	}
}
