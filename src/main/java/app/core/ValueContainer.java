package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The key format of an ECDSA key: its parameters. */
public final class ValueContainer extends AbstractMessage2<ValueContainer, ValueContainerBuilder> {
    public static final ValueContainer DEFAULT_INSTANCE = new ValueContainer();
    public static volatile MessageParser<ValueContainer> PARSER;
    public static final int PARAMS_FIELD_NUMBER = 2;
    public SignatureParams params_ = null;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ValueContainer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ValueContainer getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static ValueContainer defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<ValueContainer> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ValueContainerBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ValueContainerBuilder newBuilder(ValueContainer prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static ValueContainer parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValueContainer parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ValueContainer parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValueContainer parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ValueContainer parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ValueContainer parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ValueContainer parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ValueContainer parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ValueContainer parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public SignatureParams getParams() {
        return params_ == null ? SignatureParams.getDefaultInstance() : params_;
    }

    public boolean hasParams() {
        return params_ != null;
    }

    public static void setParams(ValueContainer message, SignatureParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.params_ = value;
    }

    public static void mergeParams(ValueContainer message, SignatureParams value) {
        if (message.params_ != null && message.params_ != SignatureParams.getDefaultInstance()) {
            message.params_ = SignatureParams.newBuilder(message.params_).mergeFromMessage(value).buildPartial();
        } else {
            message.params_ = value;
        }
    }

    public static void clearParams(ValueContainer message) {
        message.params_ = null;
    }

    public static ValueContainerBuilder builder() {
        return newBuilder();
    }

    public ByteString toBytes() {
        return toByteString();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new ValueContainer();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ValueContainerBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            ValueContainer other = (ValueContainer) arg1;
            params_ = visitor.selectMessage(params_, other.params_);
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
                    case 18:
                        SignatureParams parsedParams = input.readMessage(SignatureParams.parser(), registry);
                        if (params_ != null) {
                            params_ = SignatureParams.newBuilder(params_).mergeFromMessage(parsedParams).buildPartial();
                        } else {
                            params_ = parsedParams;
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
                synchronized (ValueContainer.class) {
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
        if (params_ != null) {
            size += CodedWriter.computeMessageSize(2, params_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (params_ != null) {
            output.writeMessage(2, params_);
        }
        unknownFields.writeTo(output);
    }
}
