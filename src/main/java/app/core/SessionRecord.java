package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A keyset encrypted with a master key (its bytes), with the description of its keys (a ValueListMessage). */
public final class SessionRecord extends AbstractMessage2<SessionRecord, ValueBuilder7> {
    public static final SessionRecord DEFAULT_INSTANCE = new SessionRecord();
    public static volatile MessageParser<SessionRecord> PARSER;
    public static final int SESSION_FIELD_NUMBER = 2;
    public static final int CONFIG_FIELD_NUMBER = 3;
    public ByteString session_ = ByteString.EMPTY;
    public ValueListMessage config_ = null;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static SessionRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SessionRecord getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static SessionRecord defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<SessionRecord> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ValueBuilder7 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ValueBuilder7 newBuilder(SessionRecord prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static SessionRecord parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SessionRecord parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static SessionRecord parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SessionRecord parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static SessionRecord parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SessionRecord parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static SessionRecord parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SessionRecord parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static SessionRecord parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public ByteString getSession() {
        return session_;
    }

    public static void setSession(SessionRecord message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.session_ = value;
    }

    public static void clearSession(SessionRecord message) {
        message.session_ = DEFAULT_INSTANCE.session_;
    }

    public ValueListMessage getConfig() {
        return config_ == null ? ValueListMessage.getDefaultInstance() : config_;
    }

    public boolean hasConfig() {
        return config_ != null;
    }

    public static void setConfig(SessionRecord message, ValueListMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.config_ = value;
    }

    public static void mergeConfig(SessionRecord message, ValueListMessage value) {
        if (message.config_ != null && message.config_ != ValueListMessage.getDefaultInstance()) {
            message.config_ = ValueListMessage.newBuilder().mergeFromMessage(message.config_).mergeFromMessage(value).buildPartial();
        } else {
            message.config_ = value;
        }
    }

    public static void clearConfig(SessionRecord message) {
        message.config_ = null;
    }

    public static void setSessionBytes(SessionRecord message, ByteString value) {
        setSession(message, value);
    }

    public static void clearSessionUnknown(SessionRecord message) {
        clearSession(message);
    }

    public static void setSessionMessage(SessionRecord message, ValueListMessage value) {
        setConfig(message, value);
    }

    public static void clearSessionMessage(SessionRecord message) {
        clearConfig(message);
    }

    public static void mergeSessionMessage(SessionRecord message, ValueListMessage value) {
        mergeConfig(message, value);
    }

    public static SessionRecord createDefault() {
        return DEFAULT_INSTANCE;
    }

    public static void setSessionBuilder(SessionRecord message, ValueListBuilder builderForValue) {
        setConfig(message, builderForValue.build());
    }

    public boolean isReady() {
        return isInitialized();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new SessionRecord();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ValueBuilder7();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            SessionRecord other = (SessionRecord) arg1;
            session_ = visitor.selectBytes(session_ != ByteString.EMPTY, session_, other.session_ != ByteString.EMPTY, other.session_);
            config_ = visitor.selectMessage(config_, other.config_);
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
                        session_ = input.readBytes();
                        break;
                    case 26:
                        ValueListMessage parsedConfig = input.readMessage(ValueListMessage.parser(), registry);
                        if (config_ != null) {
                            config_ = ValueListMessage.newBuilder().mergeFromMessage(config_).mergeFromMessage(parsedConfig).buildPartial();
                        } else {
                            config_ = parsedConfig;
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
                synchronized (SessionRecord.class) {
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
        if (!session_.isEmpty()) {
            size += CodedWriter.computeBytesSize(2, session_);
        }
        if (config_ != null) {
            size += CodedWriter.computeMessageSize(3, config_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (!session_.isEmpty()) {
            output.writeBytes(2, session_);
        }
        if (config_ != null) {
            output.writeMessage(3, config_);
        }
        unknownFields.writeTo(output);
    }
}
