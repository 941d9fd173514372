package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The key format of a deterministic AEAD (AES-SIV) key: its key size and version. */
public final class AesGcmSivKeyFormat extends AbstractMessage2<AesGcmSivKeyFormat, AesGcmSivKeyFormatBuilder> {
    public static final AesGcmSivKeyFormat DEFAULT_INSTANCE = new AesGcmSivKeyFormat();
    public static volatile MessageParser<AesGcmSivKeyFormat> PARSER;
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    public static final int VERSION_FIELD_NUMBER = 2;
    public int keySize_ = 0;
    public int version_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static AesGcmSivKeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AesGcmSivKeyFormat getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static AesGcmSivKeyFormat defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<AesGcmSivKeyFormat> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static AesGcmSivKeyFormatBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AesGcmSivKeyFormatBuilder newBuilder(AesGcmSivKeyFormat prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static AesGcmSivKeyFormat parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AesGcmSivKeyFormat parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static AesGcmSivKeyFormat parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AesGcmSivKeyFormat parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static AesGcmSivKeyFormat parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AesGcmSivKeyFormat parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static AesGcmSivKeyFormat parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AesGcmSivKeyFormat parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static AesGcmSivKeyFormat parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getKeySize() {
        return keySize_;
    }

    public static void setKeySize(AesGcmSivKeyFormat message, int value) {
        message.keySize_ = value;
    }

    public static void clearKeySize(AesGcmSivKeyFormat message) {
        message.keySize_ = DEFAULT_INSTANCE.keySize_;
    }

    public int getVersion() {
        return version_;
    }

    public static void setVersion(AesGcmSivKeyFormat message, int value) {
        message.version_ = value;
    }

    public static void clearVersion(AesGcmSivKeyFormat message) {
        message.version_ = DEFAULT_INSTANCE.version_;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new AesGcmSivKeyFormat();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new AesGcmSivKeyFormatBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            AesGcmSivKeyFormat other = (AesGcmSivKeyFormat) arg1;
            keySize_ = visitor.selectInt(keySize_ != 0, keySize_, other.keySize_ != 0, other.keySize_);
            version_ = visitor.selectInt(version_ != 0, version_, other.version_ != 0, other.version_);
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
                    case 16:
                        version_ = input.readUInt32();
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
                synchronized (AesGcmSivKeyFormat.class) {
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
        if (version_ != 0) {
            size += CodedWriter.computeUInt32Size(2, version_);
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
        if (version_ != 0) {
            output.writeUInt32(2, version_);
        }
        unknownFields.writeTo(output);
    }
}
