package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * An object input stream that resolves classes through the adapter context's class loader.
 */
public class ClassLoaderObjectInputStream extends ObjectInputStream {
    public final ClassLoader classLoader;

    /**
     * Create a new ClassLoaderObjectInputStream.
     * @param in        input stream to read from
     * @param context   the adapter context
     * @throws IOException  if an I/O error occurs while reading stream header
     */
    public ClassLoaderObjectInputStream(InputStream in, AdapterContext context) throws IOException {
        super(in);
        this.classLoader = context.getClassLoader();
    }

    @Override
    public Class<?> resolveClass(ObjectStreamClass desc) {
        try {
            return Class.forName(desc.getName(), false, classLoader);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(TextCodec.decodePair("", (short) (ShiftSeed.get() ^ 0xfffff863),
                    (short) (ShiftSeed.get() ^ 0xffff8776)).concat(desc.getName()), e);
        }
    }
}
