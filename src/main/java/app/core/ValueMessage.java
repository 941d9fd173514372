/*
 * Defines a protocol-buffer message with an int32 field numbered 1 and a bytes field numbered 3.
 * Static helpers change a given instance through private setters, and each parseFrom overload
 * delegates to AbstractMessage2 with the shared default instance. dynamicMethod answers the base
 * class's requests: new instances, builders, field merging, stream parsing and a parser created on
 * first use. Serialization writes only fields that differ from their defaults, and the size is
 * cached in memoizedSerializedSize.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class ValueMessage extends AbstractMessage2<ValueMessage, DeviceConfigBuilder> implements BindingSource {
    public static final int DATA_FIELD_NUMBER = 3;
    public static final ValueMessage DEFAULT_INSTANCE;
    /**
     * Volatile so the double-checked creation in dynamicMethod publishes a fully built parser to
     * other threads.
     */
    public static volatile MessageParser<ValueMessage> PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty value, which the VISIT case compares by identity.
     */
    public ByteString data = ByteString.EMPTY;
    public int value_;

    /**
     * These static helpers are the only shown way to reach the private setters from outside the
     * class.
     */
    public static void setData(ValueMessage message, ByteString value) {
        message.setDataField(value);
    }

    public static void clearValue(ValueMessage message) {
        message.resetValue();
    }

    public static void setValueField(ValueMessage message, int value) {
        message.setValue(value);
    }

    public static ValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearData(ValueMessage message) {
        message.resetData();
    }

    @Override
    public int getIndex() {
        return this.value_;
    }

    private void setValue(int value) {
        this.value_ = value;
    }

    private void resetValue() {
        this.value_ = 0;
    }

    @Override
    public ByteString getBinding() {
        return this.data;
    }

    private void setDataField(ByteString value) {
        // Null is rejected with NullPointerException; clearData is the way back to empty.
        Objects.requireNonNull(value);
        this.data = value;
    }

    private void resetData() {
        // Resets to the default instance's bytes rather than to a freshly made value.
        this.data = getDefaultValue().getBinding();
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        // Field 1 is written only when nonzero and field 3 only when non-empty, so a message
        // holding only defaults serializes to zero bytes.
        int i = this.value_;
        if (i != 0) {
            output.writeInt32(1, i);
        }
        if (!this.data.isEmpty()) {
            output.writeBytes(3, this.data);
        }
    }

    @Override
    public int getSerializedSize() {
        int i = memoizedSerializedSize;
        // -1 marks the size as not yet computed; any other value is returned without recomputing.
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        int i3 = this.value_;
        if (i3 != 0) {
            // Example: value_ = 150 with empty data gives one tag byte plus a two-byte varint, 3
            // bytes in all.
            i2 = 0 + CodedWriter.computeInt32Size(1, i3);
        }
        if (!this.data.isEmpty()) {
            i2 += CodedWriter.computeBytesSize(3, this.data);
        }
        memoizedSerializedSize = i2;
        return i2;
    }

    public static ValueMessage parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValueMessage parseFrom(ByteString data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ValueMessage parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValueMessage parseFrom(byte[] data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ValueMessage parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ValueMessage parseFrom(InputStream input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ValueMessage parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ValueMessage parseDelimitedFrom(InputStream input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ValueMessage parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ValueMessage parseFrom(CodedInput input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeviceConfigBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static DeviceConfigBuilder newBuilder(ValueMessage prototype) {
        // Copies the prototype's fields into a fresh builder obtained from the default instance.
        return ((DeviceConfigBuilder) DEFAULT_INSTANCE.createBuilder()).mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // Each case answers one request from the base class; the cases that break out of
                // the switch return DEFAULT_INSTANCE at the end.
                return new ValueMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new DeviceConfigBuilder(null);
            case VISIT:
                // Merge step: for each field the selector is told whether this message and the
                // other hold non-default values and picks the result; bytes are compared to EMPTY
                // by identity, not by content.
                ConditionalSelector selector = (ConditionalSelector) arg0;
                ValueMessage other = (ValueMessage) arg1;
                int i = this.value_;
                boolean z = i != 0;
                int i2 = other.value_;
                this.value_ = selector.selectInt(z, i, i2 != 0, i2);
                this.data = selector.selectBytes(this.data != ByteString.EMPTY, this.data, other.data != ByteString.EMPTY, other.data);
                MergeVisitor info6 = MergeVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInput input = (CodedInput) arg0;
                ExtensionRegistry5 extensionRegistry = (ExtensionRegistry5) arg1;
                boolean z2 = false;
                // Reads tags until a zero tag marks the end of input or until skipField declines a
                // tag.
                while (!z2) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 with varint wire type, (1 << 3) | 0; tag 26 is
                            // field 3 with length-delimited wire type, (3 << 3) | 2.
                            if (tag == 8) {
                                this.value_ = input.readInt32();
                                continue;
                            }
                            if (tag == 26) {
                                this.data = input.readBytes();
                                continue;
                            }
                            // Unknown fields are skipped, so input with extra fields still parses.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        z2 = true;
                    } catch (ServiceException e) {
                        // Parse errors are tagged with this partly filled message and rethrown
                        // unchecked; an IOException is first turned into a ServiceException that
                        // keeps its message.
                        throw new RuntimeException(e.setErrorInfo(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new ServiceException(e2.getMessage()).setErrorInfo(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the lock is taken only while PARSER is still null, and
                // the second check stops two threads from each building one.
                if (PARSER == null) {
                    synchronized (ValueMessage.class) {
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

    public static ValueMessage getDefaultValue() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<ValueMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Builds the one shared default instance when the class loads and calls makeImmutable on
        // it before storing nothing else in it.
        ValueMessage fieldOneofMessage = new ValueMessage();
        DEFAULT_INSTANCE = fieldOneofMessage;
        fieldOneofMessage.makeImmutable();
    }
}
