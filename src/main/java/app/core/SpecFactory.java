package app.core;

public final class SpecFactory implements IndexedProvider {
    @Override
    public final IndexedValue getItem(int index) {
        return IndexedValues.fromIndex(index);
    }
}
