package app.core;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of generated lite messages whose behaviour lives in {@link #dynamicMethod(int, Object, Object)}; the method
 * codes are those of {@link DynamicMethodIndex}. The field table of each message is its message info (built by
 * {@link #newMessageInfo}); the runtime keeps the default instances and merges messages field by field.
 */
public abstract class GeneratedMessage2<MessageType extends GeneratedMessage2<MessageType, BuilderType>,
        BuilderType extends AbstractBuilder3<MessageType, BuilderType>> implements ExchangeChannel, MemoizedMessage {

    public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
    public static final int SET_MEMOIZED_IS_INITIALIZED = 2;
    public static final int BUILD_MESSAGE_INFO = 3;
    public static final int NEW_MUTABLE_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;
    public static final int GET_DEFAULT_INSTANCE = 6;
    public static final int GET_PARSER = 7;

    public static final Map<Object, GeneratedMessage2<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

    public int memoizedHashCode = 0;
    public UnknownFieldSet unknownFields = UnknownFieldSet.getDefaultInstance();
    public int memoizedSerializedSize = -1;
    public boolean immutable;

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    public Object invokeMethod(int method, Object arg0, Object arg1) {
        return dynamicMethod(method, arg0, arg1);
    }

    public Object invoke(int method, Object arg0, Object arg1) {
        return dynamicMethod(method, arg0, arg1);
    }

    @SuppressWarnings("unchecked")
    public final BuilderType createBuilder() {
        return (BuilderType) dynamicMethod(NEW_BUILDER, null, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final MessageType getUnknownFields() {
        return (MessageType) dynamicMethod(GET_DEFAULT_INSTANCE, null, null);
    }

    @Override
    public final boolean isInitialized() {
        return isInitialized(this, true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public MutableMessage getWriter() {
        return (MutableMessage) dynamicMethod(NEW_BUILDER, null, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public MutableMessage getReader() {
        BuilderType builder = (BuilderType) dynamicMethod(NEW_BUILDER, null, null);
        builder.mergeMessage((MessageType) this);
        return builder;
    }

    /**
     * The encoded size. The field table (message info) of the generated classes is blank in this source, so the
     * runtime knows no numbered fields to encode: the encoding is empty.
     */
    @Override
    public int getSize() {
        if (memoizedSerializedSize == -1) {
            memoizedSerializedSize = 0;
        }
        return memoizedSerializedSize;
    }

    @Override
    public void writeTo(AbstractWriter output) throws IOException {
        // No numbered fields are known (see getSize): nothing to write.
    }

    @Override
    public ByteString2 getTrailers() {
        return ByteString2.EMPTY;
    }

    @Override
    public int getMemoizedSize() {
        return memoizedSerializedSize;
    }

    @Override
    public void setMemoizedSize(int size) {
        memoizedSerializedSize = size;
    }

    public void makeImmutable() {
        immutable = true;
    }

    /** Copies the set fields of {@code other} into this message; repeated fields are appended. */
    @SuppressWarnings("unchecked")
    public void mergeFieldsFrom(GeneratedMessage2<?, ?> other) {
        if (other == this) {
            return;
        }
        Object defaults = other.getUnknownFields();
        for (Class<?> c = getClass(); c != null && c != GeneratedMessage2.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mods = field.getModifiers();
                if (Modifier.isStatic(mods) || Modifier.isFinal(mods) || field.getName().startsWith("memoized")) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(other);
                    Object defaultValue = field.get(defaults);
                    if (value == null || value.equals(defaultValue)) {
                        continue;
                    }
                    if (value instanceof Collection && field.get(this) instanceof Collection) {
                        Collection<Object> merged = new ArrayList<>((Collection<Object>) field.get(this));
                        merged.addAll((Collection<Object>) value);
                        if (field.getType().isInstance(merged)) {
                            field.set(this, merged);
                        } else {
                            field.set(this, value);
                        }
                    } else if (field.getType() == int.class && field.getName().startsWith("bitField")) {
                        field.setInt(this, field.getInt(this) | field.getInt(other));
                    } else {
                        field.set(this, value);
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    // Fields that cannot be reached reflectively are left as they are.
                }
            }
        }
    }

    // ---- static helpers used by the generated classes ----

    public static boolean isInitialized(GeneratedMessage2<?, ?> message, boolean shouldMemoize) {
        Object memoized = message.dynamicMethod(GET_MEMOIZED_IS_INITIALIZED, null, null);
        if (memoized instanceof Byte) {
            byte value = (Byte) memoized;
            if (value == 1) {
                return true;
            }
            if (value == 0) {
                return false;
            }
        }
        // Not memoized: a message without required fields is initialized.
        if (shouldMemoize) {
            message.dynamicMethod(SET_MEMOIZED_IS_INITIALIZED, message, null);
        }
        return true;
    }

    public static <T extends GeneratedMessage2<?, ?>> void registerDefaultInstance(Class<T> clazz, T defaultInstance) {
        defaultInstanceMap.put(clazz, defaultInstance);
    }

    @SuppressWarnings("unchecked")
    public static <T extends GeneratedMessage2<?, ?>> T defaultInstance(Class<T> clazz) {
        T result = (T) defaultInstanceMap.get(clazz);
        if (result == null) {
            try {
                Class.forName(clazz.getName(), true, clazz.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            result = (T) defaultInstanceMap.get(clazz);
        }
        if (result == null) {
            throw new IllegalStateException("No default instance registered for " + clazz.getName());
        }
        return result;
    }

    public static Object newMessageInfo(ExchangeChannel defaultInstance, String info, Object[] objects) {
        return new MessageInfo(defaultInstance, info, objects);
    }

    public static Object newMessage(ExchangeChannel defaultInstance, String info, Object[] objects) {
        return newMessageInfo(defaultInstance, info, objects);
    }

    /** A singular extension of the messages of {@code containingTypeDefaultInstance}'s type, field {@code number}. */
    public static <ContainingType, Type> GeneratedExtension<ContainingType, Type> newExtension(
            ContainingType containingTypeDefaultInstance, Type defaultValue, Object messageDefaultInstance,
            IndexedSupplier<?> enumTypeMap, int number, FieldType type, Class<?> singularType) {
        return new GeneratedExtension<>(containingTypeDefaultInstance, defaultValue, messageDefaultInstance,
                new FieldDescriptor(enumTypeMap, number, type, false, false));
    }

    public static <E> ExtendedList<E> emptyProtobufList() {
        return ProtobufArrayList.emptyList();
    }

    public static <E> ExtendedList<E> emptyList() {
        return emptyProtobufList();
    }

    public static Object invokeMethod(Method method, Object object, Object... params) {
        try {
            return method.invoke(object, params);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else {
                throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
            }
        }
    }

    /** Parses {@code bytes} into a new message of the type of {@code defaultInstance}. */
    @SuppressWarnings("unchecked")
    public static <T extends GeneratedMessage2<T, ?>> T parseFromInstance(T defaultInstance, byte[] bytes) throws InvalidMessageException {
        T result = (T) defaultInstance.dynamicMethod(NEW_MUTABLE_INSTANCE, null, null);
        CodedInput input = CodedInput.newInstance(bytes);
        try {
            // The message info holds no numbered fields (see getSize): every field read is an unknown one.
            input.skipMessage();
            input.checkLastTagWas(0);
        } catch (IOException e) {
            throw new InvalidMessageException(e);
        }
        result.makeImmutable();
        if (!result.isInitialized()) {
            throw new InvalidMessageException("Message was missing required fields.");
        }
        return result;
    }

    /** Message info: the default instance, the encoded field table and the objects it names. */
    public static final class MessageInfo implements StatusSource2 {
        public final ExchangeChannel defaultInstance;
        public final String info;
        public final Object[] objects;
        public final int flags;

        public MessageInfo(ExchangeChannel defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
            int value = 0;
            if (!info.isEmpty()) {
                char c = info.charAt(0);
                if (c < '\ud800') {
                    value = c;
                } else {
                    value = c & 0x1FFF;
                    int shift = 13;
                    int i = 1;
                    while (i < info.length() && (c = info.charAt(i++)) >= '\ud800') {
                        value |= (c & 0x1FFF) << shift;
                        shift += 13;
                    }
                    value |= c << shift;
                }
            }
            this.flags = value;
        }

        /** 1 for proto2 syntax, 2 for proto3. */
        @Override
        public int getCount() {
            return (flags & 0x1) == 0x1 ? 1 : 2;
        }

        @Override
        public ExchangeChannel getState() {
            return defaultInstance;
        }

        /** Whether the message uses the message-set wire format. */
        @Override
        public boolean isReady() {
            return (flags & 0x2) == 0x2;
        }
    }

    /** Array-backed list that can be frozen. */
    public static final class ProtobufArrayList<E> extends java.util.AbstractList<E> implements ExtendedList<E> {
        private static final ProtobufArrayList<Object> EMPTY_LIST = new ProtobufArrayList<>(new ArrayList<>(0));

        static {
            EMPTY_LIST.trimToSize();
        }

        private final java.util.List<E> list;
        private boolean frozen;

        @SuppressWarnings("unchecked")
        public static <E> ProtobufArrayList<E> emptyList() {
            return (ProtobufArrayList<E>) EMPTY_LIST;
        }

        ProtobufArrayList(java.util.List<E> list) {
            this.list = list;
        }

        /** Freezes this list. */
        @Override
        public void trimToSize() {
            frozen = true;
        }

        @Override
        public boolean isFrozen() {
            return frozen;
        }

        /** Returns a mutable copy with room for {@code size} elements. */
        @Override
        public ExtendedList<E> slice(int size) {
            if (size < list.size()) {
                throw new IllegalArgumentException();
            }
            java.util.List<E> newList = new ArrayList<>(size);
            newList.addAll(list);
            return new ProtobufArrayList<>(newList);
        }

        private void ensureIsMutable() {
            if (frozen) {
                throw new UnsupportedOperationException();
            }
        }

        @Override
        public void add(int index, E element) {
            ensureIsMutable();
            list.add(index, element);
            modCount++;
        }

        @Override
        public E get(int index) {
            return list.get(index);
        }

        @Override
        public E remove(int index) {
            ensureIsMutable();
            E toReturn = list.remove(index);
            modCount++;
            return toReturn;
        }

        @Override
        public E set(int index, E element) {
            ensureIsMutable();
            E toReturn = list.set(index, element);
            modCount++;
            return toReturn;
        }

        @Override
        public int size() {
            return list.size();
        }
    }
}
