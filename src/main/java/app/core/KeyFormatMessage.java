package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The key format of the AEAD keys that AeadKeyManager makes: their key size in bytes. */
public final class KeyFormatMessage extends AbstractMessage2<KeyFormatMessage, KeyFormatMessageBuilder> {
    public static final KeyFormatMessage DEFAULT_INSTANCE = new KeyFormatMessage();
    public static volatile MessageParser<KeyFormatMessage> PARSER;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    public int keySize_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static KeyFormatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormatMessage getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormatMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<KeyFormatMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static KeyFormatMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static KeyFormatMessageBuilder newBuilder(KeyFormatMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static KeyFormatMessage parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyFormatMessage parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyFormatMessage parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyFormatMessage parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyFormatMessage parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyFormatMessage parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyFormatMessage parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyFormatMessage parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyFormatMessage parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getKeySize() {
        return keySize_;
    }

    public static void setKeySize(KeyFormatMessage message, int value) {
        message.keySize_ = value;
    }

    public static void clearKeySize(KeyFormatMessage message) {
        message.keySize_ = DEFAULT_INSTANCE.keySize_;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new KeyFormatMessage();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new KeyFormatMessageBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            KeyFormatMessage other = (KeyFormatMessage) arg1;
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
                synchronized (KeyFormatMessage.class) {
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
        if (keySize_ != 0) {
            size += CodedWriter.computeUInt32Size(2, keySize_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (keySize_ != 0) {
            output.writeUInt32(2, keySize_);
        }
        unknownFields.writeTo(output);
    }

    /** The key size, under the name that the hybrid encryption's DEM helper uses. */
    public int getSize() {
        return getKeySize();
    }
}
