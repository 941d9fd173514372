package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A template for new keys in this runtime: the key type URL, the serialized key format and the output prefix of the keys (field numbers 1-3 assumed, in the order of its builder). */
public final class TemplateMessage extends AbstractMessage2<TemplateMessage, ConfigBuilder6> implements RecordSource {
    public static final TemplateMessage DEFAULT_INSTANCE = new TemplateMessage();
    public static volatile MessageParser<TemplateMessage> PARSER;
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 2;
    public static final int OUTPUT_PREFIX_TYPE_FIELD_NUMBER = 3;
    public String name_ = "";
    public ByteString value_ = ByteString.EMPTY;
    public int outputPrefixType_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static TemplateMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TemplateMessage getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static TemplateMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<TemplateMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ConfigBuilder6 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ConfigBuilder6 newBuilder(TemplateMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static TemplateMessage parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TemplateMessage parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static TemplateMessage parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TemplateMessage parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static TemplateMessage parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TemplateMessage parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static TemplateMessage parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TemplateMessage parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static TemplateMessage parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public String getName() {
        return name_;
    }

    public String getTitle() {
        return name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    public static void setName(TemplateMessage message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.name_ = value;
    }

    public static void clearName(TemplateMessage message) {
        message.name_ = DEFAULT_INSTANCE.name_;
    }

    public ByteString getValue() {
        return value_;
    }

    public ByteString getBounds() {
        return value_;
    }

    public static void setValue(TemplateMessage message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.value_ = value;
    }

    public static void clearValue(TemplateMessage message) {
        message.value_ = DEFAULT_INSTANCE.value_;
    }

    public OutputPrefixType getOutputPrefixType() {
        OutputPrefixType result = OutputPrefixType.forNumber(outputPrefixType_);
        return result == null ? OutputPrefixType.UNRECOGNIZED : result;
    }

    public OutputPrefixType getSettings() {
        OutputPrefixType result = OutputPrefixType.forNumber(outputPrefixType_);
        return result == null ? OutputPrefixType.UNRECOGNIZED : result;
    }

    public int getOutputPrefixTypeValue() {
        return outputPrefixType_;
    }

    public int getCount() {
        return outputPrefixType_;
    }

    public static void setOutputPrefixType(TemplateMessage message, OutputPrefixType value) {
        message.outputPrefixType_ = value.getNumber();
    }

    public static void setOutputPrefixTypeValue(TemplateMessage message, int value) {
        message.outputPrefixType_ = value;
    }

    public static void clearOutputPrefixType(TemplateMessage message) {
        message.outputPrefixType_ = 0;
    }

    public static void writeName(TemplateMessage message, String value) {
        setName(message, value);
    }

    public static void resetName(TemplateMessage message) {
        clearName(message);
    }

    public static void writeExtra(TemplateMessage message, ByteString value) {
        setValue(message, value);
    }

    public static void resetExtra(TemplateMessage message) {
        clearValue(message);
    }

    public static void writeOptions(TemplateMessage message, OutputPrefixType value) {
        setOutputPrefixType(message, value);
    }

    public static void resetOptions(TemplateMessage message) {
        clearOutputPrefixType(message);
    }

    public ByteString getOwner() {
        return getNameBytes();
    }

    public static void writePayload(TemplateMessage message, ByteString value) {
        AbstractMessage2.checkByteStringIsUtf8(value);
        message.name_ = value.toStringUtf8();
    }

    public static void writeLimit(TemplateMessage message, int value) {
        setOutputPrefixTypeValue(message, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new TemplateMessage();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ConfigBuilder6();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            TemplateMessage other = (TemplateMessage) arg1;
            name_ = visitor.selectString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
            value_ = visitor.selectBytes(value_ != ByteString.EMPTY, value_, other.value_ != ByteString.EMPTY, other.value_);
            outputPrefixType_ = visitor.selectInt(outputPrefixType_ != 0, outputPrefixType_, other.outputPrefixType_ != 0, other.outputPrefixType_);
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
                        name_ = input.readStringRequireUtf8();
                        break;
                    case 18:
                        value_ = input.readBytes();
                        break;
                    case 24:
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
            break;
        }
        case GET_DEFAULT_INSTANCE:
            break;
        case GET_PARSER:
            if (PARSER == null) {
                synchronized (TemplateMessage.class) {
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
        if (!name_.isEmpty()) {
            size += CodedWriter.computeStringSize(1, name_);
        }
        if (!value_.isEmpty()) {
            size += CodedWriter.computeBytesSize(2, value_);
        }
        if (outputPrefixType_ != 0) {
            size += CodedWriter.computeEnumSize(3, outputPrefixType_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (!name_.isEmpty()) {
            output.writeString(1, name_);
        }
        if (!value_.isEmpty()) {
            output.writeBytes(2, value_);
        }
        if (outputPrefixType_ != 0) {
            output.writeEnum(3, outputPrefixType_);
        }
        unknownFields.writeTo(output);
    }
}
