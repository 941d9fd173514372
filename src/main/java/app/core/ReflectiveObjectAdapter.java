/*
 * Converts JSON objects to instances and back through a map from JSON names to field bindings.
 * Reading constructs an empty instance and fills each bound field by its name. Writing emits the
 * fields whose bindings report them as set.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

public final class ReflectiveObjectAdapter<T> extends JsonTypeAdapter<T> {
    public final ObjectConstructor<T> constructor;
    public final Map<String, FieldBinding> boundFields;

    public ReflectiveObjectAdapter(final ObjectConstructor objectConstructor, final Map map, final BoundField boundField) {
        this(objectConstructor, map);
    }

    public ReflectiveObjectAdapter(final ObjectConstructor<T> constructor, final Map<String, FieldBinding> boundFields) {
        this.constructor = constructor;
        this.boundFields = boundFields;
    }

    @Override
    public T readValue(final JsonReader3 jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken2.NULL) {
            jsonReader.nextNull();
            return null;
        }
        final T instance = this.constructor.construct();
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                final String nextName = jsonReader.nextName();
                final FieldBinding fieldBinding = this.boundFields.get(nextName);
                // A property is read only when a binding exists and its deserializeNulls flag is
                // true. Every other value is skipped, so unknown names do not cause a failure.
                if (fieldBinding != null && fieldBinding.deserializeNulls) {
                    fieldBinding.readField(jsonReader, instance);
                    continue;
                }
                jsonReader.skipValue();
            }
        }
        catch (IllegalStateException e) {
            // A reader IllegalStateException is wrapped in a JsonWrapException. A reflective
            // IllegalAccessException becomes an AssertionError.
            throw new JsonWrapException(e);
        }
        catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        jsonReader.endObject();
        return instance;
    }

    @Override
    public void writeValue(final JsonWriter jsonWriter, final T t) throws IOException {
        if (t == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        try {
            // The map's iteration order decides the order of the output fields.
            for (final FieldBinding fieldBinding : this.boundFields.values()) {
                // A binding that reports its field as unset is left out entirely, name included.
                if (fieldBinding.isSet(t)) {
                    jsonWriter.name(fieldBinding.name);
                    fieldBinding.writeField(jsonWriter, t);
                }
            }
        }
        catch (IllegalAccessException e) {
            throw new AssertionError();
        }
        jsonWriter.endObject();
    }
}
