package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Parameters of the key agreement of a hybrid key: the curve, the hash of the key derivation and its salt. */
public final class Config extends AbstractMessage2<Config, ConfigBuilder2> implements SizedMessage {
    public static final Config DEFAULT_INSTANCE = new Config();
    public static volatile MessageParser<Config> PARSER;
    public static final int CURVE_FIELD_NUMBER = 1;
    public static final int HKDF_HASH_TYPE_FIELD_NUMBER = 2;
    public static final int HKDF_SALT_FIELD_NUMBER = 11;
    public int curve_ = 0;
    public int hkdfHashType_ = 0;
    public ByteString hkdfSalt_ = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Config getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Config getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static Config defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<Config> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ConfigBuilder2 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ConfigBuilder2 newBuilder(Config prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static Config parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Config parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Config parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Config parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Config parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Config parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Config parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Config parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Config parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public CurveType getCurve() {
        CurveType result = CurveType.forNumber(curve_);
        return result == null ? CurveType.UNRECOGNIZED : result;
    }

    public CurveType getBody() {
        CurveType result = CurveType.forNumber(curve_);
        return result == null ? CurveType.UNRECOGNIZED : result;
    }

    public int getCurveValue() {
        return curve_;
    }

    public int getHeight() {
        return curve_;
    }

    public static void setCurve(Config message, CurveType value) {
        message.curve_ = value.getNumber();
    }

    public static void setCurveValue(Config message, int value) {
        message.curve_ = value;
    }

    public static void clearCurve(Config message) {
        message.curve_ = 0;
    }

    public HashAlgorithm2 getHkdfHashType() {
        HashAlgorithm2 result = HashAlgorithm2.forNumber(hkdfHashType_);
        return result == null ? HashAlgorithm2.UNRECOGNIZED : result;
    }

    public HashAlgorithm2 getHeader() {
        HashAlgorithm2 result = HashAlgorithm2.forNumber(hkdfHashType_);
        return result == null ? HashAlgorithm2.UNRECOGNIZED : result;
    }

    public int getHkdfHashTypeValue() {
        return hkdfHashType_;
    }

    public int getWidth() {
        return hkdfHashType_;
    }

    public static void setHkdfHashType(Config message, HashAlgorithm2 value) {
        message.hkdfHashType_ = value.getNumber();
    }

    public static void setHkdfHashTypeValue(Config message, int value) {
        message.hkdfHashType_ = value;
    }

    public static void clearHkdfHashType(Config message) {
        message.hkdfHashType_ = 0;
    }

    public ByteString getHkdfSalt() {
        return hkdfSalt_;
    }

    public ByteString getBytes() {
        return hkdfSalt_;
    }

    public static void setHkdfSalt(Config message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.hkdfSalt_ = value;
    }

    public static void clearHkdfSalt(Config message) {
        message.hkdfSalt_ = DEFAULT_INSTANCE.hkdfSalt_;
    }

    public static void setStatusCode(Config message, int value) {
        setCurveValue(message, value);
    }

    public static void setStatus(Config message, CurveType value) {
        setCurve(message, value);
    }

    public static void clearStatusCode(Config message) {
        clearCurve(message);
    }

    public static void setLimit(Config message, int value) {
        setHkdfHashTypeValue(message, value);
    }

    public static void setLocation(Config message, HashAlgorithm2 value) {
        setHkdfHashType(message, value);
    }

    public static void clearStatus(Config message) {
        clearHkdfHashType(message);
    }

    public static void setSource(Config message, ByteString value) {
        setHkdfSalt(message, value);
    }

    public static void clearSource(Config message) {
        clearHkdfSalt(message);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new Config();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ConfigBuilder2();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            Config other = (Config) arg1;
            curve_ = visitor.selectInt(curve_ != 0, curve_, other.curve_ != 0, other.curve_);
            hkdfHashType_ = visitor.selectInt(hkdfHashType_ != 0, hkdfHashType_, other.hkdfHashType_ != 0, other.hkdfHashType_);
            hkdfSalt_ = visitor.selectBytes(hkdfSalt_ != ByteString.EMPTY, hkdfSalt_, other.hkdfSalt_ != ByteString.EMPTY, other.hkdfSalt_);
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
                        curve_ = input.readEnum();
                        break;
                    case 16:
                        hkdfHashType_ = input.readEnum();
                        break;
                    case 90:
                        hkdfSalt_ = input.readBytes();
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
                synchronized (Config.class) {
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
        if (curve_ != 0) {
            size += CodedWriter.computeEnumSize(1, curve_);
        }
        if (hkdfHashType_ != 0) {
            size += CodedWriter.computeEnumSize(2, hkdfHashType_);
        }
        if (!hkdfSalt_.isEmpty()) {
            size += CodedWriter.computeBytesSize(11, hkdfSalt_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (curve_ != 0) {
            output.writeEnum(1, curve_);
        }
        if (hkdfHashType_ != 0) {
            output.writeEnum(2, hkdfHashType_);
        }
        if (!hkdfSalt_.isEmpty()) {
            output.writeBytes(11, hkdfSalt_);
        }
        unknownFields.writeTo(output);
    }
}
