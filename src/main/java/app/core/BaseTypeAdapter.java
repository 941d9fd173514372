/*
 * Abstract base for adapters that read and write a type T through JsonReader2 and JsonWriter2,
 * carrying two flags: enabled and noCopy. copy returns the same instance when noCopy is set.
 * Otherwise it throws a DetailedException naming the concrete subclass, so a subclass that
 * supports copying has to override copy. setGenerics simply forwards to prepare, which is an empty
 * hook.
 */
package app.core;

public abstract class BaseTypeAdapter<T> {
    public boolean enabled;
    public boolean noCopy;

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public BaseTypeAdapter(boolean z, boolean z2) {
        this.enabled = z;
        this.noCopy = z2;
    }

    /**
     * This constructor leaves noCopy false, so copy will throw unless noCopy is set later.
     */
    public BaseTypeAdapter(boolean z) {
        this.enabled = z;
    }

    public BaseTypeAdapter() {
    }

    public boolean getNoCopy() {
        return this.noCopy;
    }

    public void setNoCopy(boolean z) {
        this.noCopy = z;
    }

    /**
     * setImmutable writes the same flag as setNoCopy: a value marked immutable can be shared
     * instead of copied.
     */
    public void setImmutable(boolean z) {
        this.noCopy = z;
    }

    public void prepare(AdapterContext adapterContext, Class[] clsArr) {
    }

    public void setGenerics(AdapterContext adapterContext, Class[] clsArr) {
        prepare(adapterContext, clsArr);
    }

    public T copy(AdapterContext adapterContext, T t) {
        if (this.noCopy) {
            return t;
        }
        StringBuilder builder = new StringBuilder();
        short key = (short) (KeySource.key() ^ 0xffffe5cf);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encode((key ^ index) + codec.decode(codePoint));
            index++;
        }
        // The message ends with the runtime class name, so the error identifies which subclass
        // lacks a copy implementation.
        String message = builder.append(new String(codePoints, 0, index)).append(getClass().getName()).toString();
        throw new DetailedException(message);
    }

    public abstract T read(AdapterContext adapterContext, JsonReader2 jsonReader2, Class<T> cls);

    public abstract void write(AdapterContext adapterContext, JsonWriter2 jsonWriter2, T t);
}
