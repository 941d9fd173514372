package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A raw AEAD key: its version and key bytes. */
public final class KeyMessage extends AbstractMessage2<KeyMessage, KeyMessageBuilder> {
    public static final KeyMessage DEFAULT_INSTANCE = new KeyMessage();
    public static volatile MessageParser<KeyMessage> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public int version_ = 0;
    public ByteString keyValue_ = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static KeyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyMessage getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static KeyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<KeyMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static KeyMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static KeyMessageBuilder newBuilder(KeyMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static KeyMessage parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyMessage parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyMessage parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyMessage parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyMessage parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyMessage parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyMessage parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyMessage parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyMessage parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getVersion() {
        return version_;
    }

    public static void setVersion(KeyMessage message, int value) {
        message.version_ = value;
    }

    public static void clearVersion(KeyMessage message) {
        message.version_ = DEFAULT_INSTANCE.version_;
    }

    public ByteString getKeyValue() {
        return keyValue_;
    }

    public static void setKeyValue(KeyMessage message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.keyValue_ = value;
    }

    public static void clearKeyValue(KeyMessage message) {
        message.keyValue_ = DEFAULT_INSTANCE.keyValue_;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new KeyMessage();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new KeyMessageBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            KeyMessage other = (KeyMessage) arg1;
            version_ = visitor.selectInt(version_ != 0, version_, other.version_ != 0, other.version_);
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
                synchronized (KeyMessage.class) {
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
        if (!keyValue_.isEmpty()) {
            size += CodedWriter.computeBytesSize(2, keyValue_);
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
        if (!keyValue_.isEmpty()) {
            output.writeBytes(2, keyValue_);
        }
        unknownFields.writeTo(output);
    }
}
