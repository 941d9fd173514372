/*
 * Binds one reflected Field to a JSON type adapter for reflective serialization. The constructor
 * resolves the adapter through ReflectiveAdapterFactory.bindField. writeField reads the field and
 * writes it through a RuntimeTypeAdapter built with the declared type. readField reads a value
 * with the bound adapter and stores it in the target object.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Field;

public class BoundField extends FieldBinding {
    public final boolean serializeNull;
    public final JsonTypeAdapter<?> typeAdapter;
    public final ReflectiveAdapterFactory context;
    public final Field field;
    public final JsonCodec type;
    public final TypeToken typeToken;

    public BoundField(ReflectiveAdapterFactory factory, String name, boolean serialized, boolean deserialized, JsonCodec gson, Field field, TypeToken typeToken, boolean primitive) {
        super(name, serialized, deserialized);
        this.context = factory;
        this.type = gson;
        this.field = field;
        this.typeToken = typeToken;
        // Holds the primitive flag; readField uses it to decide whether a null may be stored.
        this.serializeNull = primitive;
        this.typeAdapter = ReflectiveAdapterFactory.bindField(this.context, gson, field, typeToken);
    }

    @Override
    public void writeField(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
        Object fieldValue = this.field.get(value);
        new RuntimeTypeAdapter<Object>(this.type, this.typeAdapter, this.typeToken.getType()).writeValue(writer, fieldValue);
    }

    @Override
    public void readField(JsonReader3 reader, Object value) throws IOException, IllegalAccessException {
        Object fieldValue = this.typeAdapter.readValue(reader);
        // A null read for a primitive field is skipped, because Field.set with null on a primitive
        // throws IllegalArgumentException; the field keeps its current value.
        if (fieldValue != null || !this.serializeNull) {
            this.field.set(value, fieldValue);
        }
    }

    @Override
    public boolean isSet(Object value) throws IOException, IllegalAccessException {
        // With the inherited serializeNulls off this returns false; otherwise true unless the
        // field holds the owning object itself.
        if (!super.serializeNulls) {
            return false;
        }
        Object fieldValue = this.field.get(value);
        return fieldValue != value;
    }
}
