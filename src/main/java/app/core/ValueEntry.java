package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/** The description of one key of a keyset, without its key material: type URL, status, key id and output prefix. */
public final class ValueEntry extends AbstractMessage2<ValueEntry, ValueEntryBuilder> {
    public static final int TYPE_URL_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final int KEY_ID_FIELD_NUMBER = 3;
    public static final int OUTPUT_PREFIX_TYPE_FIELD_NUMBER = 4;
    public String typeUrl_ = "";
    public int status_ = 0;
    public int keyId_ = 0;
    public int outputPrefixType_ = 0;

    public static final ValueEntry DEFAULT_INSTANCE;
    public static volatile MessageParser<ValueEntry> PARSER;

    static {
        DEFAULT_INSTANCE = new ValueEntry();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ValueEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<ValueEntry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ValueEntryBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ValueEntry parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValueEntry parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public String getTypeUrl() {
        return typeUrl_;
    }

    public ByteString getTypeUrlBytes() {
        return ByteString.copyFromUtf8(typeUrl_);
    }

    public KeyStatus getStatus() {
        KeyStatus result = KeyStatus.forNumber(status_);
        return result == null ? KeyStatus.UNRECOGNIZED : result;
    }

    public int getStatusValue() {
        return status_;
    }

    public int getKeyId() {
        return keyId_;
    }

    public OutputPrefixType getOutputPrefixType() {
        OutputPrefixType result = OutputPrefixType.forNumber(outputPrefixType_);
        return result == null ? OutputPrefixType.UNRECOGNIZED : result;
    }

    public int getOutputPrefixTypeValue() {
        return outputPrefixType_;
    }

    public static void setTypeUrl(ValueEntry message, String value) {
        Objects.requireNonNull(value);
        message.typeUrl_ = value;
    }

    public static void clearTypeUrl(ValueEntry message) {
        message.typeUrl_ = DEFAULT_INSTANCE.typeUrl_;
    }

    public static void setStatus(ValueEntry message, KeyStatus value) {
        message.status_ = value.getNumber();
    }

    public static void clearStatus(ValueEntry message) {
        message.status_ = 0;
    }

    public static void setKeyId(ValueEntry message, int value) {
        message.keyId_ = value;
    }

    public static void clearKeyId(ValueEntry message) {
        message.keyId_ = 0;
    }

    public static void setOutputPrefixType(ValueEntry message, OutputPrefixType value) {
        message.outputPrefixType_ = value.getNumber();
    }

    public static void clearOutputPrefixType(ValueEntry message) {
        message.outputPrefixType_ = 0;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ValueEntry();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ValueEntryBuilder();
            case VISIT: {
                ConditionalSelector visitor = (ConditionalSelector) arg0;
                ValueEntry other = (ValueEntry) arg1;
                typeUrl_ = visitor.selectString(!typeUrl_.isEmpty(), typeUrl_, !other.typeUrl_.isEmpty(), other.typeUrl_);
                status_ = visitor.selectInt(status_ != 0, status_, other.status_ != 0, other.status_);
                keyId_ = visitor.selectInt(keyId_ != 0, keyId_, other.keyId_ != 0, other.keyId_);
                outputPrefixType_ = visitor.selectInt(outputPrefixType_ != 0, outputPrefixType_, other.outputPrefixType_ != 0, other.outputPrefixType_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                typeUrl_ = input.readStringRequireUtf8();
                                break;
                            case 16:
                                status_ = input.readEnum();
                                break;
                            case 24:
                                keyId_ = input.readUInt32();
                                break;
                            case 32:
                                outputPrefixType_ = input.readEnum();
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
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ValueEntry.class) {
                        if (PARSER == null) {
                            PARSER = new WrappedFactory<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!typeUrl_.isEmpty()) {
            size += CodedWriter.computeStringSize(1, typeUrl_);
        }
        if (status_ != 0) {
            size += CodedWriter.computeEnumSize(2, status_);
        }
        if (keyId_ != 0) {
            size += CodedWriter.computeUInt32Size(3, keyId_);
        }
        if (outputPrefixType_ != 0) {
            size += CodedWriter.computeEnumSize(4, outputPrefixType_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (!typeUrl_.isEmpty()) {
            output.writeString(1, typeUrl_);
        }
        if (status_ != 0) {
            output.writeEnum(2, status_);
        }
        if (keyId_ != 0) {
            output.writeUInt32(3, keyId_);
        }
        if (outputPrefixType_ != 0) {
            output.writeEnum(4, outputPrefixType_);
        }
        unknownFields.writeTo(output);
    }
}
