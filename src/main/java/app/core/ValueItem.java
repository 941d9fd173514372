package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Parameters of an elliptic-curve key: version, hash, salt length, curve, point format and signature encoding. */
public final class ValueItem extends AbstractMessage2<ValueItem, ValueItemBuilder> implements ValueItemOrBuilder {
    public static final ValueItem DEFAULT_INSTANCE = new ValueItem();
    public static volatile MessageParser<ValueItem> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int HASH_TYPE_FIELD_NUMBER = 2;
    public static final int SALT_LENGTH_FIELD_NUMBER = 3;
    public static final int CURVE_FIELD_NUMBER = 4;
    public static final int POINT_FORMAT_FIELD_NUMBER = 5;
    public static final int ENCODING_FIELD_NUMBER = 6;
    public int version_ = 0;
    public int hashType_ = 0;
    public int saltLength_ = 0;
    public int curve_ = 0;
    public int pointFormat_ = 0;
    public int encoding_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ValueItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ValueItem getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static ValueItem defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<ValueItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ValueItemBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ValueItemBuilder newBuilder(ValueItem prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static ValueItem parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValueItem parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ValueItem parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValueItem parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ValueItem parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ValueItem parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ValueItem parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ValueItem parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ValueItem parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getVersion() {
        return version_;
    }

    public static void setVersion(ValueItem message, int value) {
        message.version_ = value;
    }

    public static void clearVersion(ValueItem message) {
        message.version_ = DEFAULT_INSTANCE.version_;
    }

    public HashAlgorithm2 getHashType() {
        HashAlgorithm2 result = HashAlgorithm2.forNumber(hashType_);
        return result == null ? HashAlgorithm2.UNRECOGNIZED : result;
    }

    public int getHashTypeValue() {
        return hashType_;
    }

    public static void setHashType(ValueItem message, HashAlgorithm2 value) {
        message.hashType_ = value.getNumber();
    }

    public static void setHashTypeValue(ValueItem message, int value) {
        message.hashType_ = value;
    }

    public static void clearHashType(ValueItem message) {
        message.hashType_ = 0;
    }

    public int getSaltLength() {
        return saltLength_;
    }

    public static void setSaltLength(ValueItem message, int value) {
        message.saltLength_ = value;
    }

    public static void clearSaltLength(ValueItem message) {
        message.saltLength_ = DEFAULT_INSTANCE.saltLength_;
    }

    public CurveType getCurve() {
        CurveType result = CurveType.forNumber(curve_);
        return result == null ? CurveType.UNRECOGNIZED : result;
    }

    public int getCurveValue() {
        return curve_;
    }

    public static void setCurve(ValueItem message, CurveType value) {
        message.curve_ = value.getNumber();
    }

    public static void setCurveValue(ValueItem message, int value) {
        message.curve_ = value;
    }

    public static void clearCurve(ValueItem message) {
        message.curve_ = 0;
    }

    public int getPointFormat() {
        return pointFormat_;
    }

    public static void setPointFormat(ValueItem message, int value) {
        message.pointFormat_ = value;
    }

    public static void clearPointFormat(ValueItem message) {
        message.pointFormat_ = DEFAULT_INSTANCE.pointFormat_;
    }

    public EncodingType getEncoding() {
        EncodingType result = EncodingType.forNumber(encoding_);
        return result == null ? EncodingType.UNRECOGNIZED : result;
    }

    public int getEncodingValue() {
        return encoding_;
    }

    public static void setEncoding(ValueItem message, EncodingType value) {
        message.encoding_ = value.getNumber();
    }

    public static void setEncodingValue(ValueItem message, int value) {
        message.encoding_ = value;
    }

    public static void clearEncoding(ValueItem message) {
        message.encoding_ = 0;
    }

    public static ValueItem newInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new ValueItem();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ValueItemBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            ValueItem other = (ValueItem) arg1;
            version_ = visitor.selectInt(version_ != 0, version_, other.version_ != 0, other.version_);
            hashType_ = visitor.selectInt(hashType_ != 0, hashType_, other.hashType_ != 0, other.hashType_);
            saltLength_ = visitor.selectInt(saltLength_ != 0, saltLength_, other.saltLength_ != 0, other.saltLength_);
            curve_ = visitor.selectInt(curve_ != 0, curve_, other.curve_ != 0, other.curve_);
            pointFormat_ = visitor.selectInt(pointFormat_ != 0, pointFormat_, other.pointFormat_ != 0, other.pointFormat_);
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
                        version_ = input.readInt32();
                        break;
                    case 16:
                        hashType_ = input.readEnum();
                        break;
                    case 24:
                        saltLength_ = input.readInt32();
                        break;
                    case 32:
                        curve_ = input.readEnum();
                        break;
                    case 40:
                        pointFormat_ = input.readInt32();
                        break;
                    case 48:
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
                synchronized (ValueItem.class) {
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
            size += CodedWriter.computeInt32Size(1, version_);
        }
        if (hashType_ != 0) {
            size += CodedWriter.computeEnumSize(2, hashType_);
        }
        if (saltLength_ != 0) {
            size += CodedWriter.computeInt32Size(3, saltLength_);
        }
        if (curve_ != 0) {
            size += CodedWriter.computeEnumSize(4, curve_);
        }
        if (pointFormat_ != 0) {
            size += CodedWriter.computeInt32Size(5, pointFormat_);
        }
        if (encoding_ != 0) {
            size += CodedWriter.computeEnumSize(6, encoding_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (version_ != 0) {
            output.writeInt32(1, version_);
        }
        if (hashType_ != 0) {
            output.writeEnum(2, hashType_);
        }
        if (saltLength_ != 0) {
            output.writeInt32(3, saltLength_);
        }
        if (curve_ != 0) {
            output.writeEnum(4, curve_);
        }
        if (pointFormat_ != 0) {
            output.writeInt32(5, pointFormat_);
        }
        if (encoding_ != 0) {
            output.writeEnum(6, encoding_);
        }
        unknownFields.writeTo(output);
    }
}
