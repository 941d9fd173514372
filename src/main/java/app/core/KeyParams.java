package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The parameters of a streaming AEAD key with HKDF: ciphertext segment size, derived key size and HKDF hash. */
public final class KeyParams extends AbstractMessage2<KeyParams, KeyParamsBuilder> {
    public static final KeyParams DEFAULT_INSTANCE = new KeyParams();
    public static volatile MessageParser<KeyParams> PARSER;
    public static final int CIPHERTEXT_SEGMENT_SIZE_FIELD_NUMBER = 1;
    public static final int DERIVED_KEY_SIZE_FIELD_NUMBER = 2;
    public static final int HKDF_HASH_TYPE_FIELD_NUMBER = 3;
    public int ciphertextSegmentSize_ = 0;
    public int derivedKeySize_ = 0;
    public int hkdfHashType_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static KeyParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyParams getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static KeyParams defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<KeyParams> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static KeyParamsBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static KeyParamsBuilder newBuilder(KeyParams prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static KeyParams parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyParams parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyParams parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyParams parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyParams parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyParams parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyParams parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyParams parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyParams parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getCiphertextSegmentSize() {
        return ciphertextSegmentSize_;
    }

    public int getTagSize() {
        return ciphertextSegmentSize_;
    }

    public static void setCiphertextSegmentSize(KeyParams message, int value) {
        message.ciphertextSegmentSize_ = value;
    }

    public static void clearCiphertextSegmentSize(KeyParams message) {
        message.ciphertextSegmentSize_ = DEFAULT_INSTANCE.ciphertextSegmentSize_;
    }

    public int getDerivedKeySize() {
        return derivedKeySize_;
    }

    public int getKeySize() {
        return derivedKeySize_;
    }

    public static void setDerivedKeySize(KeyParams message, int value) {
        message.derivedKeySize_ = value;
    }

    public static void clearDerivedKeySize(KeyParams message) {
        message.derivedKeySize_ = DEFAULT_INSTANCE.derivedKeySize_;
    }

    public HashAlgorithm2 getHkdfHashType() {
        HashAlgorithm2 result = HashAlgorithm2.forNumber(hkdfHashType_);
        return result == null ? HashAlgorithm2.UNRECOGNIZED : result;
    }

    public HashAlgorithm2 getHashType() {
        HashAlgorithm2 result = HashAlgorithm2.forNumber(hkdfHashType_);
        return result == null ? HashAlgorithm2.UNRECOGNIZED : result;
    }

    public int getHkdfHashTypeValue() {
        return hkdfHashType_;
    }

    public static void setHkdfHashType(KeyParams message, HashAlgorithm2 value) {
        message.hkdfHashType_ = value.getNumber();
    }

    public static void setHkdfHashTypeValue(KeyParams message, int value) {
        message.hkdfHashType_ = value;
    }

    public static void clearHkdfHashType(KeyParams message) {
        message.hkdfHashType_ = 0;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new KeyParams();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new KeyParamsBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            KeyParams other = (KeyParams) arg1;
            ciphertextSegmentSize_ = visitor.selectInt(ciphertextSegmentSize_ != 0, ciphertextSegmentSize_, other.ciphertextSegmentSize_ != 0, other.ciphertextSegmentSize_);
            derivedKeySize_ = visitor.selectInt(derivedKeySize_ != 0, derivedKeySize_, other.derivedKeySize_ != 0, other.derivedKeySize_);
            hkdfHashType_ = visitor.selectInt(hkdfHashType_ != 0, hkdfHashType_, other.hkdfHashType_ != 0, other.hkdfHashType_);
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
                        ciphertextSegmentSize_ = input.readUInt32();
                        break;
                    case 16:
                        derivedKeySize_ = input.readUInt32();
                        break;
                    case 24:
                        hkdfHashType_ = input.readEnum();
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
                synchronized (KeyParams.class) {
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
        if (ciphertextSegmentSize_ != 0) {
            size += CodedWriter.computeUInt32Size(1, ciphertextSegmentSize_);
        }
        if (derivedKeySize_ != 0) {
            size += CodedWriter.computeUInt32Size(2, derivedKeySize_);
        }
        if (hkdfHashType_ != 0) {
            size += CodedWriter.computeEnumSize(3, hkdfHashType_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (ciphertextSegmentSize_ != 0) {
            output.writeUInt32(1, ciphertextSegmentSize_);
        }
        if (derivedKeySize_ != 0) {
            output.writeUInt32(2, derivedKeySize_);
        }
        if (hkdfHashType_ != 0) {
            output.writeEnum(3, hkdfHashType_);
        }
        unknownFields.writeTo(output);
    }
}
