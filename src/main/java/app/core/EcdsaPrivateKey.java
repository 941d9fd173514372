package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** An ECDSA private key: its version, its public key and the big-endian private value. */
public final class EcdsaPrivateKey extends AbstractMessage2<EcdsaPrivateKey, EcdsaPrivateKeyBuilder> {
    public static final EcdsaPrivateKey DEFAULT_INSTANCE = new EcdsaPrivateKey();
    public static volatile MessageParser<EcdsaPrivateKey> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int PUBLIC_KEY_FIELD_NUMBER = 2;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public int version_ = 0;
    public EciesPublicKey publicKey_ = null;
    public ByteString keyValue_ = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static EcdsaPrivateKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EcdsaPrivateKey getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static EcdsaPrivateKey defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<EcdsaPrivateKey> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static EcdsaPrivateKeyBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static EcdsaPrivateKeyBuilder newBuilder(EcdsaPrivateKey prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static EcdsaPrivateKey parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EcdsaPrivateKey parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static EcdsaPrivateKey parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EcdsaPrivateKey parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static EcdsaPrivateKey parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EcdsaPrivateKey parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static EcdsaPrivateKey parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EcdsaPrivateKey parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static EcdsaPrivateKey parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getVersion() {
        return version_;
    }

    public static void setVersion(EcdsaPrivateKey message, int value) {
        message.version_ = value;
    }

    public static void clearVersion(EcdsaPrivateKey message) {
        message.version_ = DEFAULT_INSTANCE.version_;
    }

    public EciesPublicKey getPublicKey() {
        return publicKey_ == null ? EciesPublicKey.getDefaultInstance() : publicKey_;
    }

    public boolean hasPublicKey() {
        return publicKey_ != null;
    }

    public static void setPublicKey(EcdsaPrivateKey message, EciesPublicKey value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.publicKey_ = value;
    }

    public static void mergePublicKey(EcdsaPrivateKey message, EciesPublicKey value) {
        if (message.publicKey_ != null && message.publicKey_ != EciesPublicKey.getDefaultInstance()) {
            message.publicKey_ = EciesPublicKey.newBuilder(message.publicKey_).mergeFromMessage(value).buildPartial();
        } else {
            message.publicKey_ = value;
        }
    }

    public static void clearPublicKey(EcdsaPrivateKey message) {
        message.publicKey_ = null;
    }

    public ByteString getKeyValue() {
        return keyValue_;
    }

    public static void setKeyValue(EcdsaPrivateKey message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.keyValue_ = value;
    }

    public static void clearKeyValue(EcdsaPrivateKey message) {
        message.keyValue_ = DEFAULT_INSTANCE.keyValue_;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new EcdsaPrivateKey();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new EcdsaPrivateKeyBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            EcdsaPrivateKey other = (EcdsaPrivateKey) arg1;
            version_ = visitor.selectInt(version_ != 0, version_, other.version_ != 0, other.version_);
            publicKey_ = visitor.selectMessage(publicKey_, other.publicKey_);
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
                        EciesPublicKey parsedPublicKey = input.readMessage(EciesPublicKey.parser(), registry);
                        if (publicKey_ != null) {
                            publicKey_ = EciesPublicKey.newBuilder(publicKey_).mergeFromMessage(parsedPublicKey).buildPartial();
                        } else {
                            publicKey_ = parsedPublicKey;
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
                synchronized (EcdsaPrivateKey.class) {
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
        if (publicKey_ != null) {
            size += CodedWriter.computeMessageSize(2, publicKey_);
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
        if (publicKey_ != null) {
            output.writeMessage(2, publicKey_);
        }
        if (!keyValue_.isEmpty()) {
            output.writeBytes(3, keyValue_);
        }
        unknownFields.writeTo(output);
    }
}
