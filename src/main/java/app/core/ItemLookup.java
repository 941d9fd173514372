package app.core;

public interface ItemLookup<T extends Sized2> {
    T get(int i);
}
