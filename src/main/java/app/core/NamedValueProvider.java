/*
 * Returns the value stored in the UriSettingsCache under the key's name, read anew on each get3
 * call; the String cast throws if that value is not a String.
 */
package app.core;

public final class NamedValueProvider implements ValueSupplier2 {
    public final KeyRef key;
    public final UriSettingsCache store;

    public NamedValueProvider(KeyRef key, UriSettingsCache store) {
        this.key = key;
        this.store = store;
    }

    @Override
    public final Object get3() {
        KeyRef keyRef = this.key;
        return (String) this.store.getValues().get(keyRef.name);
    }
}
