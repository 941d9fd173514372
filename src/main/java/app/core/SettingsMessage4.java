/*
 * Holds a message with an int field 1 (level_) and a nested Detail field 2 (detail) in the
 * protocol buffers wire format. Static access and wrapper methods let outside code reach the
 * private setters. writeTo and getSerializedSize emit only a nonzero level_ and a set detail.
 * dynamicMethod dispatches the runtime's operations, including merging from a stream and lazy
 * parser creation. DEFAULT_INSTANCE serves as the prototype for parsing and builders.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class SettingsMessage4 extends
        AbstractMessage2<
                SettingsMessage4, ValueBuilder12>
        implements Descriptor4 {
    public static final int LEVEL_FIELD_NUMBER = 1;
    /**
     * Zero is the unset value: it is not written and reads back as zero.
     */
    public int level_;
    /**
     * @return The level.
     */
    @Override
    public int getCount() {
        return level_;
    }
    /**
     * @param value The level to set.
     */
    private void setLevelValue(int value) {
        
        level_ = value;
    }

    private void clearLevelValue() {
        
        level_ = 0;
    }

    public static final int DETAIL_FIELD_NUMBER = 2;
    /**
     * Null means unset; readers go through getInfo, which substitutes the default instance.
     */
    public Detail detail;
    /**
     * @return Whether the detail field is set.
     */
    @Override
    public boolean isReady() {
        return detail != null;
    }
    /**
     * @return The detail, or the default instance when unset.
     */
    @Override
    public Detail getInfo() {
        return detail == null ? Detail.getDefaultInstance() : detail;
    }
    /**
     * @param value The detail to set.
     */
    private void assignDetail(Detail value) {
        // A null value throws NullPointerException rather than leaving the field unset.
        Objects.requireNonNull(value);
        detail = value;
        
    }

    private void setDetailBuilderValue(
            AddressBookRecordBuilder builderForValue) {
        detail = builderForValue.buildPartial();
        
    }

    private void mergeDetail(Detail value) {
        // When a non-default detail is already set, value is merged through mergeFrom2 into a
        // builder seeded from the existing detail; otherwise value simply replaces it.
        if (detail != null &&
                detail != Detail.getDefaultInstance()) {
            detail =
                    Detail.newBuilder(detail).mergeFrom2(value).build();
        } else {
            detail = value;
        }
        
    }

    /**
     * Clearing to null makes isReady false and makes getInfo return the default instance.
     */
    private void clearDetailValue() {  detail = null;
        
    }

    public static void accessSetLevel(SettingsMessage4 message, int value) {
        message.setLevelValue(value);
    }

    public static void accessMergeDetail(SettingsMessage4 message, Detail value) {
        message.mergeDetail(value);
    }

    public static void accessSetDetail(SettingsMessage4 message, Detail value) {
        message.assignDetail(value);
    }

    public static SettingsMessage4 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void accessSetDetailBuilder(SettingsMessage4 message, AddressBookRecordBuilder builderForValue) {
        message.setDetailBuilderValue(builderForValue);
    }

    public static void accessClearDetail(SettingsMessage4 message) {
        message.clearDetailValue();
    }

    public static void accessClearLevel(SettingsMessage4 message) {
        message.clearLevelValue();
    }

    @Override
    public void writeTo(CodedWriter output)
            throws IOException {
        // Field 1 is written only when nonzero, so a message with level_ 0 and no detail
        // serializes to zero bytes.
        if (level_ != 0) {
            output.writeInt32(1, level_);
        }
        if (detail != null) {
            // getInfo returns detail itself here, because detail is known to be non-null.
            output.writeMessage(2, getInfo());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 marks memoizedSize as not yet computed; after the first call the cached sum is
        // returned without recomputing.
        if (size != -1) {
            return size;
        }

        size = 0;
        if (level_ != 0) {
            size += CodedWriter
                    .computeInt32Size(1, level_);
        }
        if (detail != null) {
            size += CodedWriter
                    .computeMessageSize(2, getInfo());
        }
        memoizedSize = size;
        return size;
    }

    /**
     * Each parseFrom and parseDelimitedFrom overload passes DEFAULT_INSTANCE to AbstractMessage2
     * as the prototype for the type to create.
     */
    public static SettingsMessage4 parseFrom(
            ByteString data)
            throws ServiceException {
        return AbstractMessage2.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SettingsMessage4 parseFrom(
            ByteString data,
            ExtensionRegistry5 extensionRegistry)
            throws ServiceException {
        return AbstractMessage2.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SettingsMessage4 parseFrom(byte[] data)
            throws ServiceException {
        return AbstractMessage2.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SettingsMessage4 parseFrom(
            byte[] data,
            ExtensionRegistry5 extensionRegistry)
            throws ServiceException {
        return AbstractMessage2.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SettingsMessage4 parseFrom(InputStream input)
            throws IOException {
        return AbstractMessage2.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static SettingsMessage4 parseFrom(
            InputStream input,
            ExtensionRegistry5 extensionRegistry)
            throws IOException {
        return AbstractMessage2.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SettingsMessage4 parseDelimitedFrom(InputStream input)
            throws IOException {
        return AbstractMessage2.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }
    public static SettingsMessage4 parseDelimitedFrom(
            InputStream input,
            ExtensionRegistry5 extensionRegistry)
            throws IOException {
        return AbstractMessage2.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SettingsMessage4 parseFrom(
            CodedInput input)
            throws IOException {
        return AbstractMessage2.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static SettingsMessage4 parseFrom(
            CodedInput input,
            ExtensionRegistry5 extensionRegistry)
            throws IOException {
        return AbstractMessage2.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ValueBuilder12 newBuilder() {
        return DEFAULT_INSTANCE.newBuilderForType();
    }
    /**
     * Starts from a fresh builder and merges prototype into it.
     */
    public static ValueBuilder12 newBuilder(SettingsMessage4 prototype) {
        return DEFAULT_INSTANCE.newBuilderForType()
                .mergeFrom2(prototype);
    }


    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Operations not listed below throw UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh instance has level_ 0 and detail null.
                return new SettingsMessage4();
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new ValueBuilder12(null);
            }
            case VISIT: {
                ConditionalSelector visitor = (ConditionalSelector) arg0;
                SettingsMessage4 other = (SettingsMessage4) arg1;
                // Presence is judged by nonzero values, so the visitor treats a zero level as
                // absent.
                level_ = visitor.selectInt(level_ != 0, level_, other.level_ != 0, other.level_);
                detail = visitor.selectMessage(detail, other.detail);
                MergeVisitor mergeVisitor = MergeVisitor.INSTANCE;

                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                ExtensionRegistry5 extensionRegistry = (ExtensionRegistry5) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag combines field number and wire type as number << 3 | type. 8 is
                        // field 1 as a varint (1 << 3 | 0), 18 is field 2 length-delimited (2 << 3
                        // | 2), and 0 marks the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                level_ = input.readInt32();
                                break;
                            }
                            case 18: {
                                // If detail is already set, the newly read message is merged onto
                                // a builder of the old one through mergeFrom2. Two occurrences of
                                // field 2 in one stream are therefore combined rather than the
                                // second simply overwriting the first.
                                AddressBookRecordBuilder subBuilder = (detail != null) ? detail.newBuilderForType() : null;
                                detail = input.readMessage(Detail.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom2(detail);
                                    detail = subBuilder.build();
                                }
                                break;
                            }
                            default: {
                                // Unknown tags are skipped; skipField returning false ends the
                                // loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (ServiceException e) {
                        // Parse failures leave the method as a RuntimeException wrapping a
                        // ServiceException tied to this message by setErrorInfo. Plain
                        // IOExceptions are first converted using their message.
                        throw new RuntimeException(e
                                .setErrorInfo(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new ServiceException(
                                        e.getMessage()).setErrorInfo(this));
                    }
                }
                // Fields were merged into this instance, but the value returned is
                // DEFAULT_INSTANCE, not this.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER creates a single WrappedFactory
                // even when several threads ask at once.
                if (PARSER == null) {
                    synchronized (SettingsMessage4.class) {
                        if (PARSER == null) {
                            PARSER = new WrappedFactory<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }


    public static final SettingsMessage4 DEFAULT_INSTANCE;
    static {
        SettingsMessage4 defaultInstance = new SettingsMessage4();
        DEFAULT_INSTANCE = defaultInstance;
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static SettingsMessage4 getDefaultInstanceInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile MessageParser<SettingsMessage4> PARSER;
    public static MessageParser<SettingsMessage4> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // The names under which the builder and the key manager reach the members above.
    public static SettingsMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getVersion() {
        // Same value as getCount, under a second name.
        return getCount();
    }

    public Detail getDetail() {
        return getInfo();
    }

    public static void setLevel(SettingsMessage4 message, int value) {
        accessSetLevel(message, value);
    }

    public static void clearLevel(SettingsMessage4 message) {
        accessClearLevel(message);
    }

    public static void setDetailValue(SettingsMessage4 message, Detail value) {
        // Replaces detail outright and rejects null.
        accessSetDetail(message, value);
    }

    public static void setDetailFromBuilder(SettingsMessage4 message, AddressBookRecordBuilder builderForValue) {
        accessSetDetailBuilder(message, builderForValue);
    }

    /**
     * Despite its name, this merges into any existing detail through mergeDetail; setDetailValue
     * is the call that replaces it.
     */
    public static void setDetail(SettingsMessage4 message, Detail value) {
        accessMergeDetail(message, value);
    }

    public static void clearDetail(SettingsMessage4 message) {
        accessClearDetail(message);
    }
}
