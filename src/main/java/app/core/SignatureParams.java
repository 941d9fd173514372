package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The parameters of an ECDSA key: hash function, curve and signature encoding. */
public final class SignatureParams extends AbstractMessage2<SignatureParams, SignatureParamsBuilder> {
    public static final SignatureParams DEFAULT_INSTANCE = new SignatureParams();
    public static volatile MessageParser<SignatureParams> PARSER;
    public static final int HASH_TYPE_FIELD_NUMBER = 1;
    public static final int CURVE_FIELD_NUMBER = 2;
    public static final int ENCODING_FIELD_NUMBER = 3;
    public int hashType_ = 0;
    public int curve_ = 0;
    public int encoding_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static SignatureParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SignatureParams getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static SignatureParams defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<SignatureParams> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static SignatureParamsBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SignatureParamsBuilder newBuilder(SignatureParams prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static SignatureParams parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SignatureParams parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static SignatureParams parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SignatureParams parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static SignatureParams parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SignatureParams parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static SignatureParams parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SignatureParams parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static SignatureParams parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public HashAlgorithm2 getHashType() {
        HashAlgorithm2 result = HashAlgorithm2.forNumber(hashType_);
        return result == null ? HashAlgorithm2.UNRECOGNIZED : result;
    }

    public int getHashTypeValue() {
        return hashType_;
    }

    public static void setHashType(SignatureParams message, HashAlgorithm2 value) {
        message.hashType_ = value.getNumber();
    }

    public static void setHashTypeValue(SignatureParams message, int value) {
        message.hashType_ = value;
    }

    public static void clearHashType(SignatureParams message) {
        message.hashType_ = 0;
    }

    public CurveType getCurve() {
        CurveType result = CurveType.forNumber(curve_);
        return result == null ? CurveType.UNRECOGNIZED : result;
    }

    public CurveType getCurveType() {
        CurveType result = CurveType.forNumber(curve_);
        return result == null ? CurveType.UNRECOGNIZED : result;
    }

    public int getCurveValue() {
        return curve_;
    }

    public static void setCurve(SignatureParams message, CurveType value) {
        message.curve_ = value.getNumber();
    }

    public static void setCurveValue(SignatureParams message, int value) {
        message.curve_ = value;
    }

    public static void clearCurve(SignatureParams message) {
        message.curve_ = 0;
    }

    public EncodingType getEncoding() {
        EncodingType result = EncodingType.forNumber(encoding_);
        return result == null ? EncodingType.UNRECOGNIZED : result;
    }

    public int getEncodingValue() {
        return encoding_;
    }

    public static void setEncoding(SignatureParams message, EncodingType value) {
        message.encoding_ = value.getNumber();
    }

    public static void setEncodingValue(SignatureParams message, int value) {
        message.encoding_ = value;
    }

    public static void clearEncoding(SignatureParams message) {
        message.encoding_ = 0;
    }

    public static SignatureParamsBuilder builder() {
        return newBuilder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new SignatureParams();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new SignatureParamsBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            SignatureParams other = (SignatureParams) arg1;
            hashType_ = visitor.selectInt(hashType_ != 0, hashType_, other.hashType_ != 0, other.hashType_);
            curve_ = visitor.selectInt(curve_ != 0, curve_, other.curve_ != 0, other.curve_);
            encoding_ = visitor.selectInt(encoding_ != 0, encoding_, other.encoding_ != 0, other.encoding_);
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
                        hashType_ = input.readEnum();
                        break;
                    case 16:
                        curve_ = input.readEnum();
                        break;
                    case 24:
                        encoding_ = input.readEnum();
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
                synchronized (SignatureParams.class) {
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
        if (hashType_ != 0) {
            size += CodedWriter.computeEnumSize(1, hashType_);
        }
        if (curve_ != 0) {
            size += CodedWriter.computeEnumSize(2, curve_);
        }
        if (encoding_ != 0) {
            size += CodedWriter.computeEnumSize(3, encoding_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (hashType_ != 0) {
            output.writeEnum(1, hashType_);
        }
        if (curve_ != 0) {
            output.writeEnum(2, curve_);
        }
        if (encoding_ != 0) {
            output.writeEnum(3, encoding_);
        }
        unknownFields.writeTo(output);
    }
}
