/*
 * Protocol-buffer-style message holding one int32 in field number 1. A frozen DEFAULT_INSTANCE
 * serves as the prototype for parsing, for builders and for the lazily created parser.
 * AbstractMessage2 drives the lifecycle through dynamicMethod, which creates instances and
 * builders, merges another message, reads fields from a CodedInput and returns the default
 * instance or the parser. Serialization skips the field when it is zero, so a zero value and an
 * unset one encode the same way. getIvSize gives the field to ValueSource2 callers.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class ProtoMessage6 extends AbstractMessage2<
        ProtoMessage6, ProtoMessage6Builder> implements ValueSource2 {
    public static final int VALUE_FIELD_NUMBER = 1;

    public int value;

    /**
     * Static entry points to the private mutators. Clearing stores 0, which is the same as absent
     * on the wire.
     */
    public static void clearValue(ProtoMessage6 message) {
        message.clearValueInternal();
    }

    public static void setValue(ProtoMessage6 message, int value) {
        message.setValueInternal(value);
    }

    /**
     * ValueSource2 view of the field, returned unchanged.
     */
    @Override
    public int getIvSize() {
        return getValue();
    }

    public int getValue() {
        return value;
    }

    private void clearValueInternal() {
        value = 0;
    }

    private void setValueInternal(int value) {
        this.value = value;
    }

    public static ProtoMessage6 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public void writeTo(final CodedWriter output)
            throws IOException {
        int value = this.value;
        // Zero is skipped here, matching getSerializedSize, so both agree on the byte count.
        if (value != 0) {
            output.writeInt32(1, value);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until it is computed. Later calls reuse the cached size
        // as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        int value = this.value;
        if (value != 0) {
            size += CodedWriter.computeInt32Size(1, value);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static ProtoMessage6 parseFrom(ByteString data)
            throws ServiceException {
        // Each parseFrom variant passes DEFAULT_INSTANCE as the prototype that AbstractMessage2
        // parses into a new message.
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProtoMessage6 parseFrom(ByteString data,
                                          ExtensionRegistry5 extensionRegistry)
            throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProtoMessage6 parseFrom(byte[] data)
            throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProtoMessage6 parseFrom(
            byte[] data,
            ExtensionRegistry5 extensionRegistry)
            throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProtoMessage6 parseFrom(InputStream input)
            throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ProtoMessage6 parseFrom(
            InputStream input,
            ExtensionRegistry5 extensionRegistry)
            throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoMessage6 parseDelimitedFrom(InputStream input)
            throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ProtoMessage6 parseDelimitedFrom(
            InputStream input,
            ExtensionRegistry5 extensionRegistry)
            throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoMessage6 parseFrom(CodedInput input)
            throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ProtoMessage6 parseFrom(
            CodedInput input,
            ExtensionRegistry5 extensionRegistry)
            throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoMessage6Builder newBuilder() {
        // Builders come from the default instance. The overload that takes a prototype then merges
        // that message's field into the new builder.
        return (ProtoMessage6Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage6Builder newBuilder(
            ProtoMessage6 prototype) {
        return ((ProtoMessage6Builder) DEFAULT_INSTANCE.createBuilder()).mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ProtoMessage6();
            }
            // IS_INITIALIZED answers with DEFAULT_INSTANCE. MAKE_IMMUTABLE returns null without
            // changing anything.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new ProtoMessage6Builder(null);
            }
            case VISIT: {
                // Merges other into this. The visitor receives each side's value and whether it is
                // non-zero, and its result becomes the new value.
                ConditionalSelector visitor = (ConditionalSelector) arg0;
                ProtoMessage6 other = (ProtoMessage6) arg1;
                value = visitor.visitInt(value != 0, value,
                        other.value != 0, other.value);
                MergeVisitor mergeVisitor = MergeVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                ExtensionRegistry5 extensionRegistry =
                        (ExtensionRegistry5) arg1;
                boolean done = false;
                // Tag 0 stops the loop, and so does any tag that skipField declines.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 with wire type 0, since (1 << 3) | 0 = 8, which is
                            // the varint encoding of the int32.
                            case 8: {
                                value = input.readInt32();
                                break;
                            }
                            // Unknown fields are skipped rather than kept.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (ServiceException e) {
                        // Failures are rethrown unchecked, with this partly parsed message
                        // attached as error info.
                        throw new RuntimeException(e.setErrorInfo(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new ServiceException(
                                        e.getMessage()).setErrorInfo(this));
                    }
                }
            }
            // After the read loop, control falls through into this case, which returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER. Only one WrappedFactory is ever
                // created, and later calls skip the lock.
                if (PARSER == null) {
                    synchronized (
                            ProtoMessage6.class) {
                        if (PARSER == null) {
                            PARSER = new WrappedFactory<>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }


    public static final ProtoMessage6 DEFAULT_INSTANCE = new ProtoMessage6();
    public static volatile MessageParser<ProtoMessage6> PARSER;

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
        // order. It freezes the shared prototype.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ProtoMessage6 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<ProtoMessage6> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
