package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Writes and reads the non-static, non-transient fields of a class, sorted by name, each with its field accessor.
 */
public class OwnerSerializer<T> extends BaseTypeAdapter<T> {
    public final AdapterContext converter;
    public final AdapterContext codec;
    public final Class type;
    public SerialField[] fields = new SerialField[0];
    /** Index-based access to the fields, when the fields are reached by index ({@link FieldAccessor4#accessIndex}). */
    public ArrayAccessor access;
    /** Fields taken out of the set after it was built. */
    public final HashSet<FieldAccessor4> cache = new HashSet<>();

    public OwnerSerializer(AdapterContext context, Class type) {
        this.converter = context;
        this.codec = context;
        this.type = type;
        scanClass();
    }

    public Class getType() {
        return type;
    }

    public SerialField[] getFields() {
        return fields;
    }

    /** Builds the field list from the class and its superclasses. */
    public void scanClass() {
        List<Field> all = new ArrayList<>();
        for (Class c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            all.addAll(Arrays.asList(c.getDeclaredFields()));
        }
        List<SerialField> list = new ArrayList<>();
        for (Field field : all) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
            try {
                field.setAccessible(true);
            } catch (RuntimeException ex) {
                continue;
            }
            list.add(new ReflectField(field));
        }
        list.sort(Comparator.comparing(f -> f.getField().getName()));
        fields = list.toArray(new SerialField[0]);
        computeVersions();
    }

    public void refresh() {
        scanClass();
    }

    /** Hook for subclasses that keep data per field. */
    public void computeVersions() {
    }

    /** Takes the named field out of the set. */
    public void setFieldName(String fieldName) {
        for (SerialField field : fields) {
            if (field.getField().getName().equals(fieldName)) {
                addField(field);
                return;
            }
        }
        throw new IllegalArgumentException("Field \"" + fieldName + "\" not found on class: " + type.getName());
    }

    public void markField(String fieldName) {
        setFieldName(fieldName);
    }

    /** Takes the given field out of the set. */
    public void addField(FieldAccessor4 removed) {
        List<SerialField> list = new ArrayList<>(Arrays.asList(fields));
        if (!list.remove(removed))
            throw new IllegalArgumentException("Field \"" + removed + "\" not found on class: " + type.getName());
        cache.add(removed);
        fields = list.toArray(new SerialField[0]);
    }

    public T createInstance(AdapterContext context, JsonReader2 input, Class<T> type) {
        return context.newInstance(type);
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 output, T object) {
        for (SerialField field : fields) field.writeField(output, object);
    }

    @Override
    public T read(AdapterContext context, JsonReader2 input, Class<T> type) {
        T object = createInstance(context, input, type);
        context.reference(object);
        for (SerialField field : fields) field.readField(input, object);
        return object;
    }

    @Override
    public T copy(AdapterContext context, T original) {
        T copy = (T) context.newInstance(original.getClass());
        for (SerialField field : fields) field.copyField(original, copy);
        return copy;
    }

    /** A field read and written by reflection: primitives and strings as tagged values, others with their class. */
    public class ReflectField extends SerialField {
        public ReflectField(Field field) {
            setField(field);
            this.valueClass = field.getType();
        }

        @Override
        public void writeField(JsonWriter2 output, Object object) {
            try {
                Object value = field.get(object);
                if (valueClass.isPrimitive() || valueClass == String.class) output.writeValue(value);
                else converter.writeClassAndObject(output, value);
            } catch (IllegalAccessException ex) {
                throw new DetailedException("Error accessing field: " + field.getName(), ex);
            }
        }

        @Override
        public void readField(JsonReader2 input, Object object) {
            try {
                Object value = valueClass.isPrimitive() || valueClass == String.class ? input.readValue() : converter.readClassAndObject(input);
                field.set(object, value);
            } catch (IllegalAccessException ex) {
                throw new DetailedException("Error accessing field: " + field.getName(), ex);
            }
        }

        @Override
        public void copyField(Object original, Object copy) {
            try {
                Object value = field.get(original);
                field.set(copy, valueClass.isPrimitive() ? value : converter.copy(value));
            } catch (IllegalAccessException ex) {
                throw new DetailedException("Error accessing field: " + field.getName(), ex);
            }
        }
    }
}
