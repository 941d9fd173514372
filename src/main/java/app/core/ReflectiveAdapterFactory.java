/*
 * Produces reflective type adapters: createAdapter pairs an object constructor with a name-keyed
 * map of bound fields. getBoundFields walks the class and every superclass up to Object and keeps
 * fields the excluder allows for serialization or deserialization. It resolves each field's
 * generic type against the concrete type and names the field by @SerializedName or the naming
 * policy. A field's adapter comes from a @JsonAdapter annotation when that yields one, and
 * otherwise from the codec.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.JsonAdapter;
import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReflectiveAdapterFactory implements TypeFactory {
    public final ConstructorConstructor constructorConstructor;
    public final FieldNameTranslator fieldNamingPolicy;
    public final GsonExcluder excluder;

    /**
     * Static entry point that gives other classes access to the private getFieldAdapter; bindField
     * below does the same.
     */
    public static JsonTypeAdapter<?> fieldAdapterFor(ReflectiveAdapterFactory factory, JsonCodec context, Field field, TypeToken<?> fieldType) {
        return factory.getFieldAdapter(context, field, fieldType);
    }

    public static JsonTypeAdapter<?> bindField(ReflectiveAdapterFactory factory, JsonCodec context, Field field, TypeToken<?> fieldType) {
        return factory.getFieldAdapter(context, field, fieldType);
    }

    public ReflectiveAdapterFactory(ConstructorConstructor constructorConstructor, FieldNameTranslator fieldNamingPolicy, GsonExcluder excluder) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
    }

    public boolean excludesField(Field field, boolean serialize) {
        return isExcludedField(field, serialize, this.excluder);
    }

    public static boolean isExcludedField(Field field, boolean serialize, GsonExcluder excluder) {
        // Despite its name, this returns true when the field is kept: it is true only if neither
        // the field's type nor the field itself is excluded.
        return (excluder.excludeClass(field.getType(), serialize) || excluder.excludeField(field, serialize)) ? false : true;
    }

    private String resolveFieldName(Field field) {
        return fieldNameFor(this.fieldNamingPolicy, field);
    }

    public static String fieldNameFor(FieldNameTranslator policy, Field field) {
        SerializedName annotation = (SerializedName) field.getAnnotation(SerializedName.class);
        // An explicit @SerializedName value overrides the naming policy.
        return annotation == null ? policy.translateName(field) : annotation.value();
    }

    @Override // app.core.TypeFactory
    public <T> JsonTypeAdapter<T> createAdapter(JsonCodec gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        // Object.isAssignableFrom is false only for primitive types, so a primitive yields null
        // here.
        if (!Object.class.isAssignableFrom(raw)) {
            return null;
        }
        ObjectConstructor<T> constructor = this.constructorConstructor.get(type);
        return new ReflectiveObjectAdapter<>(constructor, getBoundFields(gson, type, raw));
    }

    private FieldBinding createBoundField(JsonCodec context, Field field, String name, TypeToken<?> fieldType, boolean serialize, boolean deserialize) {
        // Tells BoundField whether the field's raw type is a primitive.
        boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());
        return new BoundField(this, name, serialize, deserialize, context, field, fieldType, isPrimitive);
    }

    private JsonTypeAdapter<?> getFieldAdapter(JsonCodec context, Field field, TypeToken<?> fieldType) {
        JsonAdapter annotation = (JsonAdapter) field.getAnnotation(JsonAdapter.class);
        // A @JsonAdapter annotation takes precedence, but if it yields no adapter, the codec's
        // adapter for the type is used.
        if (annotation != null) {
            JsonTypeAdapter<?> typeAdapter = JsonAdapterFactory.getTypeAdapter(this.constructorConstructor, context, fieldType, annotation);
            if (typeAdapter != null) {
                return typeAdapter;
            }
        }
        return context.getAdapter(fieldType);
    }

    private Map<String, FieldBinding> getBoundFields(JsonCodec context, TypeToken<?> type, Class<?> raw) {
        // LinkedHashMap keeps declaration order: the class's own fields come first, then those of
        // each superclass.
        Map<String, FieldBinding> result = new LinkedHashMap<>();
        // Interfaces declare no instance fields, so no fields are bound.
        if (raw.isInterface()) {
            return result;
        }
        Type declaredType = type.getType();
        while (raw != Object.class) {
            for (Field field : raw.getDeclaredFields()) {
                // Each flag is true when the field takes part in that direction; a field may take
                // part in only one.
                boolean serialize = excludesField(field, true);
                boolean deserialize = excludesField(field, false);
                // Fields excluded both ways are skipped; the rest are made accessible so private
                // fields can be read and set.
                if (serialize || deserialize) {
                    field.setAccessible(true);
                    // For example, a field of type T in Box<T>, seen through Box<String>, resolves
                    // to String.
                    Type fieldType = GenericTypes.resolve(type.getType(), raw, field.getGenericType());
                    FieldBinding boundField = createBoundField(context, field, resolveFieldName(field), TypeToken.of(fieldType), serialize, deserialize);
                    FieldBinding previous = result.put(boundField.name, boundField);
                    // Two fields that map to the same name, such as a subclass field shadowing a
                    // superclass field, abort with an IllegalArgumentException naming the declared
                    // type and the duplicated name.
                    if (previous != null) {
                        StringBuilder sb = new StringBuilder().append(declaredType);
                        short sSeed = (short) (KeyProviderB.getKey() ^ (-12591));
                        short step = (short) (KeyProviderB.getKey() ^ (-15065));
                        int[] codes = new int["".length()];
                        CodePointIterator iterator = new CodePointIterator("");
                        int i = 0;
                        while (iterator.hasNext()) {
                            int nextValue = iterator.next();
                            CharCodec charCodec = CharCodec.forCodePoint(nextValue);
                            codes[i] = charCodec.fromIndex((i * step ^ sSeed) + charCodec.toIndex(nextValue));
                            i++;
                        }
                        String s2 = new String(codes, 0, i);
                        String sb2 = sb.append(s2).append(previous.name).toString();
                        throw new IllegalArgumentException(sb2);
                    }
                }
            }
            // The superclass is resolved against the current type, so inherited generic fields get
            // concrete types on the next pass.
            type = TypeToken.of(GenericTypes.resolve(type.getType(), raw, raw.getGenericSuperclass()));
            raw = type.getRawType();
        }
        return result;
    }
}
