package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The key format of an AES-GCM key: its key size (field number 1 assumed; the templates set no other field). */
public final class AesGcmKeyFormat extends AbstractMessage2<AesGcmKeyFormat, AesGcmKeyFormatBuilder> {
    public static final AesGcmKeyFormat DEFAULT_INSTANCE = new AesGcmKeyFormat();
    public static volatile MessageParser<AesGcmKeyFormat> PARSER;
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    public int keySize_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static AesGcmKeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AesGcmKeyFormat getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static AesGcmKeyFormat defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<AesGcmKeyFormat> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static AesGcmKeyFormatBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AesGcmKeyFormatBuilder newBuilder(AesGcmKeyFormat prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static AesGcmKeyFormat parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AesGcmKeyFormat parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static AesGcmKeyFormat parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AesGcmKeyFormat parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static AesGcmKeyFormat parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AesGcmKeyFormat parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static AesGcmKeyFormat parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AesGcmKeyFormat parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static AesGcmKeyFormat parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getKeySize() {
        return keySize_;
    }

    public static void setKeySize(AesGcmKeyFormat message, int value) {
        message.keySize_ = value;
    }

    public static void clearKeySize(AesGcmKeyFormat message) {
        message.keySize_ = DEFAULT_INSTANCE.keySize_;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new AesGcmKeyFormat();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new AesGcmKeyFormatBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            AesGcmKeyFormat other = (AesGcmKeyFormat) arg1;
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
                    case 8:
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
                synchronized (AesGcmKeyFormat.class) {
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
            size += CodedWriter.computeUInt32Size(1, keySize_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (keySize_ != 0) {
            output.writeUInt32(1, keySize_);
        }
        unknownFields.writeTo(output);
    }
}
