/*
 * Holds a string and a flag, and on each get2 call returns what OptionalValue.resolve gives for
 * them; nothing is cached.
 */
package app.core;

public final class LazyStringSupplier implements ValueProvider2 {

    public final String value;

    public final boolean flag;

    @Override
    public final Object get2() {
        return OptionalValue.resolve(this.value, this.flag);
    }

    public LazyStringSupplier(String str, boolean z) {
        this.value = str;
        this.flag = z;
    }
}
