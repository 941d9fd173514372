package app.core;

import java.util.EnumMap;
import java.util.Map;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

/** Guava's immutable maps: the size, then each key and value with its class. */
public class ImmutableMapSerializer extends BaseTypeAdapter<ImmutableMap<Object, ? extends Object>> {
    public static final boolean DOES_NOT_ACCEPT_NULL = true;
    public static final boolean IMMUTABLE = true;

    public ImmutableMapSerializer() {
        super(DOES_NOT_ACCEPT_NULL, IMMUTABLE);
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 writer, ImmutableMap<Object, ? extends Object> immutableMap) {
        writer.writeSize(immutableMap.size(), true);
        for (Map.Entry<Object, ? extends Object> entry : immutableMap.entrySet()) {
            context.writeValue(writer, entry.getKey());
            context.writeValue(writer, entry.getValue());
        }
    }

    @Override
    public ImmutableMap<Object, Object> read(AdapterContext context, JsonReader2 reader,
            Class<ImmutableMap<Object, ? extends Object>> type) {
        int size = reader.readLength(true);
        ImmutableMap.Builder<Object, Object> builder = ImmutableMap.builder();
        for (int i = 0; i < size; i++) {
            Object key = context.readValue(reader);
            Object value = context.readValue(reader);
            builder.put(key, value);
        }
        return builder.build();
    }

    private enum DummyEnum {
        VALUE1,
        VALUE2
    }

    /** Registers this adapter for {@link ImmutableMap} and the implementation classes that Guava uses. */
    public static void registerSerializers(AdapterContext context) {
        ImmutableMapSerializer serializer = new ImmutableMapSerializer();
        context.registerSerializer(ImmutableMap.class, serializer);
        context.registerSerializer(ImmutableMap.of().getClass(), serializer);
        Object o1 = new Object();
        Object o2 = new Object();
        context.registerSerializer(ImmutableMap.of(o1, o1).getClass(), serializer);
        context.registerSerializer(ImmutableMap.of(o1, o1, o2, o2).getClass(), serializer);
        Map<DummyEnum, Object> enumMap = new EnumMap<DummyEnum, Object>(DummyEnum.class);
        for (DummyEnum e : DummyEnum.values()) {
            enumMap.put(e, o1);
        }
        context.registerSerializer(Maps.immutableEnumMap(enumMap).getClass(), serializer);
    }
}
