package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A streaming AEAD key with HMAC: its version, parameters and key bytes. */
public final class HashKey extends AbstractMessage2<HashKey, HashKeyBuilder> {
    public static final HashKey DEFAULT_INSTANCE = new HashKey();
    public static volatile MessageParser<HashKey> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public int version_ = 0;
    public ConfigMessage8 params_ = null;
    public ByteString keyValue_ = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static HashKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static HashKey getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static HashKey defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<HashKey> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static HashKeyBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static HashKeyBuilder newBuilder(HashKey prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static HashKey parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HashKey parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static HashKey parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HashKey parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static HashKey parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HashKey parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static HashKey parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HashKey parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static HashKey parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getVersion() {
        return version_;
    }

    public static void setVersion(HashKey message, int value) {
        message.version_ = value;
    }

    public static void clearVersion(HashKey message) {
        message.version_ = DEFAULT_INSTANCE.version_;
    }

    public ConfigMessage8 getParams() {
        return params_ == null ? ConfigMessage8.getDefaultInstance() : params_;
    }

    public boolean hasParams() {
        return params_ != null;
    }

    public static void setParams(HashKey message, ConfigMessage8 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.params_ = value;
    }

    public static void mergeParams(HashKey message, ConfigMessage8 value) {
        if (message.params_ != null && message.params_ != ConfigMessage8.getDefaultInstance()) {
            message.params_ = ConfigMessage8.newBuilder(message.params_).mergeFromMessage(value).buildPartial();
        } else {
            message.params_ = value;
        }
    }

    public static void clearParams(HashKey message) {
        message.params_ = null;
    }

    public ByteString getKeyValue() {
        return keyValue_;
    }

    public static void setKeyValue(HashKey message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.keyValue_ = value;
    }

    public static void clearKeyValue(HashKey message) {
        message.keyValue_ = DEFAULT_INSTANCE.keyValue_;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new HashKey();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new HashKeyBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            HashKey other = (HashKey) arg1;
            version_ = visitor.selectInt(version_ != 0, version_, other.version_ != 0, other.version_);
            params_ = visitor.selectMessage(params_, other.params_);
            keyValue_ = visitor.selectBytes(keyValue_ != ByteString.EMPTY, keyValue_, other.keyValue_ != ByteString.EMPTY, other.keyValue_);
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
                        version_ = input.readUInt32();
                        break;
                    case 18:
                        ConfigMessage8 parsedParams = input.readMessage(ConfigMessage8.parser(), registry);
                        if (params_ != null) {
                            params_ = ConfigMessage8.newBuilder(params_).mergeFromMessage(parsedParams).buildPartial();
                        } else {
                            params_ = parsedParams;
                        }
                        break;
                    case 26:
                        keyValue_ = input.readBytes();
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
                synchronized (HashKey.class) {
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
        if (version_ != 0) {
            size += CodedWriter.computeUInt32Size(1, version_);
        }
        if (params_ != null) {
            size += CodedWriter.computeMessageSize(2, params_);
        }
        if (!keyValue_.isEmpty()) {
            size += CodedWriter.computeBytesSize(3, keyValue_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (version_ != 0) {
            output.writeUInt32(1, version_);
        }
        if (params_ != null) {
            output.writeMessage(2, params_);
        }
        if (!keyValue_.isEmpty()) {
            output.writeBytes(3, keyValue_);
        }
        unknownFields.writeTo(output);
    }
}
