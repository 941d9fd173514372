package app.core;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;

/** Collections: size, then each element with its class. */
public class BaseCollectionWriter extends BaseTypeAdapter<Collection> {

    @Override
    public void write(AdapterContext context, JsonWriter2 writer, Collection collection) {
        writer.writeVarInt(collection.size(), true);
        for (Object element : collection) {
            context.writeClassAndObject(writer, element);
        }
    }

    public Collection create(AdapterContext context, Class<Collection> type) {
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) return new ArrayList();
        return context.newInstance(type);
    }

    /** The new, empty collection that {@link #read} fills; subclasses read what they wrote before the elements. */
    public Collection newJavaInstance(AdapterContext context, JsonReader2 reader, Class<Collection> type) {
        return create(context, type);
    }

    /** The new, empty collection that {@link #copy} fills. */
    public Collection copyJavaInstance(AdapterContext context, Collection original) {
        return create(context, (Class<Collection>) original.getClass());
    }

    @Override
    public Collection read(AdapterContext context, JsonReader2 reader, Class<Collection> type) {
        Collection collection = newJavaInstance(context, reader, type);
        context.reference(collection);
        int size = reader.readVarInt(true);
        for (int i = 0; i < size; i++) {
            collection.add(context.readClassAndObject(reader));
        }
        return collection;
    }

    @Override
    public Collection copy(AdapterContext context, Collection original) {
        Collection copy = copyJavaInstance(context, original);
        for (Object element : original) {
            copy.add(context.copy(element));
        }
        return copy;
    }
}
