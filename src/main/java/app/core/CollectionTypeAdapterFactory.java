package app.core;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

/** Offers {@link JsonCodec} an adapter for each collection type: a JSON array of the elements. */
public final class CollectionTypeAdapterFactory implements TypeFactory {
    public final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> JsonTypeAdapter<T> createAdapter(JsonCodec codec, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }
        Type elementType = getCollectionElementType(type, rawType);
        JsonTypeAdapter<?> elementTypeAdapter = codec.getAdapter(TypeToken.of(elementType));
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);
        return new JsonCollectionAdapter(codec, elementType, elementTypeAdapter, constructor);
    }

    /** The element type of a collection type; Object when it has none. */
    public static Type getCollectionElementType(Type context, Class<?> contextRawType) {
        Type collectionType = GenericTypes.getSupertype(context, contextRawType, Collection.class);
        if (collectionType instanceof WildcardType) {
            collectionType = ((WildcardType) collectionType).getUpperBounds()[0];
        }
        if (collectionType instanceof ParameterizedType) {
            return ((ParameterizedType) collectionType).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    public static final class JsonCollectionAdapter<E> extends JsonTypeAdapter<Collection<E>> {
        public final JsonTypeAdapter<E> elementTypeAdapter;
        public final ObjectConstructor<? extends Collection<E>> constructor;

        @SuppressWarnings("unchecked")
        public JsonCollectionAdapter(JsonCodec context, Type elementType, JsonTypeAdapter elementTypeAdapter,
                ObjectConstructor<? extends Collection<E>> constructor) {
            this.elementTypeAdapter = new RuntimeTypeAdapter<E>(context, elementTypeAdapter, elementType);
            this.constructor = constructor;
        }

        @Override
        public Collection<E> readValue(JsonReader3 in) throws IOException {
            if (in.peek() == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            Collection<E> collection = constructor.construct();
            in.beginArray();
            while (in.hasNext()) {
                collection.add(elementTypeAdapter.readValue(in));
            }
            in.endArray();
            return collection;
        }

        @Override
        public void writeValue(JsonWriter out, Collection<E> collection) throws IOException {
            if (collection == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            for (E element : collection) {
                elementTypeAdapter.writeValue(out, element);
            }
            out.endArray();
        }
    }
}
