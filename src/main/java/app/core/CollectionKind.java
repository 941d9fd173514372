package app.core;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The kinds of unmodifiable collection views that {@link CollectionCopier} writes: each with the class of the view,
 * the field of the view that holds the wrapped collection, and the way to wrap a collection again.
 */
public enum CollectionKind {
    COLLECTION(Collections.unmodifiableCollection(Arrays.asList("")).getClass(), CollectionCopier.getPrimaryField()) {
        @Override
        public Object create(Object sourceCollection) {
            return Collections.unmodifiableCollection((Collection<?>) sourceCollection);
        }
    },
    RANDOM_ACCESS_LIST(Collections.unmodifiableList(new ArrayList<Void>()).getClass(), CollectionCopier.getPrimaryField()) {
        @Override
        public Object create(Object sourceCollection) {
            return Collections.unmodifiableList((List<?>) sourceCollection);
        }
    },
    LIST(Collections.unmodifiableList(new LinkedList<Void>()).getClass(), CollectionCopier.getPrimaryField()) {
        @Override
        public Object create(Object sourceCollection) {
            return Collections.unmodifiableList((List<?>) sourceCollection);
        }
    },
    SET(Collections.unmodifiableSet(new HashSet<Void>()).getClass(), CollectionCopier.getPrimaryField()) {
        @Override
        public Object create(Object sourceCollection) {
            return Collections.unmodifiableSet((Set<?>) sourceCollection);
        }
    },
    SORTED_SET(Collections.unmodifiableSortedSet(new TreeSet<Void>()).getClass(), CollectionCopier.getPrimaryField()) {
        @Override
        public Object create(Object sourceCollection) {
            return Collections.unmodifiableSortedSet((SortedSet<?>) sourceCollection);
        }
    },
    MAP(Collections.unmodifiableMap(new HashMap<Void, Void>()).getClass(), CollectionCopier.getSecondaryField()) {
        @Override
        public Object create(Object sourceCollection) {
            return Collections.unmodifiableMap((Map<?, ?>) sourceCollection);
        }
    },
    SORTED_MAP(Collections.unmodifiableSortedMap(new TreeMap<Void, Void>()).getClass(), CollectionCopier.getSecondaryField()) {
        @Override
        public Object create(Object sourceCollection) {
            return Collections.unmodifiableSortedMap((SortedMap<?, ?>) sourceCollection);
        }
    };

    public final Class<?> type;
    public final Field sourceCollectionField;

    CollectionKind(Class<?> type, Field sourceCollectionField) {
        this.type = type;
        this.sourceCollectionField = sourceCollectionField;
    }

    /** Wraps the collection in a view of this kind. */
    public abstract Object create(Object sourceCollection);

    public static CollectionKind valueOfType(Class<?> type) {
        for (CollectionKind kind : values()) {
            if (kind.type.equals(type)) {
                return kind;
            }
        }
        throw new IllegalArgumentException("The type " + type + " is not supported.");
    }
}
