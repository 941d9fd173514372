/*
 * Holds a message with three fields, in the protocol-buffers lite style of AbstractMessage2: an
 * int at number 1, bytes at number 2 and a Payload5 submessage at number 3. A shared default
 * instance is created and made immutable at class load, and parsing and builders start from it.
 * dynamicMethod answers the requests the base class sends, covering new instances, builders,
 * visiting, stream merging and the parser. Fields change only through private mutators reached by
 * the static call* methods, while writeTo and getSerializedSize skip fields that hold their
 * default value.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class ProtoRecord extends AbstractMessage2<ProtoRecord, ShBuilder> implements RequestConfig {
    public static final ProtoRecord DEFAULT_INSTANCE;
    public static final int FIELD_BYTES_NUMBER = 2;
    public static final int FIELD_INT_NUMBER = 1;
    public static final int FIELD_SUB_NUMBER = 3;
    /**
     * Volatile so the double-checked locking in GET_PARSER hands other threads a fully built
     * parser.
     */
    public static volatile MessageParser<ProtoRecord> PARSER;
    /**
     * Starts as ByteString.EMPTY and the setter rejects null, so the isEmpty call in writeTo never
     * sees null.
     */
    public ByteString bytesValue_ = ByteString.EMPTY;
    public int intValue_;
    /**
     * null means the field is unset: isEnabled tests for it, getOptions substitutes Payload5's
     * default, and writeTo and getSerializedSize skip it.
     */
    public Payload5 subMessage_;

    static {
        ProtoRecord defaultInstance = new ProtoRecord();
        DEFAULT_INSTANCE = defaultInstance;
        // Marked immutable once built, since every parse and newBuilder call shares this one
        // object.
        defaultInstance.makeImmutable();
    }

    // Static entry points to the private mutators.
    public static void callClearSub_message(ProtoRecord record) {
        record.clearSub_message();
    }

    public static void callSetSub_messageFromBuilder(ProtoRecord record, MessageBuilder3 builderForValue) {
        record.setSub_messageFromBuilder(builderForValue);
    }

    public static void callSetInt_value(ProtoRecord record, int value) {
        record.setInt_value(value);
    }

    public static void callMergeSub_message(ProtoRecord record, Payload5 value) {
        record.mergeSub_message(value);
    }

    public static ProtoRecord defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void callSetBytes_value(ProtoRecord record, ByteString value) {
        record.setBytes_value(value);
    }

    public static void callClearBytes_value(ProtoRecord record) {
        record.clearBytes_value();
    }

    public static void callSetSub_message(ProtoRecord record, Payload5 value) {
        record.setSub_message(value);
    }

    public static void callClearInt_value(ProtoRecord record) {
        record.clearInt_value();
    }

    /**
     * The RequestConfig getters read the three fields: getLimit returns field 1, getCallback field
     * 2, isEnabled whether field 3 is set, and getOptions field 3 itself.
     */
    @Override
    public int getLimit() {
        return this.intValue_;
    }

    @Override
    public ByteString getCallback() {
        return this.bytesValue_;
    }

    @Override
    public boolean isEnabled() {
        return this.subMessage_ != null;
    }

    @Override
    public Payload5 getOptions() {
        Payload5 m = this.subMessage_;
        return m == null ? Payload5.getDefaultInstance() : m;
    }

    private void setInt_value(int value) {
        this.intValue_ = value;
    }

    private void clearInt_value() {
        this.intValue_ = 0;
    }

    /**
     * null is refused with NullPointerException; clearBytes_value is the way to reset the field.
     */
    private void setBytes_value(ByteString value) {
        if (value != null) {
            this.bytesValue_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearBytes_value() {
        // Resetting copies the default instance's bytes instead of leaving the field null.
        this.bytesValue_ = getDefaultInstance().getCallback();
    }

    private void setSub_message(Payload5 value) {
        if (value != null) {
            this.subMessage_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSub_messageFromBuilder(MessageBuilder3 builderForValue) {
        this.subMessage_ = builderForValue.build();
    }

    /**
     * An unset or default submessage is simply replaced; otherwise the existing one is copied into
     * a builder, value is merged over it, and buildPartial produces the result.
     */
    private void mergeSub_message(Payload5 value) {
        Payload5 payload5 = this.subMessage_;
        if (payload5 == null || payload5 == Payload5.getDefaultInstance()) {
            this.subMessage_ = value;
        } else {
            this.subMessage_ = Payload5.newBuilder(this.subMessage_).mergeFrom(value).buildPartial();
        }
    }

    private void clearSub_message() {
        this.subMessage_ = null;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        // Fields are written in ascending number order, and a zero int or empty bytes is left out
        // entirely, matching what getSerializedSize counts.
        int i = this.intValue_;
        if (i != 0) {
            output.writeInt32(1, i);
        }
        if (!this.bytesValue_.isEmpty()) {
            output.writeBytes(2, this.bytesValue_);
        }
        Payload5 m = this.subMessage_;
        if (m != null) {
            output.writeMessage(3, getOptions());
        }
    }

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means "not yet computed"; the first call stores the total so later
        // calls return it directly.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // The sum must include exactly the fields writeTo writes, or the size would not match the
        // bytes produced.
        int size2 = 0;
        int i = this.intValue_;
        if (i != 0) {
            size2 = 0 + CodedWriter.computeInt32Size(1, i);
        }
        if (!this.bytesValue_.isEmpty()) {
            size2 += CodedWriter.computeBytesSize(2, this.bytesValue_);
        }
        if (this.subMessage_ != null) {
            size2 += CodedWriter.computeMessageSize(3, getOptions());
        }
        this.memoizedSize = size2;
        return size2;
    }

    /**
     * Every parse overload hands DEFAULT_INSTANCE to AbstractMessage2 as the prototype for the
     * result.
     */
    public static ProtoRecord parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProtoRecord parseFrom(ByteString data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProtoRecord parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProtoRecord parseFrom(byte[] data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProtoRecord parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ProtoRecord parseFrom(InputStream input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoRecord parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ProtoRecord parseDelimitedFrom(InputStream input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoRecord parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ProtoRecord parseFrom(CodedInput input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ShBuilder newBuilder() {
        return (ShBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from a default builder and merges prototype's fields into it.
     */
    public static ShBuilder newBuilder(ProtoRecord prototype) {
        return ((ShBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProtoRecord();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ShBuilder(null);
            case VISIT:
                ConditionalSelector visitor = (ConditionalSelector) arg0;
                ProtoRecord other = (ProtoRecord) arg1;
                // For fields 1 and 2, the visitor gets each side's value together with whether
                // that side holds a non-default value; for field 2 that test is identity with
                // ByteString.EMPTY.
                this.intValue_ = visitor.selectInt(this.intValue_ != 0, this.intValue_, other.intValue_ != 0, other.intValue_);
                this.bytesValue_ = visitor.selectBytes(this.bytesValue_ != ByteString.EMPTY, this.bytesValue_, other.bytesValue_ != ByteString.EMPTY, other.bytesValue_);
                this.subMessage_ = visitor.selectMessage(this.subMessage_, other.subMessage_);
                MergeVisitor mergeVisitor = MergeVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInput input = (CodedInput) arg0;
                ExtensionRegistry5 extensionRegistry = (ExtensionRegistry5) arg1;
                boolean done = false;
                // Reads tags until readTag returns 0 or skipField returns false; each known field
                // either overwrites or merges into this instance.
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Each tag combines field number and wire type as number * 8 +
                                // type: field 1 as a varint gives 1*8+0 = 8, field 2
                                // length-delimited gives 2*8+2 = 18, and field 3 length-delimited
                                // gives 3*8+2 = 26.
                                if (tag == 8) {
                                    this.intValue_ = input.readInt32();
                                    continue;
                                }
                                if (tag == 18) {
                                    this.bytesValue_ = input.readBytes();
                                    continue;
                                }
                                if (tag == 26) {
                                    // When field 3 is already set, the newly read submessage is
                                    // merged into the earlier one instead of replacing it, so
                                    // repeated occurrences combine; fields 1 and 2 keep only the
                                    // last value read.
                                    MessageBuilder3 subBuilder = this.subMessage_ != null ? this.subMessage_.toBuilder() : null;
                                    this.subMessage_ = input.readMessage(Payload5.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.subMessage_);
                                        this.subMessage_ = subBuilder.buildPartial();
                                    }
                                    continue;
                                }
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (ServiceException e) {
                            // Parse errors are rethrown unchecked, with this partly filled message
                            // attached through setErrorInfo; an IOException is first wrapped in a
                            // ServiceException carrying its message.
                            throw new RuntimeException(e.setErrorInfo(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new ServiceException(e.getMessage()).setErrorInfo(this));
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking creates at most one parser; the second null test inside
                // the lock stops two threads that both saw null from each creating one.
                if (PARSER == null) {
                    synchronized (ProtoRecord.class) {
                        if (PARSER == null) {
                            PARSER = new WrappedFactory<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both end here and return the shared default
        // instance.
        return DEFAULT_INSTANCE;
    }

    public static ProtoRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<ProtoRecord> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
