package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** One key of a keyset: its key data, status, id and output prefix. */
public final class Key extends AbstractMessage2<Key, ConfigBuilder12> {
    private static int seed;

    public static int key() {
        return seed;
    }

    public static final Key DEFAULT_INSTANCE = new Key();
    public static volatile MessageParser<Key> PARSER;
    public static final int KEY_DATA_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final int KEY_ID_FIELD_NUMBER = 3;
    public static final int OUTPUT_PREFIX_TYPE_FIELD_NUMBER = 4;
    public KeyData keyData_ = null;
    public int status_ = 0;
    public int keyId_ = 0;
    public int outputPrefixType_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Key getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Key getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static Key defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<Key> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ConfigBuilder12 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ConfigBuilder12 newBuilder(Key prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static Key parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Key parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Key parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Key parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Key parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Key parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Key parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Key parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Key parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public KeyData getKeyData() {
        return keyData_ == null ? KeyData.getDefaultInstance() : keyData_;
    }

    public KeyData getSchedule() {
        return keyData_ == null ? KeyData.getDefaultInstance() : keyData_;
    }

    public boolean hasKeyData() {
        return keyData_ != null;
    }

    public boolean isEnabled() {
        return keyData_ != null;
    }

    public static void setKeyData(Key message, KeyData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.keyData_ = value;
    }

    public static void mergeKeyData(Key message, KeyData value) {
        if (message.keyData_ != null && message.keyData_ != KeyData.getDefaultInstance()) {
            message.keyData_ = KeyData.newBuilder(message.keyData_).mergeFromMessage(value).buildPartial();
        } else {
            message.keyData_ = value;
        }
    }

    public static void clearKeyData(Key message) {
        message.keyData_ = null;
    }

    public KeyStatus getStatus() {
        KeyStatus result = KeyStatus.forNumber(status_);
        return result == null ? KeyStatus.UNRECOGNIZED : result;
    }

    public KeyStatus getCallback() {
        KeyStatus result = KeyStatus.forNumber(status_);
        return result == null ? KeyStatus.UNRECOGNIZED : result;
    }

    public int getStatusValue() {
        return status_;
    }

    public int getRetryCount() {
        return status_;
    }

    public static void setStatus(Key message, KeyStatus value) {
        message.status_ = value.getNumber();
    }

    public static void setStatusValue(Key message, int value) {
        message.status_ = value;
    }

    public static void clearStatus(Key message) {
        message.status_ = 0;
    }

    public int getKeyId() {
        return keyId_;
    }

    public int getPriority() {
        return keyId_;
    }

    public static void setKeyId(Key message, int value) {
        message.keyId_ = value;
    }

    public static void clearKeyId(Key message) {
        message.keyId_ = DEFAULT_INSTANCE.keyId_;
    }

    public OutputPrefixType getOutputPrefixType() {
        OutputPrefixType result = OutputPrefixType.forNumber(outputPrefixType_);
        return result == null ? OutputPrefixType.UNRECOGNIZED : result;
    }

    public OutputPrefixType getFilter() {
        OutputPrefixType result = OutputPrefixType.forNumber(outputPrefixType_);
        return result == null ? OutputPrefixType.UNRECOGNIZED : result;
    }

    public int getOutputPrefixTypeValue() {
        return outputPrefixType_;
    }

    public int getTimeoutMillis() {
        return outputPrefixType_;
    }

    public static void setOutputPrefixType(Key message, OutputPrefixType value) {
        message.outputPrefixType_ = value.getNumber();
    }

    public static void setOutputPrefixTypeValue(Key message, int value) {
        message.outputPrefixType_ = value;
    }

    public static void clearOutputPrefixType(Key message) {
        message.outputPrefixType_ = 0;
    }

    public static void setValue(Key message, KeyData value) {
        setKeyData(message, value);
    }

    public static void clearValue(Key message) {
        clearKeyData(message);
    }

    public static void mergeValue(Key message, KeyData value) {
        mergeKeyData(message, value);
    }

    public static void setMode(Key message, KeyStatus value) {
        setStatus(message, value);
    }

    public static void clearMode(Key message) {
        clearStatus(message);
    }

    public static void setLimit(Key message, int value) {
        setKeyId(message, value);
    }

    public static void clearLimit(Key message) {
        clearKeyId(message);
    }

    public static void setKind(Key message, OutputPrefixType value) {
        setOutputPrefixType(message, value);
    }

    public static void clearKind(Key message) {
        clearOutputPrefixType(message);
    }

    public static void setValueBuilder(Key message, ConfigBuilder11 builderForValue) {
        setKeyData(message, builderForValue.build());
    }

    public static void setCount(Key message, int value) {
        setStatusValue(message, value);
    }

    public static void setOffset(Key message, int value) {
        setOutputPrefixTypeValue(message, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new Key();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ConfigBuilder12();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            Key other = (Key) arg1;
            keyData_ = visitor.selectMessage(keyData_, other.keyData_);
            status_ = visitor.selectInt(status_ != 0, status_, other.status_ != 0, other.status_);
            keyId_ = visitor.selectInt(keyId_ != 0, keyId_, other.keyId_ != 0, other.keyId_);
            outputPrefixType_ = visitor.selectInt(outputPrefixType_ != 0, outputPrefixType_, other.outputPrefixType_ != 0, other.outputPrefixType_);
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
                    case 10:
                        KeyData parsedKeyData = input.readMessage(KeyData.parser(), registry);
                        if (keyData_ != null) {
                            keyData_ = KeyData.newBuilder(keyData_).mergeFromMessage(parsedKeyData).buildPartial();
                        } else {
                            keyData_ = parsedKeyData;
                        }
                        break;
                    case 16:
                        status_ = input.readEnum();
                        break;
                    case 24:
                        keyId_ = input.readUInt32();
                        break;
                    case 32:
                        outputPrefixType_ = input.readEnum();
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
                synchronized (Key.class) {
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
        if (keyData_ != null) {
            size += CodedWriter.computeMessageSize(1, keyData_);
        }
        if (status_ != 0) {
            size += CodedWriter.computeEnumSize(2, status_);
        }
        if (keyId_ != 0) {
            size += CodedWriter.computeUInt32Size(3, keyId_);
        }
        if (outputPrefixType_ != 0) {
            size += CodedWriter.computeEnumSize(4, outputPrefixType_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (keyData_ != null) {
            output.writeMessage(1, keyData_);
        }
        if (status_ != 0) {
            output.writeEnum(2, status_);
        }
        if (keyId_ != 0) {
            output.writeUInt32(3, keyId_);
        }
        if (outputPrefixType_ != 0) {
            output.writeEnum(4, outputPrefixType_);
        }
        unknownFields.writeTo(output);
    }
}
