package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The key format of a key in a remote key management service: the URI of the key. */
public final class KeyFormatProto2 extends AbstractMessage2<KeyFormatProto2, KeyFormatProtoBuilder> {
    public static final KeyFormatProto2 DEFAULT_INSTANCE = new KeyFormatProto2();
    public static volatile MessageParser<KeyFormatProto2> PARSER;
    public static final int KEY_URI_FIELD_NUMBER = 1;
    public String keyUri_ = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static KeyFormatProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormatProto2 getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormatProto2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<KeyFormatProto2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static KeyFormatProtoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static KeyFormatProtoBuilder newBuilder(KeyFormatProto2 prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static KeyFormatProto2 parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyFormatProto2 parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyFormatProto2 parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyFormatProto2 parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyFormatProto2 parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyFormatProto2 parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyFormatProto2 parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyFormatProto2 parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyFormatProto2 parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public String getKeyUri() {
        return keyUri_;
    }

    public ByteString getKeyUriBytes() {
        return ByteString.copyFromUtf8(keyUri_);
    }

    public static void setKeyUri(KeyFormatProto2 message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.keyUri_ = value;
    }

    public static void clearKeyUri(KeyFormatProto2 message) {
        message.keyUri_ = DEFAULT_INSTANCE.keyUri_;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new KeyFormatProto2();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new KeyFormatProtoBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            KeyFormatProto2 other = (KeyFormatProto2) arg1;
            keyUri_ = visitor.selectString(!keyUri_.isEmpty(), keyUri_, !other.keyUri_.isEmpty(), other.keyUri_);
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
                        keyUri_ = input.readStringRequireUtf8();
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
                synchronized (KeyFormatProto2.class) {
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
        if (!keyUri_.isEmpty()) {
            size += CodedWriter.computeStringSize(1, keyUri_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (!keyUri_.isEmpty()) {
            output.writeString(1, keyUri_);
        }
        unknownFields.writeTo(output);
    }
}
