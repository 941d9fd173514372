package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A key in a remote key management service: its version and key format. */
public final class KeyProto extends AbstractMessage2<KeyProto, ReplyBuilder> {
    public static final KeyProto DEFAULT_INSTANCE = new KeyProto();
    public static volatile MessageParser<KeyProto> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    public int version_ = 0;
    public KeyFormatProto2 params_ = null;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static KeyProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyProto getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static KeyProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<KeyProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ReplyBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ReplyBuilder newBuilder(KeyProto prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static KeyProto parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyProto parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyProto parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyProto parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyProto parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyProto parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyProto parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyProto parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyProto parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getVersion() {
        return version_;
    }

    public int getPriority() {
        return version_;
    }

    public static void setVersion(KeyProto message, int value) {
        message.version_ = value;
    }

    public static void clearVersion(KeyProto message) {
        message.version_ = DEFAULT_INSTANCE.version_;
    }

    public KeyFormatProto2 getParams() {
        return params_ == null ? KeyFormatProto2.getDefaultInstance() : params_;
    }

    public KeyFormatProto2 getSession() {
        return params_ == null ? KeyFormatProto2.getDefaultInstance() : params_;
    }

    public boolean hasParams() {
        return params_ != null;
    }

    public boolean isReady() {
        return params_ != null;
    }

    public static void setParams(KeyProto message, KeyFormatProto2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.params_ = value;
    }

    public static void mergeParams(KeyProto message, KeyFormatProto2 value) {
        if (message.params_ != null && message.params_ != KeyFormatProto2.getDefaultInstance()) {
            message.params_ = KeyFormatProto2.newBuilder(message.params_).mergeFromMessage(value).buildPartial();
        } else {
            message.params_ = value;
        }
    }

    public static void clearParams(KeyProto message) {
        message.params_ = null;
    }

    public static void setCode(KeyProto message, int value) {
        setVersion(message, value);
    }

    public static void clearCode(KeyProto message) {
        clearVersion(message);
    }

    public static void setPayload(KeyProto message, KeyFormatProto2 value) {
        setParams(message, value);
    }

    public static void clearPayload(KeyProto message) {
        clearParams(message);
    }

    public static void mergePayload(KeyProto message, KeyFormatProto2 value) {
        mergeParams(message, value);
    }

    public static void setPayloadBuilder(KeyProto message, KeyFormatProtoBuilder builderForValue) {
        setParams(message, builderForValue.build());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new KeyProto();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ReplyBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            KeyProto other = (KeyProto) arg1;
            version_ = visitor.selectInt(version_ != 0, version_, other.version_ != 0, other.version_);
            params_ = visitor.selectMessage(params_, other.params_);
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
                        KeyFormatProto2 parsedParams = input.readMessage(KeyFormatProto2.parser(), registry);
                        if (params_ != null) {
                            params_ = KeyFormatProto2.newBuilder(params_).mergeFromMessage(parsedParams).buildPartial();
                        } else {
                            params_ = parsedParams;
                        }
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
                synchronized (KeyProto.class) {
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
        unknownFields.writeTo(output);
    }
}
