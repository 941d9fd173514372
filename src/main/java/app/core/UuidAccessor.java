package app.core;

import java.util.UUID;

public final class UuidAccessor implements ValueAccessor<UUID, UuidRecord>
{
	@Override
	public UUID getUuid(UuidRecord target)
	{
		return target.uuid;
	}

	@Override
	public void setUuid(UuidRecord target, UUID uuid)
	{
		target.uuid = uuid;
	}
}
