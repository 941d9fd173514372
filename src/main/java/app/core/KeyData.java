package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The key material of one key: its type URL, its serialized key and the kind of material. */
public final class KeyData extends AbstractMessage2<KeyData, ConfigBuilder11> {
    public static final KeyData DEFAULT_INSTANCE = new KeyData();
    public static volatile MessageParser<KeyData> PARSER;
    public static final int TYPE_URL_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 2;
    public static final int KEY_MATERIAL_TYPE_FIELD_NUMBER = 3;
    public String typeUrl_ = "";
    public ByteString value_ = ByteString.EMPTY;
    public int keyMaterialType_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static KeyData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyData getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static KeyData defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<KeyData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ConfigBuilder11 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ConfigBuilder11 newBuilder(KeyData prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static KeyData parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyData parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyData parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyData parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyData parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyData parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyData parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyData parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyData parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public String getTypeUrl() {
        return typeUrl_;
    }

    public ByteString getTypeUrlBytes() {
        return ByteString.copyFromUtf8(typeUrl_);
    }

    public static void setTypeUrl(KeyData message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.typeUrl_ = value;
    }

    public static void clearTypeUrl(KeyData message) {
        message.typeUrl_ = DEFAULT_INSTANCE.typeUrl_;
    }

    public ByteString getValue() {
        return value_;
    }

    public static void setValue(KeyData message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.value_ = value;
    }

    public static void clearValue(KeyData message) {
        message.value_ = DEFAULT_INSTANCE.value_;
    }

    public Direction getKeyMaterialType() {
        Direction result = Direction.forNumber(keyMaterialType_);
        return result == null ? Direction.UNRECOGNIZED : result;
    }

    public Direction getDirection() {
        Direction result = Direction.forNumber(keyMaterialType_);
        return result == null ? Direction.UNRECOGNIZED : result;
    }

    public int getKeyMaterialTypeValue() {
        return keyMaterialType_;
    }

    public static void setKeyMaterialType(KeyData message, Direction value) {
        message.keyMaterialType_ = value.getNumber();
    }

    public static void setKeyMaterialTypeValue(KeyData message, int value) {
        message.keyMaterialType_ = value;
    }

    public static void clearKeyMaterialType(KeyData message) {
        message.keyMaterialType_ = 0;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new KeyData();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ConfigBuilder11();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            KeyData other = (KeyData) arg1;
            typeUrl_ = visitor.selectString(!typeUrl_.isEmpty(), typeUrl_, !other.typeUrl_.isEmpty(), other.typeUrl_);
            value_ = visitor.selectBytes(value_ != ByteString.EMPTY, value_, other.value_ != ByteString.EMPTY, other.value_);
            keyMaterialType_ = visitor.selectInt(keyMaterialType_ != 0, keyMaterialType_, other.keyMaterialType_ != 0, other.keyMaterialType_);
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
                    case 10:
                        typeUrl_ = input.readStringRequireUtf8();
                        break;
                    case 18:
                        value_ = input.readBytes();
                        break;
                    case 24:
                        keyMaterialType_ = input.readEnum();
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
                synchronized (KeyData.class) {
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
        if (!typeUrl_.isEmpty()) {
            size += CodedWriter.computeStringSize(1, typeUrl_);
        }
        if (!value_.isEmpty()) {
            size += CodedWriter.computeBytesSize(2, value_);
        }
        if (keyMaterialType_ != 0) {
            size += CodedWriter.computeEnumSize(3, keyMaterialType_);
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
        if (!value_.isEmpty()) {
            output.writeBytes(2, value_);
        }
        if (keyMaterialType_ != 0) {
            output.writeEnum(3, keyMaterialType_);
        }
        unknownFields.writeTo(output);
    }
}
