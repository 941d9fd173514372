/*
 * Converts between integer ids and NumberProvider values. fromId asks the supplier and returns the
 * fallback when it yields null. toId returns the value's number.
 */
package app.core;

public final class IdMapper implements Converter<Integer, NumberProvider> {
    public final IndexedSupplier lookup;
    public final NumberProvider fallback;

    public IdMapper(IndexedSupplier lookup, NumberProvider fallback) {
        this.lookup = lookup;
        this.fallback = fallback;
    }

    @Override
    public NumberProvider fromId(Integer id) {
        NumberProvider result = this.lookup.getItem(id);
        return result == null ? this.fallback : result;
    }

    @Override
    public Integer toId(NumberProvider value) {
        return value.getNumber();
    }
}
