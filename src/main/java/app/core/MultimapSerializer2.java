package app.core;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMultimap;

import java.util.Map;

public class MultimapSerializer2 extends BaseTypeAdapter<ImmutableMultimap<Object, Object>> {
    public static final boolean cacheable = true;
    public static final boolean nullSafe = true;

    public MultimapSerializer2() {
        super(nullSafe, cacheable);
    }

    @Override
    public void write(AdapterContext ctx, JsonWriter2 writer, ImmutableMultimap<Object, Object> value) {
        ctx.writeObject(writer, ImmutableMap.copyOf(value.asMap()));
    }

    @Override
    public ImmutableMultimap<Object, Object> read(AdapterContext ctx, JsonReader2 reader, Class<ImmutableMultimap<Object, Object>> type) {
        Map<Object, ImmutableList> map = (Map) ctx.readObject(reader, ImmutableMap.class);
        ImmutableMultimap.Builder builder = ImmutableMultimap.builder();
        for (Map.Entry<Object, ImmutableList> entry : map.entrySet()) {
            builder.putAll(entry.getKey(), (Iterable) entry.getValue());
        }
        return builder.build();
    }

    public static void registerSerializers(AdapterContext typeAdapterRegistry) {
        if (!(typeAdapterRegistry.getSerializer(ImmutableList.class) instanceof ImmutableListSerializer)) {
            ImmutableListSerializer.registerSerializers(typeAdapterRegistry);
        }
        if (!(typeAdapterRegistry.getSerializer(ImmutableMap.class) instanceof ImmutableMapSerializer)) {
            ImmutableMapSerializer.registerSerializers(typeAdapterRegistry);
        }
        MultimapSerializer2 serializer = new MultimapSerializer2();
        typeAdapterRegistry.registerSerializer(ImmutableMultimap.class, serializer);
        typeAdapterRegistry.registerSerializer(ImmutableMultimap.of().getClass(), serializer);
        Object a = new Object();
        typeAdapterRegistry.registerSerializer(ImmutableMultimap.of(a, a).getClass(), serializer);
    }
}
