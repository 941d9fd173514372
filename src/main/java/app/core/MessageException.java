/*
 * Exception that carries only a message, passed straight to CodecException2.
 */
package app.core;

public final class MessageException extends CodecException2 {
	public MessageException(final String message) {
		super(message);
	}
}
