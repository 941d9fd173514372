/*
 * Writes an ImmutableSet as its size followed by each element through the context, and reads it
 * back by collecting exactly that many elements into a builder. registerSerializers binds one
 * shared instance to the ImmutableSet type and to the runtime classes of an empty set, a
 * one-element set, a multi-element set and an enum set, so each of those concrete classes maps to
 * this serializer.
 */
package app.core;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

/**
 * Serializer for {@link ImmutableSet}, registered also for the concrete classes returned by
 * {@link ImmutableSet#of} and {@link Sets#immutableEnumSet(Enum, Enum[])}.
 */
public class ImmutableSetSerializer extends BaseTypeAdapter<ImmutableSet<Object>> {

    public static final boolean FLAG_ON = true;
    public static final boolean FLAG_OFF = false;

    public ImmutableSetSerializer() {
        super(FLAG_OFF, FLAG_ON);
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 jsonWriter, ImmutableSet<Object> set) {
        // The size comes first so that read knows how many elements to consume.
        jsonWriter.writeCollectionSize(set.size(), FLAG_ON);
        for (Object obj : set) {
            context.writeElement(jsonWriter, obj);
        }
    }

    @Override
    public ImmutableSet<Object> read(AdapterContext context, JsonReader2 jsonReader, Class<ImmutableSet<Object>> clazz) {
        int size = jsonReader.readCollectionSize(FLAG_ON);
        ImmutableSet.Builder<Object> builder = ImmutableSet.builder();
        for (int i = 0; i < size; i++) {
            // The builder keeps insertion order; any equal elements read back would collapse into
            // one.
            builder.add(context.readElement(jsonReader));
        }
        return builder.build();
    }

    public static void registerSerializers(AdapterContext context) {
        ImmutableSetSerializer serializer = new ImmutableSetSerializer();
        context.addSerializer(ImmutableSet.class, serializer);
        // These sample sets are built only so that getClass gives each concrete implementation
        // class.
        context.addSerializer(ImmutableSet.of().getClass(), serializer);
        context.addSerializer(ImmutableSet.of(1).getClass(), serializer);
        context.addSerializer(ImmutableSet.of(1, 2, 3).getClass(), serializer);
        context.addSerializer(Sets.immutableEnumSet(SampleEnum.A, SampleEnum.B, SampleEnum.C).getClass(), serializer);
    }
}
