/*
 * Message type holding a repeated list of CountOffsetMessage items. Static initialization creates
 * DEFAULT_INSTANCE and registers it; newBuilder starts from it. dynamicMethod answers the
 * runtime's numbered requests: new instances, builders, schema info, the default instance and a
 * lazily created parser. Items are appended only through the static addItemTo, which swaps in a
 * mutable copy of the list when needed.
 */
package app.core;

/**
 * Message holding a list of {@link CountOffsetMessage} items.
 */
public final class ItemList
        extends GeneratedMessageLite2<ItemList, MessageBuilder2>
        implements Checkable2 {

    public RandomAccessList<CountOffsetMessage> items = emptyProtobufList();

    private void addItem(CountOffsetMessage value) {
        // The getClass call throws NullPointerException on a null value before the list is
        // touched.
        value.getClass();
        RandomAccessList<CountOffsetMessage> tmp = this.items;
        // When the current list reports isSorted as false, a copy from mutableCopy replaces it
        // before the add, so the add never goes to the earlier list object.
        if (!tmp.isSorted()) {
            this.items = mutableCopy(tmp);
        }
        this.items.add(value);
    }

    /**
     * Returns a new builder for {@link ItemList}.
     */
    public static MessageBuilder2 newBuilder() {
        return (MessageBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    // The operation number is translated through DispatchTable before selecting the case.
    @Override
    public final Object dynamicMethod(int method,
                                 Object arg0, Object arg1) {
        // The operation number is one-based: method 1 reads indices[0]. Any mapped value outside 1
        // to 7 falls through to UnsupportedOperationException.
        switch (DispatchTable.indices[method - 1]) {
            case 1: {
                return new ItemList();
            }
            case 2: {
                return new MessageBuilder2(null);
            }
            case 3: {
                // The schema info pairs the decoded text with the CountOffsetMessage class used
                // for the list's elements.
                Object[] objects = new Object[]{
                        TextDecoder.decode("",
                                (short) (SeedProvider.seed() ^ 0xffffb83e),
                                (short) (SeedProvider.seed() ^ 0xffff9ecc)),
                        CountOffsetMessage.class,
                };
                String info =
                        TextTools.decodeString("",
                                (short) (KeySource.key() ^ 0xffffb340),
                                (short) (KeySource.key() ^ 0xfffffeca));
                return newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked locking on the volatile PARSER: a check without the lock, then a
                // recheck inside it. This way at most one InstanceWrapper is created and
                // published.
                ParserFactory2<ItemList> parser = PARSER;
                if (parser == null) {
                    synchronized (ItemList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new InstanceWrapper<ItemList>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    public static final ItemList DEFAULT_INSTANCE;
    static {
        ItemList defaultInstance = new ItemList();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens once, when the class initializes, before any caller can reach
        // DEFAULT_INSTANCE.
        registerDefaultInstance(
                ItemList.class, defaultInstance);
    }

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile ParserFactory2<ItemList> PARSER;

    public static void addItemTo(ItemList mV, CountOffsetMessage value) {
        mV.addItem(value);
    }
}
