package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The key format of a streaming AEAD key with HKDF: its parameters and key size. */
public final class KeyFormatProto extends AbstractMessage2<KeyFormatProto, KeyFormatProtoBuilder2> {
    public static final KeyFormatProto DEFAULT_INSTANCE = new KeyFormatProto();
    public static volatile MessageParser<KeyFormatProto> PARSER;
    public static final int PARAMS_FIELD_NUMBER = 1;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    public KeyParams params_ = null;
    public int keySize_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static KeyFormatProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormatProto getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormatProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<KeyFormatProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static KeyFormatProtoBuilder2 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static KeyFormatProtoBuilder2 newBuilder(KeyFormatProto prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static KeyFormatProto parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyFormatProto parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyFormatProto parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyFormatProto parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyFormatProto parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyFormatProto parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyFormatProto parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyFormatProto parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyFormatProto parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public KeyParams getParams() {
        return params_ == null ? KeyParams.getDefaultInstance() : params_;
    }

    public boolean hasParams() {
        return params_ != null;
    }

    public static void setParams(KeyFormatProto message, KeyParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.params_ = value;
    }

    public static void mergeParams(KeyFormatProto message, KeyParams value) {
        if (message.params_ != null && message.params_ != KeyParams.getDefaultInstance()) {
            message.params_ = KeyParams.newBuilder(message.params_).mergeFromMessage(value).buildPartial();
        } else {
            message.params_ = value;
        }
    }

    public static void clearParams(KeyFormatProto message) {
        message.params_ = null;
    }

    public int getKeySize() {
        return keySize_;
    }

    public static void setKeySize(KeyFormatProto message, int value) {
        message.keySize_ = value;
    }

    public static void clearKeySize(KeyFormatProto message) {
        message.keySize_ = DEFAULT_INSTANCE.keySize_;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new KeyFormatProto();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new KeyFormatProtoBuilder2();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            KeyFormatProto other = (KeyFormatProto) arg1;
            params_ = visitor.selectMessage(params_, other.params_);
            keySize_ = visitor.selectInt(keySize_ != 0, keySize_, other.keySize_ != 0, other.keySize_);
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
                        KeyParams parsedParams = input.readMessage(KeyParams.parser(), registry);
                        if (params_ != null) {
                            params_ = KeyParams.newBuilder(params_).mergeFromMessage(parsedParams).buildPartial();
                        } else {
                            params_ = parsedParams;
                        }
                        break;
                    case 16:
                        keySize_ = input.readUInt32();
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
                synchronized (KeyFormatProto.class) {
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
        if (params_ != null) {
            size += CodedWriter.computeMessageSize(1, params_);
        }
        if (keySize_ != 0) {
            size += CodedWriter.computeUInt32Size(2, keySize_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (params_ != null) {
            output.writeMessage(1, params_);
        }
        if (keySize_ != 0) {
            output.writeUInt32(2, keySize_);
        }
        unknownFields.writeTo(output);
    }
}
