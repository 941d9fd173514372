/*
 * Reads and writes the uuid field of an EddystoneConfig directly, as a CodecSlot for UUID values;
 * null is stored and returned as is.
 */
package app.core;

import java.util.UUID;

public final class UuidAccessor implements CodecSlot<UUID, EddystoneConfig>
{
	@Override
	public UUID getValue(EddystoneConfig target)
	{
		return target.uuid;
	}

	@Override
	public void setValue(EddystoneConfig target, UUID uuid)
	{
		target.uuid = uuid;
	}
}
