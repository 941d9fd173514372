package app.core;

import java.util.List;

/** Builder of {@link ItemListMessage}: a configuration name and its key type entries. */
public final class ItemsMessageBuilder extends MessageBuilder5<ItemListMessage, ItemsMessageBuilder> {

    public ItemsMessageBuilder() {
        super(ItemListMessage.getDefaultInstance());
    }

    public ItemsMessageBuilder(Object unused) {
        this();
    }

    public String getStringValue() {
        return instance.getTitle();
    }

    public ItemsMessageBuilder setStringValue(String value) {
        ensureMutable();
        ItemListMessage.setValue(instance, value);
        return this;
    }

    public ItemsMessageBuilder setConfigName(String value) {
        return setStringValue(value);
    }

    public ItemsMessageBuilder clearStringValue() {
        ensureMutable();
        ItemListMessage.clearValue(instance);
        return this;
    }

    public List<ColorSettings> getItemsList() {
        return java.util.Collections.unmodifiableList(instance.getItemsList());
    }

    public int getItemsCount() {
        return instance.getItemsCount();
    }

    public ColorSettings getItems(int index) {
        return instance.getItems(index);
    }

    public ItemsMessageBuilder addItems(ColorSettings value) {
        ensureMutable();
        ItemListMessage.addItem(instance, value);
        return this;
    }

    public ItemsMessageBuilder addAllItems(Iterable<? extends ColorSettings> values) {
        ensureMutable();
        ItemListMessage.addAllItems(instance, values);
        return this;
    }

    public ItemsMessageBuilder clearItems() {
        ensureMutable();
        ItemListMessage.clearItems(instance);
        return this;
    }
}
