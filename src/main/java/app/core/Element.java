/*
 * Declares a self-typed comparable element that exposes emptiness, identity, rank, descriptor and
 * factory, plus combine and merge operations.
 */
package app.core;

public interface Element<T extends Element<T>> extends Comparable<T> {
    RequestBuilder9 combine(RequestBuilder9 combiner, Descriptor descriptor);

    boolean isEmpty();

    boolean isIdentity();

    FieldType getDescriptor();

    Copyable2 merge(Copyable2 a, Copyable2 b);

    ItemLookup<?> getFactory();

    int getRank();
}
