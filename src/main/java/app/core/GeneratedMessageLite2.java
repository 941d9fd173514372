package app.core;

import java.util.ArrayList;
import java.util.AbstractList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of generated lite messages whose behaviour lives in {@link #dynamicMethod(int, Object, Object)}: the method is
 * one of the codes below, and each generated class maps it through its switch table to its own case.
 */
public abstract class GeneratedMessageLite2<MessageType extends GeneratedMessageLite2<MessageType, BuilderType>,
        BuilderType extends MessageBuilder7<MessageType, BuilderType>>
        extends AbstractMessage implements Checkable2 {

    public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
    public static final int SET_MEMOIZED_IS_INITIALIZED = 2;
    public static final int BUILD_MESSAGE_INFO = 3;
    public static final int NEW_MUTABLE_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;
    public static final int GET_DEFAULT_INSTANCE = 6;
    public static final int GET_PARSER = 7;

    public static final Map<Object, GeneratedMessageLite2<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

    public int memoizedHashCode = 0;
    public int memoizedSerializedSize = -1;
    /** The fields read that the field table does not name (see {@link FieldSchemas}). */
    public UnknownFieldSet3 unknownFields = UnknownFieldSet3.getEmpty();

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    /** Maps an operation to its method code. */
    public static int codeOf(MethodToInvoke method) {
        switch (method) {
            case IS_INITIALIZED:
                return GET_MEMOIZED_IS_INITIALIZED;
            case MESSAGE_INFO:
                return BUILD_MESSAGE_INFO;
            case NEW_MUTABLE_INSTANCE:
                return NEW_MUTABLE_INSTANCE;
            case NEW_BUILDER:
                return NEW_BUILDER;
            case GET_DEFAULT_INSTANCE:
                return GET_DEFAULT_INSTANCE;
            case GET_PARSER:
                return GET_PARSER;
            default:
                throw new UnsupportedOperationException(method.name());
        }
    }

    public Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return dynamicMethod(codeOf(method), arg0, arg1);
    }

    public Object invoke(MethodToInvoke method, Object arg0, Object arg1) {
        return dynamicMethod(codeOf(method), arg0, arg1);
    }

    /**
     * The encoded size. The field table (message info) of the generated classes is blank in this source, so the
     * runtime knows no numbered fields to encode: the encoding is empty.
     */
    @Override
    public int getSerializedSize() {
        if (memoizedSerializedSize == -1) {
            memoizedSerializedSize = 0;
        }
        return memoizedSerializedSize;
    }

    @Override
    public void writeTo(AbstractWriter output) throws java.io.IOException {
        // No numbered fields are known (see getSerializedSize): nothing to write.
    }

    @SuppressWarnings("unchecked")
    public final BuilderType createBuilder() {
        return (BuilderType) dynamicMethod(NEW_BUILDER, null, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final MessageType getStatus() {
        return (MessageType) dynamicMethod(GET_DEFAULT_INSTANCE, null, null);
    }

    @Override
    public final boolean isReady() {
        return isInitialized((MessageType) this, true);
    }

    public static <T extends GeneratedMessageLite2<T, ?>> boolean isInitialized(T message, boolean shouldMemoize) {
        byte memoizedIsInitialized = (Byte) message.dynamicMethod(GET_MEMOIZED_IS_INITIALIZED, null, null);
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        // Not memoized: a message without required fields is initialized.
        if (shouldMemoize) {
            message.dynamicMethod(SET_MEMOIZED_IS_INITIALIZED, message, null);
        }
        return true;
    }

    public static <T extends GeneratedMessageLite2<?, ?>> void registerDefaultInstance(Class<T> clazz, T defaultInstance) {
        defaultInstanceMap.put(clazz, defaultInstance);
    }

    @SuppressWarnings("unchecked")
    public static <T extends GeneratedMessageLite2<?, ?>> T getDefaultInstance(Class<T> clazz) {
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

    public static Object newMessageInfo(Descriptor defaultInstance, String info, Object[] objects) {
        return new ProtoMessageInfo(defaultInstance, info, objects);
    }

    @SuppressWarnings("unchecked")
    public static <ContainingType, Type> GeneratedExtension<ContainingType, Type> toExtensionInfo(
            ExtensionKey<ContainingType, Type> extension) {
        if (!(extension instanceof GeneratedExtension)) {
            throw new IllegalArgumentException("Expected a lite extension.");
        }
        return (GeneratedExtension<ContainingType, Type>) extension;
    }

    public static <E> RandomAccessList<E> emptyProtobufList() {
        return ProtobufArrayList.emptyList();
    }

    public static <E> RandomAccessList<E> mutableCopy(RandomAccessList<E> list) {
        int size = list.size();
        return list.subListFrom(size == 0 ? 10 : size * 2);
    }

    /** Array-backed list that can be made immutable. */
    public static final class ProtobufArrayList<E> extends AbstractList<E> implements RandomAccessList<E> {
        private static final ProtobufArrayList<Object> EMPTY_LIST = new ProtobufArrayList<>(new ArrayList<>(0));

        static {
            EMPTY_LIST.trimToSize();
        }

        private final List<E> list;
        private boolean mutable = true;

        @SuppressWarnings("unchecked")
        public static <E> ProtobufArrayList<E> emptyList() {
            return (ProtobufArrayList<E>) EMPTY_LIST;
        }

        ProtobufArrayList(List<E> list) {
            this.list = list;
        }

        /** Returns a mutable copy with room for {@code capacity} elements. */
        @Override
        public RandomAccessList<E> subListFrom(int capacity) {
            if (capacity < size()) {
                throw new IllegalArgumentException();
            }
            List<E> newList = new ArrayList<>(capacity);
            newList.addAll(list);
            return new ProtobufArrayList<>(newList);
        }

        /** Whether this list may still be changed. */
        @Override
        public boolean isSorted() {
            return mutable;
        }

        /** Makes this list immutable. */
        @Override
        public void trimToSize() {
            mutable = false;
        }

        private void ensureIsMutable() {
            if (!mutable) {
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
