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


}
