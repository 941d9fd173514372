package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import org.objenesis.Objenesis;
import org.objenesis.ObjenesisStd;

/**
 * The serialization engine: maps classes to their adapters ({@link TypedBinding}s), writes and reads the class of
 * a value and the value itself with its adapter, copies values, and creates instances.
 * A class is written as a variable-length id: 0 for null, 1 followed by the class name for an unregistered class,
 * or its registration tag + 2.
 */
public class AdapterContext {
    private static final int NULL = 0;
    private static final int NAME = 1;
    private static final byte NOT_NULL = 1;

    public final Map<Class, TypedBinding> classToBinding = new HashMap<>();
    public final ArrayList<TypedBinding> idToBinding = new ArrayList<>();
    public final Map<Class, BaseTypeAdapter> defaultAdapters = new HashMap<>();
    public ClassLoader classLoader = getClass().getClassLoader();
    public ArrayMap3 stateMap;
    public boolean references;
    public final ReferenceResolver referenceResolver = new ReferenceResolver();
    public final Objenesis objenesis = new ObjenesisStd(true);
    public IdentityHashMap<Object, Object> originalToCopy;
    public int depth;

    /** Tells which classes are written by reference when references are on. */
    public static class ReferenceResolver {
        public boolean useReferences(Class type) {
            return !type.isPrimitive() && type != String.class && type != Integer.class && type != Long.class
                    && type != Boolean.class && type != Float.class && type != Double.class && type != Short.class
                    && type != Byte.class && type != Character.class;
        }
    }

    public AdapterContext() {
        defaultAdapters.put(String.class, new StringSerializer());
        defaultAdapters.put(Byte.class, new ByteAdapter());
        defaultAdapters.put(Character.class, new CharacterCodec());
        defaultAdapters.put(Short.class, new ShortTypeAdapter());
        defaultAdapters.put(Float.class, new FloatAdapter());
        defaultAdapters.put(byte[].class, new ByteArrayConverter());
        defaultAdapters.put(char[].class, new CharArraySerializer());
        defaultAdapters.put(short[].class, new ShortArrayAdapter());
        defaultAdapters.put(int[].class, new IntArrayAdapter());
        defaultAdapters.put(long[].class, new LongArrayAdapter());
        defaultAdapters.put(float[].class, new FloatArrayAdapter());
        defaultAdapters.put(double[].class, new DoubleArraySerializer());
        defaultAdapters.put(String[].class, new StringArrayTypeAdapter());
        defaultAdapters.put(Class.class, new ClassTypeAdapter());
        defaultAdapters.put(StringBuilder.class, new StringBuilderAdapter());
        BaseTypeAdapter values = new BoxedValueAdapter();
        for (Class type : new Class[] {Integer.class, Long.class, Boolean.class, Double.class}) defaultAdapters.put(type, values);
        // the boxed primitives and strings come first, with fixed tags
        for (Class type : new Class[] {int.class, String.class, float.class, boolean.class, byte.class, char.class,
                short.class, long.class, double.class}) {
            register(type);
        }
    }

    // registration

    public TypedBinding register(Class type) {
        TypedBinding binding = classToBinding.get(type);
        if (binding != null) return binding;
        return register(type, getDefaultSerializer(type));
    }

    /** Registers the adapter for the class; a class registered again keeps its tag. */
    public TypedBinding register(Class type, BaseTypeAdapter adapter) {
        TypedBinding binding = classToBinding.get(type);
        if (binding != null) {
            binding.setProvider(adapter);
            return binding;
        }
        binding = new TypedBinding(type, adapter, idToBinding.size());
        idToBinding.add(binding);
        classToBinding.put(type, binding);
        Class wrapper = wrapperOf(type);
        if (wrapper != type) classToBinding.put(wrapper, binding);
        return binding;
    }

    public TypedBinding addSerializer(Class type, BaseTypeAdapter adapter) {
        return register(type, adapter);
    }

    public TypedBinding registerAdapter(Class type, BaseTypeAdapter adapter) {
        return register(type, adapter);
    }

    public TypedBinding registerSerializer(Class type, BaseTypeAdapter adapter) {
        return register(type, adapter);
    }

    public TypedBinding registerSerializerFor(Class type, BaseTypeAdapter adapter) {
        return register(type, adapter);
    }

    public TypedBinding registerType(Class type, BaseTypeAdapter adapter) {
        return register(type, adapter);
    }

    public TypedBinding registerTypeAdapter(Class type, BaseTypeAdapter adapter) {
        return register(type, adapter);
    }

    /** The adapter used for the class and its subclasses when they are not registered themselves. */
    public void addDefaultSerializer(Class type, BaseTypeAdapter adapter) {
        defaultAdapters.put(type, adapter);
    }

    public BaseTypeAdapter getDefaultSerializer(Class type) {
        BaseTypeAdapter adapter = defaultAdapters.get(type);
        if (adapter != null) return adapter;
        for (Map.Entry<Class, BaseTypeAdapter> entry : defaultAdapters.entrySet()) {
            if (entry.getKey().isAssignableFrom(type)) return entry.getValue();
        }
        if (type.isPrimitive()) return defaultAdapters.get(wrapperOf(type));
        if (type.isEnum() || (type.getSuperclass() != null && type.getSuperclass().isEnum()))
            return new EnumTypeAdapter(type.isEnum() ? type : type.getSuperclass());
        if (type.isArray()) return new ArrayAdapter();
        if (java.util.Collection.class.isAssignableFrom(type)) return new CollectionWriter();
        if (Map.class.isAssignableFrom(type)) return new MapAdapter();
        return new VersionedBase(this, type);
    }

    public TypedBinding getRegistration(Class type) {
        if (type == null) throw new IllegalArgumentException("type cannot be null.");
        TypedBinding binding = classToBinding.get(type);
        if (binding == null) {
            binding = new TypedBinding(type, getDefaultSerializer(type), NAME - 2);
            classToBinding.put(type, binding);
        }
        return binding;
    }

    public TypedBinding getRegistration(int tag) {
        return tag >= 0 && tag < idToBinding.size() ? idToBinding.get(tag) : null;
    }

    public BaseTypeAdapter getSerializer(Class type) {
        return getRegistration(type).getProvider();
    }

    public <T> BaseTypeAdapter<T> getAdapter(Class<T> type) {
        return getRegistration(type).getProvider();
    }

    // classes

    public TypedBinding writeClass(JsonWriter2 output, Class type) {
        if (type == null) {
            output.writeVarIntBytes(NULL, true);
            return null;
        }
        TypedBinding binding = getRegistration(type);
        if (binding.getTag() >= 0) {
            output.writeVarIntBytes(binding.getTag() + 2, true);
        } else {
            output.writeVarIntBytes(NAME, true);
            output.writeString(type.getName());
        }
        return binding;
    }

    public TypedBinding getRegistration(JsonWriter2 output, Class type) {
        return writeClass(output, type);
    }

    public TypedBinding readClass(JsonReader2 input) {
        int id = input.readVarIntBytes(true);
        if (id == NULL) return null;
        if (id == NAME) {
            String name = input.readString();
            try {
                return getRegistration(Class.forName(name, false, classLoader));
            } catch (ClassNotFoundException ex) {
                throw new DetailedException("Unable to find class: " + name, ex);
            }
        }
        TypedBinding binding = getRegistration(id - 2);
        if (binding == null) throw new DetailedException("Encountered unregistered class ID: " + (id - 2));
        return binding;
    }

    public TypedBinding readRegistration(JsonReader2 input) {
        return readClass(input);
    }

    // objects

    /** Writes the object with the given adapter, without its class; null is not allowed. */
    public void writeObject(JsonWriter2 output, Object object, BaseTypeAdapter adapter) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        depth++;
        try {
            adapter.write(this, output, object);
        } finally {
            depth--;
        }
    }

    public void writeWith(JsonWriter2 output, Object object, BaseTypeAdapter adapter) {
        writeObject(output, object, adapter);
    }

    /** Writes a null flag, then the object with the given adapter. */
    public void writeObjectOrNull(JsonWriter2 output, Object object, BaseTypeAdapter adapter) {
        if (object == null) {
            output.writeByte(NULL);
            return;
        }
        output.writeByte(NOT_NULL);
        writeObject(output, object, adapter);
    }

    public void writeNullable(JsonWriter2 output, Object object, BaseTypeAdapter adapter) {
        writeObjectOrNull(output, object, adapter);
    }

    /** Writes the class of the object (or null) and then the object. */
    public void writeClassAndObject(JsonWriter2 output, Object object) {
        if (object == null) {
            writeClass(output, null);
            return;
        }
        TypedBinding binding = writeClass(output, object.getClass());
        writeObject(output, object, binding.getProvider());
    }

    public void writeObject(JsonWriter2 output, Object object) {
        writeClassAndObject(output, object);
    }

    public void writeValue(JsonWriter2 output, Object object) {
        writeClassAndObject(output, object);
    }

    public void writeElement(JsonWriter2 output, Object object) {
        writeClassAndObject(output, object);
    }

    public void writeComparator(JsonWriter2 output, Object object) {
        writeClassAndObject(output, object);
    }

    public <T> T readObject(JsonReader2 input, Class<T> type, BaseTypeAdapter adapter) {
        depth++;
        try {
            return (T) adapter.read(this, input, type);
        } finally {
            depth--;
        }
    }

    public <T> T readWith(JsonReader2 input, Class<T> type, BaseTypeAdapter adapter) {
        return readObject(input, type, adapter);
    }

    public <T> T readObjectOrNull(JsonReader2 input, Class<T> type, BaseTypeAdapter adapter) {
        if (input.readByte() == NULL) return null;
        return readObject(input, type, adapter);
    }

    public <T> T readNullable(JsonReader2 input, Class<T> type, BaseTypeAdapter adapter) {
        return readObjectOrNull(input, type, adapter);
    }

    /** Reads what {@link #writeObject(JsonWriter2, Object)} wrote, as the given type. */
    public <T> T readObject(JsonReader2 input, Class<T> type) {
        TypedBinding binding = readClass(input);
        if (binding == null) return null;
        return readObject(input, type, getRegistration(type).getProvider());
    }

    public Object readClassAndObject(JsonReader2 input) {
        TypedBinding binding = readClass(input);
        if (binding == null) return null;
        return readObject(input, binding.getType(), binding.getProvider());
    }

    public <T> T readObject(JsonReader2 input) {
        return (T) readClassAndObject(input);
    }

    public <T> T readValue(JsonReader2 input) {
        return (T) readClassAndObject(input);
    }

    public <T> T readElement(JsonReader2 input) {
        return (T) readClassAndObject(input);
    }

    public <T> T readComparator(JsonReader2 input) {
        return (T) readClassAndObject(input);
    }

    // references and state

    public boolean hasReferences() {
        return references;
    }

    public boolean getReferences() {
        return references;
    }

    public ReferenceResolver getReferenceResolver() {
        return referenceResolver;
    }

    /** Called by adapters with each object that they create while reading, before reading its contents. */
    public void reference(Object object) {
    }

    public void register(Object object) {
        reference(object);
    }

    public void registerInstance(Object object) {
        reference(object);
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    /** Values that adapters keep during one object graph. */
    public ArrayMap3 getStateMap() {
        if (stateMap == null) stateMap = new ArrayMap3();
        return stateMap;
    }

    // copies and instances

    /** Deep copy of the object with the adapters of its classes. */
    public <T> T copy(T object) {
        if (object == null) return null;
        if (originalToCopy == null) originalToCopy = new IdentityHashMap<>();
        Object existing = originalToCopy.get(object);
        if (existing != null) return (T) existing;
        depth++;
        try {
            T copy = (T) getSerializer(object.getClass()).copy(this, object);
            originalToCopy.put(object, copy);
            return copy;
        } finally {
            if (--depth == 0) originalToCopy = null;
        }
    }

    public <T> T convert(T object) {
        return copy(object);
    }

    public <T> T copyValue(T object) {
        return copy(object);
    }

    /** Creates an instance with its no-argument constructor, or without a constructor when it has none. */
    public <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            if (!Modifier.isPublic(constructor.getModifiers())) constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException ex) {
            return objenesis.newInstance(type);
        } catch (Exception ex) {
            throw new DetailedException("Error constructing instance of class: " + type.getName(), ex);
        }
    }

    private static Class wrapperOf(Class type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        if (type == short.class) return Short.class;
        if (type == double.class) return Double.class;
        return type;
    }

    /** Boxed primitives, written as tagged values. */
    public static class BoxedValueAdapter extends BaseTypeAdapter<Object> {
        public BoxedValueAdapter() {
            super(true, true);
        }

        @Override
        public void write(AdapterContext context, JsonWriter2 output, Object value) {
            output.writeValue(value);
        }

        @Override
        public Object read(AdapterContext context, JsonReader2 input, Class<Object> type) {
            return input.readValue();
        }
    }

    /** Object arrays: length + 1, then each element with its class. */
    public static class ArrayAdapter extends BaseTypeAdapter<Object> {
        @Override
        public void write(AdapterContext context, JsonWriter2 output, Object array) {
            int length = java.lang.reflect.Array.getLength(array);
            output.writeVarIntBytes(length + 1, true);
            for (int i = 0; i < length; i++) context.writeClassAndObject(output, java.lang.reflect.Array.get(array, i));
        }

        @Override
        public Object read(AdapterContext context, JsonReader2 input, Class<Object> type) {
            int length = input.readVarIntBytes(true) - 1;
            if (length < 0) return null;
            Object array = java.lang.reflect.Array.newInstance(type.getComponentType(), length);
            context.reference(array);
            for (int i = 0; i < length; i++) java.lang.reflect.Array.set(array, i, context.readClassAndObject(input));
            return array;
        }

        @Override
        public Object copy(AdapterContext context, Object array) {
            int length = java.lang.reflect.Array.getLength(array);
            Object copy = java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), length);
            for (int i = 0; i < length; i++) java.lang.reflect.Array.set(copy, i, context.copy(java.lang.reflect.Array.get(array, i)));
            return copy;
        }
    }

    /** Maps: size, then each key and value with its class. */
    public static class MapAdapter extends BaseTypeAdapter<Map> {
        @Override
        public void write(AdapterContext context, JsonWriter2 output, Map map) {
            output.writeVarIntBytes(map.size(), true);
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                context.writeClassAndObject(output, entry.getKey());
                context.writeClassAndObject(output, entry.getValue());
            }
        }

        @Override
        public Map read(AdapterContext context, JsonReader2 input, Class<Map> type) {
            Map map = type.isInterface() || Modifier.isAbstract(type.getModifiers()) ? new HashMap() : context.newInstance(type);
            context.reference(map);
            int size = input.readVarIntBytes(true);
            for (int i = 0; i < size; i++) map.put(context.readClassAndObject(input), context.readClassAndObject(input));
            return map;
        }

        @Override
        public Map copy(AdapterContext context, Map original) {
            Map map = context.newInstance(original.getClass());
            for (Object o : original.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                map.put(context.copy(entry.getKey()), context.copy(entry.getValue()));
            }
            return map;
        }
    }
}
