/*
 * Holds a message with a UTF-8 string in field 1 and a repeated list of ColorSettings in field 2,
 * and does its own encoding, size computation and parsing. Static mutators such as setValue and
 * addItem forward to private Internal methods on the given instance, and the list mutators first
 * replace a frozen list with a mutable copy. writeTo and getSerializedSize skip an empty string,
 * emit each item as a length-delimited field 2, and share a cached size in memoizedSerializedSize.
 * Every parseFrom overload hands DEFAULT_INSTANCE to AbstractMessage2, and dynamicMethod answers
 * the framework's requests, including reading tags 10 and 18 from a CodedInput.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

public final class ItemListMessage extends AbstractMessage2<ItemListMessage, ItemsMessageBuilder> implements ItemListOrBuilder {
    /**
     * Presence bits; the shown code touches them only in VISIT, which ORs in the other message's
     * bits when merging.
     */
    public int bitField0;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Field 1; the empty string is the default and is left out of the encoding.
     */
    public String value_ = "";

    @Override
    public final String getTitle() {
        return value_;
    }

    @Override
    public final ByteString getMetadata() {
        // Builds a new ByteString from the UTF-8 bytes of value_ on each call.
        return ByteString.copyFromUtf8(value_);
    }

    private void setValueInternal(final String value) {
        // A null value throws NullPointerException before the assignment, leaving value_
        // unchanged.
        Objects.requireNonNull(value);

        value_ = value;
    }

    private void clearValueInternal() {

        // Resets to the default instance's value rather than to a literal.
        value_ = getDefaultInstance().getTitle();
    }

    private void setValueBytesInternal(final ByteString value) {
        Objects.requireNonNull(value);
        // The bytes are checked as UTF-8 before being decoded into value_.
        AbstractMessage2.checkByteStringIsUtf8(value);
        value_ = value.toStringUtf8();
    }

    public static final int ITEMS_FIELD_NUMBER = 2;
    /**
     * Field 2. The getters below return this list itself, not a copy.
     */
    public ListWithRandomAccess<ColorSettings> items_ = AbstractMessage2.emptyProtobufList();

    @Override
    public final List<ColorSettings> getItemsList() {
        return items_;
    }

    public final List<? extends FieldDescriptorInfo> getItemsOrBuilderList() {
        return items_;
    }

    @Override
    public final int getItemsCount() {
        return items_.size();
    }

    @Override
    public final ColorSettings getItems(final int index) {
        return items_.get(index);
    }

    public final FieldDescriptorInfo getItemsOrBuilder(final int index) {
        return items_.get(index);
    }

    private void ensureItemsMutable() {
        // Copy-on-write: a frozen list, for instance one that has been through MAKE_IMMUTABLE, is
        // swapped for a mutable copy. The frozen list is not modified, so anyone still holding it
        // is unaffected.
        if (items_.isFrozen()) {
            items_ = AbstractMessage2.mutableCopy(items_);
        }
    }

    private void setItemInternal(final int index, final ColorSettings value) {
        Objects.requireNonNull(value);
        ensureItemsMutable();
        // index must already exist; set replaces an element and does not grow the list.
        items_.set(index, value);
    }

    private void setItemBuilderInternal(
            final int index, final RecordBuilder3 builderForValue) {
        ensureItemsMutable();
        items_.set(index, builderForValue.getDefaultInstanceForType());
    }

    private void addItemInternal(final ColorSettings value) {
        Objects.requireNonNull(value);
        ensureItemsMutable();
        items_.add(value);
    }

    private void insertItemInternal(
            final int index, final ColorSettings value) {
        Objects.requireNonNull(value);
        ensureItemsMutable();
        // Inserts at index and shifts later items up; index may equal the size, which appends.
        items_.add(index, value);
    }

    private void addItemBuilderInternal(
            final RecordBuilder3 builderForValue) {
        ensureItemsMutable();
        items_.add(builderForValue.getDefaultInstanceForType());
    }

    private void insertItemBuilderInternal(
            final int index, final RecordBuilder3 builderForValue) {
        ensureItemsMutable();
        items_.add(index, builderForValue.getDefaultInstanceForType());
    }

    private void addAllItemsInternal(
            final Iterable<? extends ColorSettings> values) {
        ensureItemsMutable();
        AbstractMessage2.addAll(values, items_);
    }

    private void clearItemsInternal() {
        // Assigns a fresh empty list instead of clearing in place, so a frozen list is not
        // modified and no copy is made.
        items_ = AbstractMessage2.emptyProtobufList();
    }

    private void removeItemInternal(final int index) {
        ensureItemsMutable();
        // Removes by position and shifts later items down.
        items_.remove(index);
    }

    @Override
    public final void writeTo(final CodedWriter output) throws IOException {
        // Writes field 1 before field 2, and an empty string writes nothing.
        if (!value_.isEmpty()) {
            output.writeString(1, getTitle());
        }
        for (int i = 0; i < items_.size(); i++) {
            // Each item becomes its own length-delimited field-2 record; an empty list writes
            // nothing.
            output.writeMessage(2, items_.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means the size has not been computed yet; any other value is the cached result.
        if (size != -1) return size;

        // Mirrors writeTo, with the same fields and the same skip rule, so the size matches the
        // bytes written.
        size = 0;
        if (!value_.isEmpty()) {
            size += CodedWriter.computeStringSize(1, getTitle());
        }
        for (int i = 0; i < items_.size(); i++) {
            size += CodedWriter.computeMessageSize(2, items_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ItemListMessage parseFrom(
            final ByteString data) throws ServiceException {
        // Each parseFrom overload delegates with DEFAULT_INSTANCE as the prototype and passes any
        // ExtensionRegistry5 through.
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ItemListMessage parseFrom(
            final ByteString data,
            final ExtensionRegistry5 extensionRegistry)
            throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ItemListMessage parseFrom(final byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ItemListMessage parseFrom(
            final byte[] data,
            final ExtensionRegistry5 extensionRegistry)
            throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ItemListMessage parseFrom(final InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemListMessage parseFrom(
            final InputStream input,
            final ExtensionRegistry5 extensionRegistry)
            throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ItemListMessage parseDelimitedFrom(final InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemListMessage parseDelimitedFrom(
            final InputStream input,
            final ExtensionRegistry5 extensionRegistry)
            throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ItemListMessage parseFrom(
            final CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemListMessage parseFrom(
            final CodedInput input,
            final ExtensionRegistry5 extensionRegistry)
            throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ItemsMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ItemsMessageBuilder newBuilder(ItemListMessage prototype) {
        // Starts from a fresh builder and merges the prototype's fields into it.
        return DEFAULT_INSTANCE.createBuilder().mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(
            final MethodToInvoke method,
            final Object arg0, final Object arg1) {
        // Dispatches on the requested operation; one without a case falls out of the switch and
        // throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ItemListMessage();
            }
            case NEW_BUILDER: {
                return new ItemsMessageBuilder(null);
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the item list, so later list mutators copy it first; value_ is an
                // immutable String and needs no step.
                items_.freeze();
                return null;
            }
            case VISIT: {
                final ConditionalSelector selector = (ConditionalSelector) arg0;
                final ItemListMessage other = (ItemListMessage) arg1;
                // selectString gets a non-empty flag for each side as its presence test, since an
                // empty string counts as unset.
                value_ = selector.selectString(
                        !value_.isEmpty(), value_,
                        !other.value_.isEmpty(), other.value_);
                items_ = selector.selectList(items_, other.items_);
                // Presence bits are combined only when the selector is the merge visitor; any
                // other selector leaves bitField0 as it is.
                if (selector == MergeVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                final CodedInput input = (CodedInput) arg0;
                final ExtensionRegistry5 extensionRegistry = (ExtensionRegistry5) arg1;

                boolean done = false;
                while (!done) {
                    try {
                        // A tag packs field number and wire type: 10 is field 1 length-delimited,
                        // 18 is field 2 length-delimited, and 0 marks the end of input.
                        final int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                value_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                // Same copy-on-write as ensureItemsMutable, done inline.
                                if (items_.isFrozen()) {
                                    items_ = AbstractMessage2.mutableCopy(items_);
                                }
                                items_.add(
                                        input.readMessage(
                                                ColorSettings.parser(), extensionRegistry));
                                break;
                            }
                            default: {
                                // Unknown tags are skipped; skipField returning false ends the
                                // loop.
                                if (!input.skipField(tag)) done = true;
                                break;
                            }
                        }
                    } catch (ServiceException e) {
                        // Tags the ServiceException with this partly merged message and rethrows
                        // it unchecked, since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(
                                e.setErrorInfo(this));
                    } catch (IOException e) {
                        // Other I/O errors become a ServiceException carrying the error text,
                        // wrapped the same way.
                        throw new RuntimeException(
                                new ServiceException(
                                        e.getMessage()).setErrorInfo(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return, so once its loop ends it falls through here and
            // also returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked creation: the volatile PARSER is tested outside and again inside
                // the class lock, so only one WrappedFactory is installed.
                if (PARSER == null) {
                    synchronized (ItemListMessage.class) {
                        if (PARSER == null) {
                            PARSER = new WrappedFactory<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }
    /**
     * Assigned once in the static block below; every parseFrom and newBuilder goes through it.
     */
    public static final ItemListMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ItemListMessage();
        // Made immutable right after construction, before any other code can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created on the first GET_PARSER request; it is volatile so the double-checked lock publishes
     * it to other threads.
     */
    public static volatile MessageParser<ItemListMessage> PARSER;

    public static MessageParser<ItemListMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Each static mutator from here on forwards to the matching private method and changes the
     * given instance in place.
     */
    public static void setValue(
            final ItemListMessage instance,
            final String value) {
        instance.setValueInternal(value);
    }

    public static void clearValue(final ItemListMessage instance) {
        instance.clearValueInternal();
    }

    public static void setValueBytes(
            final ItemListMessage instance,
            final ByteString value) {
        instance.setValueBytesInternal(value);
    }

    public static void setItem(
            final ItemListMessage instance,
            final int index, final ColorSettings value) {
        instance.setItemInternal(index, value);
    }

    public static void setItemBuilder(
            final ItemListMessage instance,
            final int index, final RecordBuilder3 value) {
        instance.setItemBuilderInternal(index, value);
    }

    public static void addItem(
            final ItemListMessage instance, final ColorSettings value) {
        instance.addItemInternal(value);
    }

    public static void insertItem(
            final ItemListMessage instance,
            final int index, final ColorSettings value) {
        instance.insertItemInternal(index, value);
    }

    public static void addItemBuilder(
            final ItemListMessage instance,
            final RecordBuilder3 value) {
        instance.addItemBuilderInternal(value);
    }

    public static void insertItemBuilder(
            final ItemListMessage instance,
            final int index, final RecordBuilder3 value) {
        instance.insertItemBuilderInternal(index, value);
    }

    public static void addAllItems(
            final ItemListMessage instance,
            final Iterable<? extends ColorSettings> value) {
        instance.addAllItemsInternal(value);
    }

    public static void clearItems(
            final ItemListMessage instance) {
        instance.clearItemsInternal();
    }

    public static void removeItem(
            final ItemListMessage instance, final int index) {
        instance.removeItemInternal(index);
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static ItemListMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
