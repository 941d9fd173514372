package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A keyset: its keys and the id of the primary key. */
public final class KeysetHandle2 extends AbstractMessage2<KeysetHandle2, KeysetHandle2Builder> {
    public static final KeysetHandle2 DEFAULT_INSTANCE = new KeysetHandle2();
    public static volatile MessageParser<KeysetHandle2> PARSER;
    public static final int PRIMARY_KEY_ID_FIELD_NUMBER = 1;
    public static final int KEY_FIELD_NUMBER = 2;
    public int primaryKeyId_ = 0;
    public ListWithRandomAccess<Key> key_ = AbstractMessage2.emptyProtobufList();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static KeysetHandle2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeysetHandle2 getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static KeysetHandle2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<KeysetHandle2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static KeysetHandle2Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static KeysetHandle2Builder newBuilder(KeysetHandle2 prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static KeysetHandle2 parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeysetHandle2 parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeysetHandle2 parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeysetHandle2 parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeysetHandle2 parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeysetHandle2 parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeysetHandle2 parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeysetHandle2 parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeysetHandle2 parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getPrimaryKeyId() {
        return primaryKeyId_;
    }

    public int getPrimaryId() {
        return primaryKeyId_;
    }

    public static void setPrimaryKeyId(KeysetHandle2 message, int value) {
        message.primaryKeyId_ = value;
    }

    public static void clearPrimaryKeyId(KeysetHandle2 message) {
        message.primaryKeyId_ = DEFAULT_INSTANCE.primaryKeyId_;
    }

    public List<Key> getKeyList() {
        return key_;
    }

    public List<Key> getKeys() {
        return key_;
    }

    public int getKeyCount() {
        return key_.size();
    }

    public int size() {
        return key_.size();
    }

    public Key getKey(int index) {
        return key_.get(index);
    }

    public Key getKeyAt(int index) {
        return key_.get(index);
    }

    private void ensureKeyIsMutable() {
        if (key_.isFrozen()) {
            key_ = AbstractMessage2.mutableCopy(key_);
        }
    }

    public static void addKey(KeysetHandle2 message, Key value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.ensureKeyIsMutable();
        message.key_.add(value);
    }

    public static void setKey(KeysetHandle2 message, int index, Key value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.ensureKeyIsMutable();
        message.key_.set(index, value);
    }

    public static void removeKey(KeysetHandle2 message, int index) {
        message.ensureKeyIsMutable();
        message.key_.remove(index);
    }

    public static void addAllKey(KeysetHandle2 message, Iterable<? extends Key> values) {
        message.ensureKeyIsMutable();
        AbstractMessageBuilder.addAllChecked(values, message.key_);
    }

    public static void clearKey(KeysetHandle2 message) {
        message.key_ = AbstractMessage2.emptyProtobufList();
    }

    public static KeysetHandle2 fromStream(InputStream input) throws IOException {
        return parseFrom(input);
    }

    public byte[] serialize() {
        return toByteArray();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new KeysetHandle2();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            key_.freeze();
            return null;
        case NEW_BUILDER:
            return new KeysetHandle2Builder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            KeysetHandle2 other = (KeysetHandle2) arg1;
            primaryKeyId_ = visitor.selectInt(primaryKeyId_ != 0, primaryKeyId_, other.primaryKeyId_ != 0, other.primaryKeyId_);
            key_ = visitor.selectList(key_, other.key_);
            return this;
        }
        case MERGE_FROM_STREAM: {
            CodedInput input = (CodedInput) arg0;
            ExtensionRegistry5 registry = (ExtensionRegistry5) arg1;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        primaryKeyId_ = input.readUInt32();
                        break;
                    case 18:
                        ensureKeyIsMutable();
                        key_.add(input.readMessage(Key.parser(), registry));
                        break;
                    default:
                        if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                        break;
                    }
                }
            } catch (ServiceException e) {
                throw new RuntimeException(e.setErrorInfo(this));
            } catch (IOException e) {
                throw new RuntimeException(new ServiceException(e.getMessage()).setErrorInfo(this));
            }
            break;
        }
        case GET_DEFAULT_INSTANCE:
            break;
        case GET_PARSER:
            if (PARSER == null) {
                synchronized (KeysetHandle2.class) {
                    if (PARSER == null) {
                        PARSER = new WrappedFactory<>(DEFAULT_INSTANCE);
                    }
                }
            }
            return PARSER;
        default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (primaryKeyId_ != 0) {
            size += CodedWriter.computeUInt32Size(1, primaryKeyId_);
        }
        for (int i = 0; i < key_.size(); i++) {
            size += CodedWriter.computeMessageSize(2, key_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (primaryKeyId_ != 0) {
            output.writeUInt32(1, primaryKeyId_);
        }
        for (int i = 0; i < key_.size(); i++) {
            output.writeMessage(2, key_.get(i));
        }
        unknownFields.writeTo(output);
    }
}
