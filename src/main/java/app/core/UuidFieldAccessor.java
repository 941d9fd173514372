/*
 * Codec slot that reads and writes the uuid field of a ConfigPayload directly, with no conversion.
 */
package app.core;

import java.util.UUID;

public final class UuidFieldAccessor implements CodecSlot<UUID, ConfigPayload> {
    @Override
    public UUID getValue(ConfigPayload holder) {
        return holder.uuid;
    }

    @Override
    public void setValue(ConfigPayload holder, UUID value) {
        holder.uuid = value;
    }
}
