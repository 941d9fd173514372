package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The parameters of an envelope key: the URI of the remote key-encryption key and the template of the data keys (field numbers 1 and 2 assumed, in the order of the envelope AEAD's use). */
public final class Detail extends AbstractMessage2<Detail, AddressBookRecordBuilder> {
    public static final Detail DEFAULT_INSTANCE = new Detail();
    public static volatile MessageParser<Detail> PARSER;
    public static final int TYPE_URL_FIELD_NUMBER = 1;
    public static final int TEMPLATE_FIELD_NUMBER = 2;
    public String typeUrl_ = "";
    public KeyTemplate template_ = null;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Detail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Detail getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static Detail defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<Detail> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static AddressBookRecordBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AddressBookRecordBuilder newBuilder(Detail prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static Detail parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Detail parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Detail parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Detail parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Detail parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Detail parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Detail parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Detail parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Detail parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public String getTypeUrl() {
        return typeUrl_;
    }

    public ByteString getTypeUrlBytes() {
        return ByteString.copyFromUtf8(typeUrl_);
    }

    public static void setTypeUrl(Detail message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.typeUrl_ = value;
    }

    public static void clearTypeUrl(Detail message) {
        message.typeUrl_ = DEFAULT_INSTANCE.typeUrl_;
    }

    public KeyTemplate getTemplate() {
        return template_ == null ? KeyTemplate.getDefaultInstance() : template_;
    }

    public boolean hasTemplate() {
        return template_ != null;
    }

    public static void setTemplate(Detail message, KeyTemplate value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.template_ = value;
    }

    public static void mergeTemplate(Detail message, KeyTemplate value) {
        if (message.template_ != null && message.template_ != KeyTemplate.getDefaultInstance()) {
            message.template_ = KeyTemplate.newBuilder(message.template_).mergeMessage(value).buildPartial();
        } else {
            message.template_ = value;
        }
    }

    public static void clearTemplate(Detail message) {
        message.template_ = null;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new Detail();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new AddressBookRecordBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            Detail other = (Detail) arg1;
            typeUrl_ = visitor.selectString(!typeUrl_.isEmpty(), typeUrl_, !other.typeUrl_.isEmpty(), other.typeUrl_);
            template_ = other.template_ != null ? other.template_ : template_;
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
                        KeyTemplate parsedTemplate = decodeTemplate(input.readBytes());
                        if (template_ != null) {
                            template_ = KeyTemplate.newBuilder(template_).mergeMessage(parsedTemplate).buildPartial();
                        } else {
                            template_ = parsedTemplate;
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
                synchronized (Detail.class) {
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
        if (template_ != null) {
            size += CodedWriter.computeBytesSize(2, encodeTemplate(template_));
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
        if (template_ != null) {
            output.writeBytes(2, encodeTemplate(template_));
        }
        unknownFields.writeTo(output);
    }

    /**
     * The wire form of a key template (its type URL, value and output prefix type as fields 1, 2 and 3): the
     * template's own runtime keeps no field table, so the envelope parameters encode it here.
     */
    static ByteString encodeTemplate(KeyTemplate template) {
        int size = 0;
        if (!template.getTypeUrl().isEmpty()) {
            size += CodedWriter.computeStringSize(1, template.getTypeUrl());
        }
        if (!template.getValue().isEmpty()) {
            size += CodedWriter.computeBytesSize(2, template.getValue());
        }
        if (template.getOutputPrefixTypeValue() != 0) {
            size += CodedWriter.computeEnumSize(3, template.getOutputPrefixTypeValue());
        }
        byte[] bytes = new byte[size];
        CodedWriter output = CodedWriter.newInstance(bytes);
        try {
            if (!template.getTypeUrl().isEmpty()) {
                output.writeString(1, template.getTypeUrl());
            }
            if (!template.getValue().isEmpty()) {
                output.writeBytes(2, template.getValue());
            }
            if (template.getOutputPrefixTypeValue() != 0) {
                output.writeEnum(3, template.getOutputPrefixTypeValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Writing to a byte array cannot fail.", e);
        }
        output.checkNoSpaceLeft();
        return ByteString.copyFrom(bytes);
    }

    static KeyTemplate decodeTemplate(ByteString data) throws IOException {
        KeyTemplateBuilder builder = KeyTemplate.newBuilder();
        CodedInput input = CodedInput.newInstance(data.toByteArray());
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 10) {
                builder.setTypeUrl(input.readString());
            } else if (tag == 18) {
                builder.setValue(input.readBytes());
            } else if (tag == 24) {
                OutputPrefixType type = OutputPrefixType.forNumber(input.readEnum());
                if (type != null) {
                    builder.setOutputPrefixType(type);
                }
            } else if (!input.skipField(tag)) {
                break;
            }
        }
        return builder.buildPartial();
    }
}
