package app.core;

/** The empty immutable set multimap. */
public final class EmptySetMultimap extends SortedListMultimap<Object, Object> {

    public static final EmptySetMultimap INSTANCE = new EmptySetMultimap();

    @SuppressWarnings("unchecked")
    private EmptySetMultimap() {
        super((AbstractImmutableMap<Object, AbstractImmutableSet<Object>>) RegularImmutableMap.EMPTY, 0, null);
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
