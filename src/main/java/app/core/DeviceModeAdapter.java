package app.core;

import java.lang.reflect.Type;

/** Writes a {@link DeviceMode} to the cloud's JSON as its power in dBm and reads it back. */
public class DeviceModeAdapter implements TypeSerializer<DeviceMode>, Serializer3<DeviceMode> {
    @Override
    public JsonElement serialize(DeviceMode src, Type typeOfSrc, AdapterFactory2 context) {
        return new PrimitiveValue(src.powerInDbm);
    }

    @Override
    public DeviceMode deserialize(JsonElement json, Type typeOfT, JsonDeserializer context) throws JsonParseException {
        return DeviceMode.fromDbm((byte) json.getAsInt());
    }
}
