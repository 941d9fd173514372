package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** An Ed25519 private key: its version, its 32-byte seed and its public key. */
public final class Ed25519PrivateKey extends AbstractMessage2<Ed25519PrivateKey, Ed25519PrivateKeyBuilder> {
    public static final Ed25519PrivateKey DEFAULT_INSTANCE = new Ed25519PrivateKey();
    public static volatile MessageParser<Ed25519PrivateKey> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PUBLIC_KEY_FIELD_NUMBER = 3;
    public int version_ = 0;
    public ByteString keyValue_ = ByteString.EMPTY;
    public Ed25519PublicKey publicKey_ = null;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Ed25519PrivateKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Ed25519PrivateKey getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static Ed25519PrivateKey defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<Ed25519PrivateKey> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Ed25519PrivateKeyBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Ed25519PrivateKeyBuilder newBuilder(Ed25519PrivateKey prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static Ed25519PrivateKey parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Ed25519PrivateKey parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Ed25519PrivateKey parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Ed25519PrivateKey parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Ed25519PrivateKey parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Ed25519PrivateKey parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Ed25519PrivateKey parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Ed25519PrivateKey parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Ed25519PrivateKey parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getVersion() {
        return version_;
    }

    public static void setVersion(Ed25519PrivateKey message, int value) {
        message.version_ = value;
    }

    public static void clearVersion(Ed25519PrivateKey message) {
        message.version_ = DEFAULT_INSTANCE.version_;
    }

    public ByteString getKeyValue() {
        return keyValue_;
    }

    public static void setKeyValue(Ed25519PrivateKey message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.keyValue_ = value;
    }

    public static void clearKeyValue(Ed25519PrivateKey message) {
        message.keyValue_ = DEFAULT_INSTANCE.keyValue_;
    }

    public Ed25519PublicKey getPublicKey() {
        return publicKey_ == null ? Ed25519PublicKey.getDefaultInstance() : publicKey_;
    }

    public boolean hasPublicKey() {
        return publicKey_ != null;
    }

    public static void setPublicKey(Ed25519PrivateKey message, Ed25519PublicKey value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.publicKey_ = value;
    }

    public static void mergePublicKey(Ed25519PrivateKey message, Ed25519PublicKey value) {
        if (message.publicKey_ != null && message.publicKey_ != Ed25519PublicKey.getDefaultInstance()) {
            message.publicKey_ = Ed25519PublicKey.newBuilder(message.publicKey_).mergeFromMessage(value).buildPartial();
        } else {
            message.publicKey_ = value;
        }
    }

    public static void clearPublicKey(Ed25519PrivateKey message) {
        message.publicKey_ = null;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new Ed25519PrivateKey();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new Ed25519PrivateKeyBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            Ed25519PrivateKey other = (Ed25519PrivateKey) arg1;
            version_ = visitor.selectInt(version_ != 0, version_, other.version_ != 0, other.version_);
            keyValue_ = visitor.selectBytes(keyValue_ != ByteString.EMPTY, keyValue_, other.keyValue_ != ByteString.EMPTY, other.keyValue_);
            publicKey_ = visitor.selectMessage(publicKey_, other.publicKey_);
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
                    case 26:
                        Ed25519PublicKey parsedPublicKey = input.readMessage(Ed25519PublicKey.parser(), registry);
                        if (publicKey_ != null) {
                            publicKey_ = Ed25519PublicKey.newBuilder(publicKey_).mergeFromMessage(parsedPublicKey).buildPartial();
                        } else {
                            publicKey_ = parsedPublicKey;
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
                synchronized (Ed25519PrivateKey.class) {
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
        if (publicKey_ != null) {
            size += CodedWriter.computeMessageSize(3, publicKey_);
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
        if (publicKey_ != null) {
            output.writeMessage(3, publicKey_);
        }
        unknownFields.writeTo(output);
    }
}
