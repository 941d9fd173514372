package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of generated lite messages whose behaviour lives in {@link #dynamicMethod(MethodToInvoke, Object, Object)}:
 * building, visiting (merging), parsing from a {@link CodedInput} and making immutable; plus the static parse helpers
 * that the generated classes call.
 */
public abstract class AbstractMessage2<MessageType extends AbstractMessage2<MessageType, BuilderType>,
        BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>>
        extends BuildableMessage<MessageType, BuilderType> {

    public UnknownFieldSet2 unknownFields = UnknownFieldSet2.getDefaultInstance();
    public int memoizedSerializedSize = -1;
    public int memoizedSize = -1;

    public abstract Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1);

    public Object dynamicMethod(MethodToInvoke method, Object arg0) {
        return dynamicMethod(method, arg0, null);
    }

    public Object dynamicMethod(MethodToInvoke method) {
        return dynamicMethod(method, null, null);
    }

    public Object dispatch(MethodToInvoke method) {
        return dynamicMethod(method, null, null);
    }

    public Object dispatchWithStream(MethodToInvoke method, CodedInput input, ExtensionRegistry5 registry) {
        return dynamicMethod(method, input, registry);
    }

    /** Merges {@code other} into this message through the visitor. */
    public void dispatchWith(ConditionalSelector visitor, MessageType other) {
        mergeFrom(visitor, other);
    }

    public void mergeFrom(ConditionalSelector visitor, MessageType other) {
        dynamicMethod(MethodToInvoke.VISIT, visitor, other);
        unknownFields = visitor.selectUnknownFields(unknownFields, other.unknownFields);
    }

    @SuppressWarnings("unchecked")
    public final MessageParser<MessageType> getParserForType() {
        return (MessageParser<MessageType>) dynamicMethod(MethodToInvoke.GET_PARSER);
    }

    @Override
    public MessageParser<? extends EncodableMessage> getCodec() {
        return getParserForType();
    }

    @SuppressWarnings("unchecked")
    public final MessageType getDefaultInstanceForType() {
        return (MessageType) dynamicMethod(MethodToInvoke.GET_DEFAULT_INSTANCE);
    }

    @Override
    public EncodableMessage getProvider() {
        return getDefaultInstanceForType();
    }

    @SuppressWarnings("unchecked")
    public final BuilderType newBuilderForType() {
        return (BuilderType) dynamicMethod(MethodToInvoke.NEW_BUILDER);
    }

    @Override
    public ProtoMessage getFooter() {
        return newBuilderForType();
    }

    public final BuilderType createBuilder() {
        return newBuilderForType();
    }

    @SuppressWarnings("unchecked")
    public final BuilderType toBuilder() {
        BuilderType builder = (BuilderType) dynamicMethod(MethodToInvoke.NEW_BUILDER);
        builder.mergeFromMessage((MessageType) this);
        return builder;
    }

    @Override
    public ProtoMessage getHeaders() {
        return toBuilder();
    }

    @Override
    public final boolean isInitialized() {
        return dynamicMethod(MethodToInvoke.IS_INITIALIZED, Boolean.TRUE) != null;
    }

    public void makeImmutable() {
        clearExtensions();
    }

    /** Makes this message immutable (under the name that a message with extensions extends, to freeze them too). */
    public void clearExtensions() {
        dynamicMethod(MethodToInvoke.MAKE_IMMUTABLE);
        unknownFields.makeImmutable();
    }

    public void markImmutable() {
        makeImmutable();
    }

    /** Reads one unknown field into {@link #unknownFields}; returns false on an end-group tag. */
    public boolean parseUnknownField(int tag, CodedInput input) throws IOException {
        if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_END_GROUP) {
            return false;
        }
        ensureUnknownFieldsInitialized();
        return unknownFields.mergeFieldFrom(tag, input);
    }

    public void mergeVarintField(int tag, int value) {
        ensureUnknownFieldsInitialized();
        unknownFields.mergeVarintField(tag, value);
    }

    /** Keeps an enum number that the enum does not know as an unknown varint field. */
    public void handleUnknownEnumValue(int fieldNumber, int value) {
        mergeVarintField(fieldNumber, value);
    }

    public void mergeLengthDelimitedField(int fieldNumber, ByteString value) {
        ensureUnknownFieldsInitialized();
        unknownFields.mergeLengthDelimitedField(fieldNumber, value);
    }

    private void ensureUnknownFieldsInitialized() {
        if (unknownFields == UnknownFieldSet2.getDefaultInstance()) {
            unknownFields = UnknownFieldSet2.newInstance();
        }
    }

    @Override
    public int hashCode() {
        if (memoizedHashCode == 0) {
            memoizedHashCode = Arrays.hashCode(toByteArray()) * 31 + getClass().hashCode();
        }
        return memoizedHashCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        return Arrays.equals(toByteArray(), ((AbstractMessage2<?, ?>) other).toByteArray());
    }

    // ---- static helpers used by the generated classes ----

    public static <T extends AbstractMessage2<T, ?>> boolean checkInitialized(T message, boolean shouldMemoize) {
        return message.dynamicMethod(MethodToInvoke.IS_INITIALIZED, Boolean.valueOf(shouldMemoize)) != null;
    }

    public static <E> ListWithRandomAccess<E> emptyProtobufList() {
        return ProtobufArrayList.emptyList();
    }

    public static <E> ListWithRandomAccess<E> mutableCopy(ListWithRandomAccess<E> list) {
        int size = list.size();
        return list.withCapacity(size == 0 ? 10 : size * 2);
    }

    @SuppressWarnings("unchecked")
    public static <MessageType extends EncodableMessage, Type> ExtensionInfo2<MessageType, Object> infoOf(FieldDescriptorBase<MessageType, Type> extension) {
        if (!(extension instanceof ExtensionInfo2)) {
            throw new IllegalArgumentException("Expected a lite extension.");
        }
        return (ExtensionInfo2<MessageType, Object>) extension;
    }

    public static <T extends AbstractMessage2<T, ?>> T parsePartialFrom(T defaultInstance, CodedInput input, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        @SuppressWarnings("unchecked")
        T result = (T) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
        try {
            result.dynamicMethod(MethodToInvoke.MERGE_FROM_STREAM, input, extensionRegistry);
            result.makeImmutable();
        } catch (RuntimeException e) {
            if (e.getCause() instanceof ServiceException) {
                throw (ServiceException) e.getCause();
            }
            throw e;
        }
        return result;
    }

    public static <T extends AbstractMessage2<T, ?>> T parsePartialFrom(T defaultInstance, CodedInput input) throws ServiceException {
        return parsePartialFrom(defaultInstance, input, ExtensionRegistry5.getEmptyRegistry());
    }

    private static <T extends AbstractMessage2<T, ?>> T checkMessageInitialized(T message) throws ServiceException {
        if (message != null && !message.isInitialized()) {
            throw new ServiceException("Message was missing required fields.").setErrorInfo(message);
        }
        return message;
    }

    private static <T extends AbstractMessage2<T, ?>> T parsePartialFrom(T defaultInstance, byte[] data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        CodedInput input = CodedInput.newInstance(data);
        T message = parsePartialFrom(defaultInstance, input, extensionRegistry);
        try {
            input.checkLastTagWas(0);
        } catch (ServiceException e) {
            throw e.setErrorInfo(message);
        }
        return message;
    }

    private static <T extends AbstractMessage2<T, ?>> T parsePartialFrom(T defaultInstance, ByteString data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        CodedInput input = data.newCodedInput();
        T message = parsePartialFrom(defaultInstance, input, extensionRegistry);
        try {
            input.checkLastTagWas(0);
        } catch (ServiceException e) {
            throw e.setErrorInfo(message);
        }
        return message;
    }

    public static <T extends AbstractMessage2<T, ?>> T parseFrom(T defaultInstance, ByteString data) throws ServiceException {
        return checkMessageInitialized(parsePartialFrom(defaultInstance, data, ExtensionRegistry5.getEmptyRegistry()));
    }

    public static <T extends AbstractMessage2<T, ?>> T parseFrom(T defaultInstance, ByteString data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return checkMessageInitialized(parsePartialFrom(defaultInstance, data, extensionRegistry));
    }

    public static <T extends AbstractMessage2<T, ?>> T parseFrom(T defaultInstance, byte[] data) throws ServiceException {
        return checkMessageInitialized(parsePartialFrom(defaultInstance, data, ExtensionRegistry5.getEmptyRegistry()));
    }

    public static <T extends AbstractMessage2<T, ?>> T parseFrom(T defaultInstance, byte[] data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return checkMessageInitialized(parsePartialFrom(defaultInstance, data, extensionRegistry));
    }

    public static <T extends AbstractMessage2<T, ?>> T parseFrom(T defaultInstance, InputStream input) throws ServiceException {
        return checkMessageInitialized(parsePartialFrom(defaultInstance, CodedInput.newInstance(input), ExtensionRegistry5.getEmptyRegistry()));
    }

    public static <T extends AbstractMessage2<T, ?>> T parseFrom(T defaultInstance, InputStream input, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return checkMessageInitialized(parsePartialFrom(defaultInstance, CodedInput.newInstance(input), extensionRegistry));
    }

    public static <T extends AbstractMessage2<T, ?>> T parseFromStream(T defaultInstance, InputStream input) throws ServiceException {
        return parseFrom(defaultInstance, input);
    }

    public static <T extends AbstractMessage2<T, ?>> T parseFromStream(T defaultInstance, InputStream input, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return parseFrom(defaultInstance, input, extensionRegistry);
    }

    public static <T extends AbstractMessage2<T, ?>> T parseFrom(T defaultInstance, CodedInput input) throws ServiceException {
        return parseFrom(defaultInstance, input, ExtensionRegistry5.getEmptyRegistry());
    }

    public static <T extends AbstractMessage2<T, ?>> T parseFrom(T defaultInstance, CodedInput input, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return checkMessageInitialized(parsePartialFrom(defaultInstance, input, extensionRegistry));
    }

    public static <T extends AbstractMessage2<T, ?>> T parseDelimitedFrom(T defaultInstance, InputStream input) throws ServiceException {
        return parseDelimitedFrom(defaultInstance, input, ExtensionRegistry5.getEmptyRegistry());
    }

    public static <T extends AbstractMessage2<T, ?>> T parseDelimitedFrom(T defaultInstance, InputStream input, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return checkMessageInitialized(parsePartialDelimitedFrom(defaultInstance, input, extensionRegistry));
    }

    public static <T extends AbstractMessage2<T, ?>> T parseFrom2(T defaultInstance, InputStream input) throws ServiceException {
        return parseDelimitedFrom(defaultInstance, input);
    }

    public static <T extends AbstractMessage2<T, ?>> T parseFrom2(T defaultInstance, InputStream input, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return parseDelimitedFrom(defaultInstance, input, extensionRegistry);
    }

    private static <T extends AbstractMessage2<T, ?>> T parsePartialDelimitedFrom(T defaultInstance, InputStream input, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        int size;
        try {
            int firstByte = input.read();
            if (firstByte == -1) {
                return null;
            }
            size = readRawVarint32(firstByte, input);
        } catch (IOException e) {
            throw new ServiceException(e.getMessage());
        }
        InputStream limitedInput = new LimitedInputStream(input, size);
        CodedInput codedInput = CodedInput.newInstance(limitedInput);
        T message = parsePartialFrom(defaultInstance, codedInput, extensionRegistry);
        try {
            codedInput.checkLastTagWas(0);
        } catch (ServiceException e) {
            throw e.setErrorInfo(message);
        }
        return message;
    }

    /** Reads the rest of a varint whose first byte was already read from {@code input}. */
    public static int readRawVarint32(int firstByte, InputStream input) throws IOException {
        if ((firstByte & 0x80) == 0) {
            return firstByte;
        }
        int result = firstByte & 0x7f;
        int offset = 7;
        for (; offset < 64; offset += 7) {
            int b = input.read();
            if (b == -1) {
                throw new ServiceException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
            }
            if (offset < 32) {
                result |= (b & 0x7f) << offset;
            }
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ServiceException("CodedInputStream encountered a malformed varint.");
    }

    /** Array-backed protobuf list that can be frozen. */
    public static final class ProtobufArrayList<E> extends MutableGuardList<E> {
        private static final ProtobufArrayList<Object> EMPTY_LIST = new ProtobufArrayList<>(new ArrayList<>(0));

        static {
            EMPTY_LIST.freeze();
        }

        private final List<E> list;

        @SuppressWarnings("unchecked")
        public static <E> ProtobufArrayList<E> emptyList() {
            return (ProtobufArrayList<E>) EMPTY_LIST;
        }

        ProtobufArrayList(List<E> list) {
            this.list = list;
        }

        @Override
        public ProtobufArrayList<E> withCapacity(int capacity) {
            if (capacity < size()) {
                throw new IllegalArgumentException();
            }
            List<E> newList = new ArrayList<>(capacity);
            newList.addAll(list);
            return new ProtobufArrayList<>(newList);
        }

        @Override
        public void add(int index, E element) {
            checkMutable();
            list.add(index, element);
            modCount++;
        }

        @Override
        public E get(int index) {
            return list.get(index);
        }

        @Override
        public E remove(int index) {
            checkMutable();
            E toReturn = list.remove(index);
            modCount++;
            return toReturn;
        }

        @Override
        public E set(int index, E element) {
            checkMutable();
            E toReturn = list.set(index, element);
            modCount++;
            return toReturn;
        }

        @Override
        public int size() {
            return list.size();
        }
    }

    /** Throws when {@code value} is not valid UTF-8. */
    public static void checkByteStringIsUtf8(ByteString value) {
        if (!value.isValidUtf8()) {
            throw new IllegalArgumentException();
        }
    }

    /** Adds all {@code values} to {@code list}, refusing null elements. */
    public static <T> void addAll(Iterable<T> values, java.util.List<? super T> list) {
        AbstractMessageBuilder.addAllChecked(values, list);
    }
}
