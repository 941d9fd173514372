package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A keyset encrypted with a master key. */
public final class EncryptedKeyset extends AbstractMessage2<EncryptedKeyset, EncryptedKeysetBuilder> {
    public static final EncryptedKeyset DEFAULT_INSTANCE = new EncryptedKeyset();
    public static volatile MessageParser<EncryptedKeyset> PARSER;
    public static final int ENCRYPTED_KEYSET_FIELD_NUMBER = 2;
    public ByteString encryptedKeyset_ = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static EncryptedKeyset getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EncryptedKeyset getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static EncryptedKeyset defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<EncryptedKeyset> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static EncryptedKeysetBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static EncryptedKeysetBuilder newBuilder(EncryptedKeyset prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static EncryptedKeyset parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EncryptedKeyset parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static EncryptedKeyset parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EncryptedKeyset parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static EncryptedKeyset parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EncryptedKeyset parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static EncryptedKeyset parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EncryptedKeyset parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static EncryptedKeyset parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public ByteString getEncryptedKeyset() {
        return encryptedKeyset_;
    }

    public static void setEncryptedKeyset(EncryptedKeyset message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.encryptedKeyset_ = value;
    }

    public static void clearEncryptedKeyset(EncryptedKeyset message) {
        message.encryptedKeyset_ = DEFAULT_INSTANCE.encryptedKeyset_;
    }

    public static EncryptedKeyset fromStream(InputStream input) throws IOException {
        return parseFrom(input);
    }

    public byte[] serialize() {
        return toByteArray();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new EncryptedKeyset();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new EncryptedKeysetBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            EncryptedKeyset other = (EncryptedKeyset) arg1;
            encryptedKeyset_ = visitor.selectBytes(encryptedKeyset_ != ByteString.EMPTY, encryptedKeyset_, other.encryptedKeyset_ != ByteString.EMPTY, other.encryptedKeyset_);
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
                        encryptedKeyset_ = input.readBytes();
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
                synchronized (EncryptedKeyset.class) {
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
        if (!encryptedKeyset_.isEmpty()) {
            size += CodedWriter.computeBytesSize(2, encryptedKeyset_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (!encryptedKeyset_.isEmpty()) {
            output.writeBytes(2, encryptedKeyset_);
        }
        unknownFields.writeTo(output);
    }
}
