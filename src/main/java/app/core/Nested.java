package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The parameters of an HMAC: its hash function and tag size. */
public final class Nested extends AbstractMessage2<Nested, MessageBuilder8> {
    public static final Nested DEFAULT_INSTANCE = new Nested();
    public static volatile MessageParser<Nested> PARSER;
    public static final int HASH_FIELD_NUMBER = 1;
    public static final int TAG_SIZE_FIELD_NUMBER = 2;
    public int hash_ = 0;
    public int tagSize_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Nested getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Nested getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static Nested defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<Nested> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static MessageBuilder8 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static MessageBuilder8 newBuilder(Nested prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static Nested parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Nested parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Nested parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Nested parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Nested parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Nested parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Nested parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Nested parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Nested parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public HashAlgorithm2 getHash() {
        HashAlgorithm2 result = HashAlgorithm2.forNumber(hash_);
        return result == null ? HashAlgorithm2.UNRECOGNIZED : result;
    }

    public HashAlgorithm2 getHashType() {
        HashAlgorithm2 result = HashAlgorithm2.forNumber(hash_);
        return result == null ? HashAlgorithm2.UNRECOGNIZED : result;
    }

    public HashAlgorithm2 getPayload() {
        HashAlgorithm2 result = HashAlgorithm2.forNumber(hash_);
        return result == null ? HashAlgorithm2.UNRECOGNIZED : result;
    }

    public HashAlgorithm2 hashAlgorithm() {
        HashAlgorithm2 result = HashAlgorithm2.forNumber(hash_);
        return result == null ? HashAlgorithm2.UNRECOGNIZED : result;
    }

    public int getHashValue() {
        return hash_;
    }

    public static void setHash(Nested message, HashAlgorithm2 value) {
        message.hash_ = value.getNumber();
    }

    public static void setHashValue(Nested message, int value) {
        message.hash_ = value;
    }

    public static void clearHash(Nested message) {
        message.hash_ = 0;
    }

    public int getTagSize() {
        return tagSize_;
    }

    public int getSize() {
        return tagSize_;
    }

    public int getCode() {
        return tagSize_;
    }

    public int size() {
        return tagSize_;
    }

    public int capacity() {
        return tagSize_;
    }

    public static void setTagSize(Nested message, int value) {
        message.tagSize_ = value;
    }

    public static void clearTagSize(Nested message) {
        message.tagSize_ = DEFAULT_INSTANCE.tagSize_;
    }

    public static void setPayload(Nested message, HashAlgorithm2 value) {
        setHash(message, value);
    }

    public static void clearPayload(Nested message) {
        clearHash(message);
    }

    public static void setSize(Nested message, int value) {
        setTagSize(message, value);
    }

    public static void setCode(Nested message, int value) {
        setTagSize(message, value);
    }

    public static void clearCode(Nested message) {
        clearTagSize(message);
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new Nested();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new MessageBuilder8();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            Nested other = (Nested) arg1;
            hash_ = visitor.selectInt(hash_ != 0, hash_, other.hash_ != 0, other.hash_);
            tagSize_ = visitor.selectInt(tagSize_ != 0, tagSize_, other.tagSize_ != 0, other.tagSize_);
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
                        hash_ = input.readEnum();
                        break;
                    case 16:
                        tagSize_ = input.readUInt32();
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
                synchronized (Nested.class) {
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
        if (hash_ != 0) {
            size += CodedWriter.computeEnumSize(1, hash_);
        }
        if (tagSize_ != 0) {
            size += CodedWriter.computeUInt32Size(2, tagSize_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (hash_ != 0) {
            output.writeEnum(1, hash_);
        }
        if (tagSize_ != 0) {
            output.writeUInt32(2, tagSize_);
        }
        unknownFields.writeTo(output);
    }
}
