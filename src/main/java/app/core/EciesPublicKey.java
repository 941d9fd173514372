package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** An ECDSA public key: its version, parameters and the big-endian coordinates x and y of its point. */
public final class EciesPublicKey extends AbstractMessage2<EciesPublicKey, EciesPublicKeyBuilder> {
    public static final EciesPublicKey DEFAULT_INSTANCE = new EciesPublicKey();
    public static volatile MessageParser<EciesPublicKey> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int X_FIELD_NUMBER = 3;
    public static final int Y_FIELD_NUMBER = 4;
    public int version_ = 0;
    public SignatureParams params_ = null;
    public ByteString x_ = ByteString.EMPTY;
    public ByteString y_ = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static EciesPublicKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EciesPublicKey getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static EciesPublicKey defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<EciesPublicKey> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static EciesPublicKeyBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static EciesPublicKeyBuilder newBuilder(EciesPublicKey prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    /** Its key manager ({@link EciesPublicKeyManager}) takes a parse failure as an {@link InvalidMessageException}. */
    public static EciesPublicKey parseFrom(ByteString data) throws InvalidMessageException {
        try {
            return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
        } catch (ServiceException e) {
            throw new InvalidMessageException(e);
        }
    }

    public static EciesPublicKey parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static EciesPublicKey parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EciesPublicKey parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static EciesPublicKey parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EciesPublicKey parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static EciesPublicKey parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EciesPublicKey parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static EciesPublicKey parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getVersion() {
        return version_;
    }

    public int getKeyVersion() {
        return version_;
    }

    public static void setVersion(EciesPublicKey message, int value) {
        message.version_ = value;
    }

    public static void clearVersion(EciesPublicKey message) {
        message.version_ = DEFAULT_INSTANCE.version_;
    }

    public SignatureParams getParams() {
        return params_ == null ? SignatureParams.getDefaultInstance() : params_;
    }

    public boolean hasParams() {
        return params_ != null;
    }

    public static void setParams(EciesPublicKey message, SignatureParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.params_ = value;
    }

    public static void mergeParams(EciesPublicKey message, SignatureParams value) {
        if (message.params_ != null && message.params_ != SignatureParams.getDefaultInstance()) {
            message.params_ = SignatureParams.newBuilder(message.params_).mergeFromMessage(value).buildPartial();
        } else {
            message.params_ = value;
        }
    }

    public static void clearParams(EciesPublicKey message) {
        message.params_ = null;
    }

    public ByteString getX() {
        return x_;
    }

    public static void setX(EciesPublicKey message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.x_ = value;
    }

    public static void clearX(EciesPublicKey message) {
        message.x_ = DEFAULT_INSTANCE.x_;
    }

    public ByteString getY() {
        return y_;
    }

    public static void setY(EciesPublicKey message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.y_ = value;
    }

    public static void clearY(EciesPublicKey message) {
        message.y_ = DEFAULT_INSTANCE.y_;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new EciesPublicKey();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new EciesPublicKeyBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            EciesPublicKey other = (EciesPublicKey) arg1;
            version_ = visitor.selectInt(version_ != 0, version_, other.version_ != 0, other.version_);
            params_ = visitor.selectMessage(params_, other.params_);
            x_ = visitor.selectBytes(x_ != ByteString.EMPTY, x_, other.x_ != ByteString.EMPTY, other.x_);
            y_ = visitor.selectBytes(y_ != ByteString.EMPTY, y_, other.y_ != ByteString.EMPTY, other.y_);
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
                        SignatureParams parsedParams = input.readMessage(SignatureParams.parser(), registry);
                        if (params_ != null) {
                            params_ = SignatureParams.newBuilder(params_).mergeFromMessage(parsedParams).buildPartial();
                        } else {
                            params_ = parsedParams;
                        }
                        break;
                    case 26:
                        x_ = input.readBytes();
                        break;
                    case 34:
                        y_ = input.readBytes();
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
                synchronized (EciesPublicKey.class) {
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
        if (!x_.isEmpty()) {
            size += CodedWriter.computeBytesSize(3, x_);
        }
        if (!y_.isEmpty()) {
            size += CodedWriter.computeBytesSize(4, y_);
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
        if (!x_.isEmpty()) {
            output.writeBytes(3, x_);
        }
        if (!y_.isEmpty()) {
            output.writeBytes(4, y_);
        }
        unknownFields.writeTo(output);
    }
}
