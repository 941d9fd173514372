/*
 * Protocol-buffer-style message with one optional message field, value (field 1), of type
 * ResultHolder. Static helpers change the field of a given instance, and every parse method
 * delegates to AbstractMessage2 with DEFAULT_INSTANCE as the prototype. dynamicMethod answers the
 * base class's requests for instances, builders, merging, stream parsing and the parser.
 * DEFAULT_INSTANCE is made immutable in the static block, and the serialized size is cached after
 * its first computation.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class WrapperMessage extends AbstractMessage2<WrapperMessage, Builder3> implements Stateful {
    public static final WrapperMessage DEFAULT_INSTANCE = new WrapperMessage();
    /**
     * Created lazily in dynamicMethod under a class lock. It is volatile, so a thread that sees it
     * non-null also sees it fully built.
     */
    public static volatile MessageParser<WrapperMessage> PARSER;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Null means unset; isComplete and getResult rely on that.
     */
    public ResultHolder value;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static void mergeValue(WrapperMessage message, ResultHolder value) {
        message.mergeValueInternal(value);
    }

    public static void setValue(WrapperMessage message, ValueBuilder8 builderForValue) {
        message.assignValueFromBuilder(builderForValue);
    }

    public static WrapperMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setValue(WrapperMessage message, ResultHolder value) {
        message.assignValue(value);
    }

    public static void clearValue(WrapperMessage message) {
        message.clearValueInternal();
    }

    /**
     * Reports only whether value is set, not what it contains.
     */
    @Override
    public boolean isComplete() {
        return this.value != null;
    }

    /**
     * Never returns null: an unset field reads as ResultHolder's default instance.
     */
    @Override
    public ResultHolder getResult() {
        ResultHolder result = this.value;
        return result == null ? ResultHolder.getDefaultInstance() : result;
    }

    /**
     * A null value throws NullPointerException; clearValue is the way to unset the field.
     */
    private void assignValue(ResultHolder value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    private void assignValueFromBuilder(ValueBuilder8 builderForValue) {
        this.value = builderForValue.build();
    }

    /**
     * An unset or default current value is replaced by the argument as-is. Otherwise the two are
     * merged through a builder, and buildPartial skips any completeness check.
     */
    private void mergeValueInternal(ResultHolder value) {
        ResultHolder result = this.value;
        if (result == null || result == ResultHolder.getDefaultInstance()) {
            this.value = value;
        } else {
            this.value = ResultHolder.newBuilder(this.value).mergeFrom(value).buildPartial();
        }
    }

    private void clearValueInternal() {
        this.value = null;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        // An unset field writes nothing, so an empty message serializes to zero bytes.
        if (this.value != null) {
            output.writeMessage(1, getResult());
        }
    }

    /**
     * memoizedSerializedSize is -1 until first computed. After that the cached number is returned
     * without looking at value again.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.value != null) {
            size2 = 0 + CodedWriter.computeMessageSize(1, getResult());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static WrapperMessage parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WrapperMessage parseFromWithRegistry(ByteString data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WrapperMessage parseFromBytes(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WrapperMessage parseFromBytesWithRegistry(byte[] data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WrapperMessage parseFromStream(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WrapperMessage parseFromStreamWithRegistry(InputStream input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WrapperMessage parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static WrapperMessage parseDelimitedFromWithRegistry(InputStream input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WrapperMessage parseFromCodedStream(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WrapperMessage parseFromCodedStreamWithRegistry(CodedInput input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder3 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder3 newBuilderFrom(WrapperMessage prototype) {
        return ((Builder3) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Cases that break out of the switch, such as GET_DEFAULT_INSTANCE and MERGE_FROM_STREAM,
     * return DEFAULT_INSTANCE. MAKE_IMMUTABLE returns null, and unknown requests throw
     * UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WrapperMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder3(null);
            case VISIT:
                // The visitor picks or combines this message's value with other's, and the result
                // is stored before this is returned.
                ConditionalSelector visitor = (ConditionalSelector) arg0;
                WrapperMessage other = (WrapperMessage) arg1;
                this.value = visitor.visitMessage(this.value, other.value);
                MergeVisitor mergeVisitor = MergeVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInput input = (CodedInput) arg0;
                ExtensionRegistry5 extensionRegistry = (ExtensionRegistry5) arg1;
                boolean done = false;
                // Reads tags until 0, which marks end of input, or until skipField returns false
                // for a tag that closes an enclosing group.
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                ResultHolder result = this.value;
                                ValueBuilder8 builder = result != null ? result.toBuilder() : null;
                                ResultHolder result2 = input.readMessage(ResultHolder.parser(), extensionRegistry);
                                this.value = result2;
                                // A repeated occurrence of field 1 is merged into the earlier
                                // value instead of replacing it.
                                if (builder != null) {
                                    builder.mergeFrom(result2);
                                    this.value = builder.buildPartial();
                                }
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (ServiceException e) {
                            throw new RuntimeException(e.setErrorInfo(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new ServiceException(e2.getMessage()).setErrorInfo(this));
                        }
                    } catch (Throwable e3) {
                        throw e3;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the lock is taken only while PARSER is still null, and
                // the second check stops two threads from both creating it.
                if (PARSER == null) {
                    synchronized (WrapperMessage.class) {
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

    public static WrapperMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<WrapperMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
