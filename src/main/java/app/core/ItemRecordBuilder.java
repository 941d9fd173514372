package app.core;

import java.util.List;

/** Builder of {@link ItemRecord}. */
public final class ItemRecordBuilder extends MessageBuilder5<ItemRecord, ItemRecordBuilder> {
    public ItemRecordBuilder() {
        super(ItemRecord.getDefaultInstance());
    }

    public ItemRecordBuilder(Object unused) {
        this();
    }


}
