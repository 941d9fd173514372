package app.core;

import java.util.List;

/** Builder of {@link ItemInfo}. */
public final class ItemInfoBuilder extends MessageBuilder5<ItemInfo, ItemInfoBuilder> {
    public ItemInfoBuilder() {
        super(ItemInfo.getDefaultInstance());
    }

    public ItemInfoBuilder(Object unused) {
        this();
    }

    public KeyTemplate getAeadDem() {
        return instance.getAeadDem();
    }

    public ItemInfoBuilder setAeadDem(KeyTemplate value) {
        ensureMutable();
        ItemInfo.setAeadDem(instance, value);
        return this;
    }

    public boolean hasAeadDem() {
        return instance.hasAeadDem();
    }

    public ItemInfoBuilder mergeAeadDem(KeyTemplate value) {
        ensureMutable();
        ItemInfo.mergeAeadDem(instance, value);
        return this;
    }

    public ItemInfoBuilder clearAeadDem() {
        ensureMutable();
        ItemInfo.clearAeadDem(instance);
        return this;
    }


}
