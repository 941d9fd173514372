package app.core;

import java.lang.reflect.Type;

public class ObjectTypeAdapter implements TypeSerializer<IdentifierValue>, Serializer3<IdentifierValue> {

    @Override
    public IdentifierValue deserialize(iot json, Type typeOfT, vts context) throws sHs {
        return IdentifierValue.fromString(json.vwe());
    }

    @Override
    public iot serialize(IdentifierValue src, Type typeOfSrc, AdapterFactory2 context) {
        return new PrimitiveValue(src.toString());
    }
}
