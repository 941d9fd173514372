/*
 * Read-only view of a key entry, extending Base, with a message, parameter bytes, an id and a
 * legacy flag.
 */
package app.core;

public abstract interface KeyInfo extends Base
{
	public abstract boolean isLegacy();
	public abstract ProtoMessage6 getKey();
	public abstract ByteString getParameters();
	public abstract int getId();
}
