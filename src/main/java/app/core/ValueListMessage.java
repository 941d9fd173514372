package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * The description of a keyset without its key material: the id of the primary key ({@code count}) and the
 * description of each key ({@code values}).
 */
public final class ValueListMessage extends AbstractMessage2<ValueListMessage, ValueListBuilder> implements ValueListOrBuilder {
    public static final int PRIMARY_KEY_ID_FIELD_NUMBER = 1;
    public static final int KEY_INFO_FIELD_NUMBER = 2;
    public int count_ = 0;
    public ListWithRandomAccess<ValueEntry> values_ = AbstractMessage2.emptyProtobufList();

    public static final ValueListMessage DEFAULT_INSTANCE;
    public static volatile MessageParser<ValueListMessage> PARSER;

    static {
        DEFAULT_INSTANCE = new ValueListMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ValueListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<ValueListMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ValueListBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ValueListMessage parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValueListMessage parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    @Override
    public int getCount() {
        return count_;
    }

    public int getPrimaryKeyId() {
        return count_;
    }

    @Override
    public List<ValueEntry> getValuesList() {
        return values_;
    }

    @Override
    public int getValuesCount() {
        return values_.size();
    }

    @Override
    public ValueEntry getValue(int index) {
        return values_.get(index);
    }

    private void ensureValuesMutable() {
        if (values_.isFrozen()) {
            values_ = AbstractMessage2.mutableCopy(values_);
        }
    }

    public static void setCount(ValueListMessage message, int value) {
        message.count_ = value;
    }

    public static void clearCount(ValueListMessage message) {
        message.count_ = 0;
    }

    public static void setValue(ValueListMessage message, int index, ValueEntry value) {
        Objects.requireNonNull(value);
        message.ensureValuesMutable();
        message.values_.set(index, value);
    }

    public static void setValueBuilder(ValueListMessage message, int index, ValueEntryBuilder builderForValue) {
        message.ensureValuesMutable();
        message.values_.set(index, builderForValue.build());
    }

    public static void addValue(ValueListMessage message, ValueEntry value) {
        Objects.requireNonNull(value);
        message.ensureValuesMutable();
        message.values_.add(value);
    }

    public static void addValueAt(ValueListMessage message, int index, ValueEntry value) {
        Objects.requireNonNull(value);
        message.ensureValuesMutable();
        message.values_.add(index, value);
    }

    public static void addValueBuilder(ValueListMessage message, ValueEntryBuilder builderForValue) {
        message.ensureValuesMutable();
        message.values_.add(builderForValue.build());
    }

    public static void addValueBuilderAt(ValueListMessage message, int index, ValueEntryBuilder builderForValue) {
        message.ensureValuesMutable();
        message.values_.add(index, builderForValue.build());
    }

    public static void addAllValues(ValueListMessage message, Iterable<? extends ValueEntry> values) {
        message.ensureValuesMutable();
        AbstractMessage2.addAll(values, message.values_);
    }

    public static void clearValues(ValueListMessage message) {
        message.values_ = AbstractMessage2.emptyProtobufList();
    }

    public static void removeValue(ValueListMessage message, int index) {
        message.ensureValuesMutable();
        message.values_.remove(index);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ValueListMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                values_.freeze();
                return null;
            case NEW_BUILDER:
                return new ValueListBuilder();
            case VISIT: {
                ConditionalSelector visitor = (ConditionalSelector) arg0;
                ValueListMessage other = (ValueListMessage) arg1;
                count_ = visitor.selectInt(count_ != 0, count_, other.count_ != 0, other.count_);
                values_ = visitor.selectList(values_, other.values_);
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
                                count_ = input.readUInt32();
                                break;
                            case 18:
                                ensureValuesMutable();
                                values_.add(input.readMessage(ValueEntry.parser(), registry));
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
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ValueListMessage.class) {
                        if (PARSER == null) {
                            PARSER = new WrappedFactory<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (count_ != 0) {
            size += CodedWriter.computeUInt32Size(1, count_);
        }
        for (int i = 0; i < values_.size(); i++) {
            size += CodedWriter.computeMessageSize(2, values_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (count_ != 0) {
            output.writeUInt32(1, count_);
        }
        for (int i = 0; i < values_.size(); i++) {
            output.writeMessage(2, values_.get(i));
        }
        unknownFields.writeTo(output);
    }
}
