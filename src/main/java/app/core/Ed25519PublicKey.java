package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** An Ed25519 public key: its version and its 32 key bytes. */
public final class Ed25519PublicKey extends AbstractMessage2<Ed25519PublicKey, Ed25519PublicKeyBuilder> {
    public static final Ed25519PublicKey DEFAULT_INSTANCE = new Ed25519PublicKey();
    public static volatile MessageParser<Ed25519PublicKey> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public int version_ = 0;
    public ByteString keyValue_ = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Ed25519PublicKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Ed25519PublicKey getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static Ed25519PublicKey defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<Ed25519PublicKey> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Ed25519PublicKeyBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Ed25519PublicKeyBuilder newBuilder(Ed25519PublicKey prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static Ed25519PublicKey parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Ed25519PublicKey parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Ed25519PublicKey parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Ed25519PublicKey parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Ed25519PublicKey parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Ed25519PublicKey parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Ed25519PublicKey parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Ed25519PublicKey parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Ed25519PublicKey parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getVersion() {
        return version_;
    }

    public static void setVersion(Ed25519PublicKey message, int value) {
        message.version_ = value;
    }

    public static void clearVersion(Ed25519PublicKey message) {
        message.version_ = DEFAULT_INSTANCE.version_;
    }

    public ByteString getKeyValue() {
        return keyValue_;
    }

    public static void setKeyValue(Ed25519PublicKey message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.keyValue_ = value;
    }

    public static void clearKeyValue(Ed25519PublicKey message) {
        message.keyValue_ = DEFAULT_INSTANCE.keyValue_;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new Ed25519PublicKey();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new Ed25519PublicKeyBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            Ed25519PublicKey other = (Ed25519PublicKey) arg1;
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
                synchronized (Ed25519PublicKey.class) {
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
