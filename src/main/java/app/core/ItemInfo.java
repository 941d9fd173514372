package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The data encapsulation parameters of a hybrid key: the key template of its AEAD. */
/* The template travels as its serialized bytes (field 2 assumed), as in Detail. */
public final class ItemInfo extends AbstractMessage2<ItemInfo, ItemInfoBuilder> {
    public static final ItemInfo DEFAULT_INSTANCE = new ItemInfo();
    public static volatile MessageParser<ItemInfo> PARSER;
    public static final int AEAD_DEM_FIELD_NUMBER = 2;
    public KeyTemplate aeadDem_ = null;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ItemInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ItemInfo getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static ItemInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<ItemInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ItemInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ItemInfoBuilder newBuilder(ItemInfo prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static ItemInfo parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ItemInfo parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ItemInfo parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ItemInfo parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ItemInfo parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemInfo parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ItemInfo parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemInfo parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ItemInfo parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public KeyTemplate getAeadDem() {
        return aeadDem_ == null ? KeyTemplate.getDefaultInstance() : aeadDem_;
    }

    public boolean hasAeadDem() {
        return aeadDem_ != null;
    }

    public static void setAeadDem(ItemInfo message, KeyTemplate value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.aeadDem_ = value;
    }

    public static void mergeAeadDem(ItemInfo message, KeyTemplate value) {
        if (message.aeadDem_ != null && message.aeadDem_ != KeyTemplate.getDefaultInstance()) {
            message.aeadDem_ = KeyTemplate.newBuilder(message.aeadDem_).mergeMessage(value).buildPartial();
        } else {
            message.aeadDem_ = value;
        }
    }

    public static void clearAeadDem(ItemInfo message) {
        message.aeadDem_ = null;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new ItemInfo();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ItemInfoBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            ItemInfo other = (ItemInfo) arg1;
            aeadDem_ = other.aeadDem_ != null ? other.aeadDem_ : aeadDem_;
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
                        KeyTemplate parsedAeadDem = Detail.decodeTemplate(input.readBytes());
                        if (aeadDem_ != null) {
                            aeadDem_ = KeyTemplate.newBuilder(aeadDem_).mergeMessage(parsedAeadDem).buildPartial();
                        } else {
                            aeadDem_ = parsedAeadDem;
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
                synchronized (ItemInfo.class) {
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
        if (aeadDem_ != null) {
            size += CodedWriter.computeBytesSize(2, Detail.encodeTemplate(aeadDem_));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (aeadDem_ != null) {
            output.writeBytes(2, Detail.encodeTemplate(aeadDem_));
        }
        unknownFields.writeTo(output);
    }
}
