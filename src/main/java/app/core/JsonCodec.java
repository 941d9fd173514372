/*
 * Converts Java objects to and from JSON text or element trees by choosing a type adapter for each
 * requested type. Adapters come from an ordered factory list built once in the constructor.
 * getAdapter asks each factory in turn and keeps the first non-null result in a shared cache. A
 * per-thread map of placeholders lets a type that refers to itself resolve without endless
 * recursion. Every write path ends in writeValue or writeTreeTo and every read path in readValue;
 * these change the writer's or reader's settings only for the duration of the call.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class JsonCodec {
    public static final String EMPTY;
    public static final boolean DEBUG = false;
    /**
     * Per-thread map from each type currently being resolved to its placeholder adapter. It exists
     * only while the outermost getAdapter call on that thread is running.
     */
    public final ThreadLocal<Map<TypeToken<?>, DelegatingAdapter<?>>> inProgress;
    /**
     * Finished adapters, shared across threads through a synchronized map. getAdapter fills it;
     * getNextAdapter never reads or writes it.
     */
    public final Map<TypeToken<?>, JsonTypeAdapter<?>> adapterCache;
    /**
     * Factories in priority order, wrapped as unmodifiable. The first factory that returns a
     * non-null adapter for a type decides the adapter.
     */
    public final List<TypeFactory> factories;
    public final ConstructorConstructor constructors;
    public final boolean serializeNulls;
    /**
     * When true, newJsonWriter writes a fixed prefix to the output before any JSON.
     */
    public final boolean xssiPrefix;
    /**
     * Holds the constructor's htmlSafe argument, not its lenient one. writeValue and writeTreeTo
     * pass it to setHtmlSafe, and the no-arg constructor sets it to true.
     */
    public final boolean lenient;
    public final boolean prettyPrint;
    public final JsonDeserializer objectFactory;
    public final AdapterFactory2 collectionFactory;

    // The text is rebuilt at class load from encoded character data.
    static {
        // The provider keys are combined into a key and a step. Each encoded character is shifted
        // back by count * step XOR key, so every position gets its own offset.
        int seed = SeedKeys.getKey() ^ (0x64bd1086 ^ 0xb32e2c91);
        int salt = SaltKeys.getKey() ^ 0x814fe18b;
        short key = (short) (CipherKeys.getKey() ^ seed);
        short step = (short) (CipherKeys.getKey() ^ salt);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int next = cursor.next();
            CharCodec codec = CharCodec.forChar(next);
            codes[count] = codec.fromCode(codec.toCode(next) - (count * step ^ key));
            count++;
        }
        EMPTY = new String(codes, 0, count);
    }

    public JsonCodec() {
        // Defaults: nulls are not serialized, map keys are simple, no prefix is written, HTML-safe
        // escaping is on, output is not pretty-printed, the lenient argument is false, the long
        // policy is DEFAULT and no extra factories are added.
        this(GsonExcluder.DEFAULT, FieldNamingMode.IDENTITY, Collections.emptyMap(), false, false, false, true, false, false, LongSerializationPolicy.DEFAULT, Collections.emptyList());
    }

    public JsonCodec(GsonExcluder excluder, FieldNameTranslator fieldNamingStrategy, Map<Type, InstanceCreator<?>> instanceCreators, boolean serializeNulls, boolean complexMapKeySerialization, boolean generateNonExecutableJson, boolean htmlSafe, boolean prettyPrinting, boolean lenient, LongSerializationPolicy longSerializationPolicy, List<TypeFactory> typeAdapterFactories) {
        this.inProgress = new ThreadLocal<>();
        this.adapterCache = Collections.synchronizedMap(new HashMap<>());
        this.objectFactory = new DeserializerAdapter(this);
        this.collectionFactory = new SerializerAdapter(this);
        this.constructors = new ConstructorConstructor(instanceCreators);
        this.serializeNulls = serializeNulls;
        this.xssiPrefix = generateNonExecutableJson;
        this.lenient = htmlSafe;
        this.prettyPrint = prettyPrinting;
        // Order decides the outcome because getAdapter stops at the first match. The caller's
        // factories run after the first two built-ins and the excluder but ahead of every later
        // built-in factory, so they can take over those types.
        List<TypeFactory> factories = new ArrayList<>();
        factories.add(TypeAdapters.FACTORY_1);
        factories.add(ObjectTypeAdapters.FACTORY);
        factories.add(excluder);
        factories.addAll(typeAdapterFactories);
        factories.add(TypeAdapters.FACTORY_2);
        factories.add(TypeAdapters.FACTORY_3);
        factories.add(TypeAdapters.FACTORY_4);
        factories.add(TypeAdapters.FACTORY_5);
        factories.add(TypeAdapters.FACTORY_6);
        // The long, double and float adapters are chosen per instance. The double and float choice
        // follows the lenient argument: with false, the default, they become NumberAdapter4 and
        // FloatTypeAdapter instead of the shared TypeAdapters ones.
        factories.add(TypeAdapters.newFactory(long.class, Long.class, newLongAdapter(longSerializationPolicy)));
        factories.add(TypeAdapters.newFactory(double.class, Double.class, newDoubleAdapter(lenient)));
        factories.add(TypeAdapters.newFactory(float.class, Float.class, newFloatAdapter(lenient)));
        factories.add(TypeAdapters.FACTORY_7);
        factories.add(TypeAdapters.FACTORY_8);
        factories.add(TypeAdapters.FACTORY_9);
        factories.add(TypeAdapters.FACTORY_10);
        factories.add(TypeAdapters.newTypeFactory(BigDecimal.class, TypeAdapters.BIG_DECIMAL));
        factories.add(TypeAdapters.newTypeFactory(BigInteger.class, TypeAdapters.BIG_INTEGER));
        factories.add(TypeAdapters.FACTORY_11);
        factories.add(TypeAdapters.FACTORY_12);
        factories.add(TypeAdapters.FACTORY_13);
        factories.add(TypeAdapters.FACTORY_14);
        factories.add(TypeAdapters.FACTORY_15);
        factories.add(TypeAdapters.FACTORY_16);
        factories.add(new DateAdapterFactory());
        factories.add(TypeAdapters.FACTORY_17);
        factories.add(new TimeAdapterFactory());
        factories.add(new SqlDateAdapterFactory());
        factories.add(TypeAdapters.FACTORY_18);
        factories.add(new GenericArrayAdapterFactory());
        factories.add(TypeAdapters.FACTORY_19);
        factories.add(new CollectionTypeAdapterFactory(this.constructors));
        factories.add(new MapTypeAdapterFactory(this.constructors, complexMapKeySerialization));
        factories.add(new JsonAdapterFactory(this.constructors));
        factories.add(TypeAdapters.FACTORY_20);
        // Tried last, so it is reached only when every earlier factory returned null for the type.
        // It shares constructors with the collection, map and JsonAdapterFactory entries, so
        // instanceCreators affect all four.
        factories.add(new ReflectiveAdapterFactory(this.constructors, fieldNamingStrategy, excluder));
        this.factories = Collections.unmodifiableList(factories);
    }

    
    /**
     * Checks the cache first, then resolves through the factories. Example of recursion: for a
     * type A with a field of type A, the outer call stores a placeholder for A, and the factory's
     * nested request for A gets that placeholder back. Once the real adapter is found, the
     * placeholder forwards to it.
     */
    public <T> JsonTypeAdapter<T> getAdapter(TypeToken<T> typeToken) {
        JsonTypeAdapter<T> cached = (JsonTypeAdapter<T>) this.adapterCache.get(typeToken);
        if (cached != null) {
            return cached;
        }
        Map<TypeToken<?>, DelegatingAdapter<?>> threadCalls = this.inProgress.get();
        boolean requiresThreadLocalCleanup = false;
        // The first call on a thread creates the map and is responsible for removing it; nested
        // calls reuse it.
        if (threadCalls == null) {
            threadCalls = new HashMap<>();
            this.inProgress.set(threadCalls);
            requiresThreadLocalCleanup = true;
        } else {
            DelegatingAdapter<T> ongoingCall = (DelegatingAdapter<T>) threadCalls.get(typeToken);
            if (ongoingCall != null) {
                return ongoingCall;
            }
        }
        try {
            // The placeholder is registered before any factory runs, so nested requests for the
            // same type find it.
            DelegatingAdapter<T> call = new DelegatingAdapter<>();
            threadCalls.put(typeToken, call);
            for (TypeFactory factory : this.factories) {
                JsonTypeAdapter<T> candidate = factory.createAdapter(this, typeToken);
                if (candidate != null) {
                    // setDelegate connects every nested user of the placeholder to the real
                    // adapter. Only the real adapter goes into the cache.
                    call.setDelegate(candidate);
                    this.adapterCache.put(typeToken, candidate);
                    return candidate;
                }
            }
            // No factory produced an adapter. The message is rebuilt text followed by the type
            // token.
            throw new IllegalArgumentException(PairDecoder.decodeStepped("", (short) (PairKeys.getKey() ^ 0x3689), (short) (PairKeys.getKey() ^ 0x504a)) + typeToken);
        } finally {
            // Runs on both success and failure, so a failed lookup leaves no stale placeholder.
            // The owning call also clears the ThreadLocal so the thread keeps no map.
            threadCalls.remove(typeToken);
            if (requiresThreadLocalCleanup) {
                this.inProgress.remove();
            }
        }
    }

    
    /**
     * Asks only the factories after skipPast, so a factory can wrap the adapter the rest of the
     * list would give. Example: with factories [F1, F2, F3] and skipPast F2, only F3 is asked;
     * with an unregistered skipPast, F1 to F3 are all asked. Results are not cached.
     */
    public <T> JsonTypeAdapter<T> getNextAdapter(TypeFactory skipPast, TypeToken<T> type) {
        // When skipPast is not registered, every factory is considered.
        boolean skipPastFound = !this.factories.contains(skipPast);
        for (TypeFactory factory : this.factories) {
            if (!skipPastFound) {
                if (factory == skipPast) {
                    skipPastFound = true;
                }
            } else {
                JsonTypeAdapter<T> candidate = factory.createAdapter(this, type);
                if (candidate != null) {
                    return candidate;
                }
            }
        }
        // Every factory after skipPast returned null.
        throw new IllegalArgumentException(SingleKeyDecoder.decode("", (short) (SaltKeys.getKey() ^ 0xffffdac7)) + type);
    }

    
    public <T> JsonTypeAdapter<T> getAdapterFor(Class<T> type) {
        return getAdapter(TypeToken.of(type));
    }

    
    /**
     * A null source gives JsonNull.INSTANCE without any adapter lookup. Otherwise the runtime
     * class is used, so a subclass is written with its own adapter.
     */
    public JsonElement toJsonTree(Object src) {
        if (src == null) {
            return JsonNull.INSTANCE;
        }
        return toJsonTree(src, src.getClass());
    }

    
    public JsonElement toJsonTree(Object src, Type typeOfSrc) {
        JsonTreeWriter writer = new JsonTreeWriter();
        writeValue(src, typeOfSrc, writer);
        return writer.getResult();
    }

    
    /**
     * A null source is written as a JSON null through the tree path. Otherwise the runtime class
     * selects the adapter.
     */
    public String toJson(Object src) {
        if (src == null) {
            return toJsonFromTree(JsonNull.INSTANCE);
        }
        return toJson(src, src.getClass());
    }

    
    public String toJson(Object src, Type typeOfSrc) {
        StringWriter writer = new StringWriter();
        toJson(src, typeOfSrc, writer);
        return writer.toString();
    }

    
    public void toJson(Object src, Appendable writer) throws ProcessingException {
        if (src != null) {
            toJson(src, src.getClass(), writer);
        } else {
            writeTree(JsonNull.INSTANCE, writer);
        }
    }

    
    /**
     * An IOException from the writer is rethrown as ProcessingException. With an explicit type, a
     * null src is still handed to that type's adapter.
     */
    public void toJson(Object src, Type typeOfSrc, Appendable writer) throws ProcessingException {
        try {
            JsonWriter jsonWriter = newJsonWriter(JsonStreams.writerForAppendable(writer));
            writeValue(src, typeOfSrc, jsonWriter);
        } catch (IOException e) {
            throw new ProcessingException(e);
        }
    }

    /**
     * Leniency is forced on while writing, HTML escaping follows the lenient field, and null
     * handling follows serializeNulls. The finally block restores all three, so a caller's writer
     * keeps its own settings even if the adapter throws.
     */
    public void writeValue(Object src, Type typeOfSrc, JsonWriter writer) throws ProcessingException {
        JsonTypeAdapter<?> adapter = getAdapter(TypeToken.ofType(typeOfSrc));
        boolean oldLenient = writer.isLenient();
        writer.setLenient(true);
        boolean oldHtmlSafe = writer.isHtmlSafe();
        writer.setHtmlSafe(this.lenient);
        boolean oldSerializeNulls = writer.getSerializeNulls();
        writer.setSerializeNulls(this.serializeNulls);
        try {
            ((JsonTypeAdapter<Object>) adapter).writeValue(writer, src);
        } catch (IOException e) {
            throw new ProcessingException(e);
        } finally {
            writer.setLenient(oldLenient);
            writer.setHtmlSafe(oldHtmlSafe);
            writer.setSerializeNulls(oldSerializeNulls);
        }
    }

    
    public String toJsonFromTree(JsonElement jsonElement) {
        StringWriter writer = new StringWriter();
        writeTree(jsonElement, writer);
        return writer.toString();
    }

    
    public void writeTree(JsonElement tree, Appendable writer) throws ProcessingException {
        try {
            JsonWriter jsonWriter = newJsonWriter(JsonStreams.writerForAppendable(writer));
            writeTreeTo(tree, jsonWriter);
        } catch (IOException e) {
            // Unlike the other write paths, an IOException here surfaces as a plain
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * The prefix is written to the raw writer first so it comes before any JSON. The indent and
     * null handling are then set on the new JsonWriter.
     */
    private JsonWriter newJsonWriter(Writer writer) throws IOException {
        if (this.xssiPrefix) {
            short key = (short) (KeyProviderB.getKey() ^ 0xffff98e8);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int next = cursor.next();
                CharCodec codec = CharCodec.forChar(next);
                codes[count] = codec.fromCode((key ^ count) + codec.toCode(next));
                count++;
            }
            writer.write(new String(codes, 0, count));
        }
        JsonWriter jsonWriter = new JsonWriter(writer);
        // With prettyPrint off, the writer keeps its own default indent.
        if (this.prettyPrint) {
            jsonWriter.setIndent(DualKeyDecoder.decodeStepped("", (short) (PairKeys.getKey() ^ 0x597b), (short) (PairKeys.getKey() ^ 0x43a5)));
        }
        jsonWriter.setSerializeNulls(this.serializeNulls);
        return jsonWriter;
    }

    /**
     * Uses the same save, override and restore pattern as writeValue, but writes an existing tree
     * through JsonStreams instead of an adapter.
     */
    public void writeTreeTo(JsonElement jsonElement, JsonWriter jsonWriter) throws ProcessingException {
        boolean oldLenient = jsonWriter.isLenient();
        jsonWriter.setLenient(true);
        boolean oldHtmlSafe = jsonWriter.isHtmlSafe();
        jsonWriter.setHtmlSafe(this.lenient);
        boolean oldSerializeNulls = jsonWriter.getSerializeNulls();
        jsonWriter.setSerializeNulls(this.serializeNulls);
        try {
            JsonStreams.write(jsonElement, jsonWriter);
        } catch (IOException e) {
            throw new ProcessingException(e);
        } finally {
            jsonWriter.setLenient(oldLenient);
            jsonWriter.setHtmlSafe(oldHtmlSafe);
            jsonWriter.setSerializeNulls(oldSerializeNulls);
        }
    }

    
    /**
     * Primitives.wrap makes the final cast work for primitive classes. For int.class the cast uses
     * Integer.class, because a primitive Class rejects every object in cast.
     */
    public <T> T fromJson(String json, Class<T> classOfT) throws JsonWrapException {
        T object = (T) fromJson(json, (Type) classOfT);
        return Primitives.wrap(classOfT).cast(object);
    }

    
    /**
     * A null string returns null without reading. Any other string goes through the Reader
     * overload, which also checks for trailing input.
     */
    public <T> T fromJson(String json, Type typeOfT) throws JsonWrapException {
        if (json == null) {
            return null;
        }
        StringReader reader = new StringReader(json);
        return fromJson(reader, typeOfT);
    }

    
    public <T> T fromJson(Reader json, Class<T> classOfT) throws JsonWrapException, ProcessingException {
        JsonReader3 jsonReader = new JsonReader3(json);
        T object = (T) readValue(jsonReader, (Type) classOfT);
        // Rejects input that still has data after the first value.
        assertFullyConsumed(object, jsonReader);
        return Primitives.wrap(classOfT).cast(object);
    }

    
    public <T> T fromJson(Reader json, Type typeOfT) throws ProcessingException, JsonWrapException {
        JsonReader3 jsonReader = new JsonReader3(json);
        T object = (T) readValue(jsonReader, typeOfT);
        assertFullyConsumed(object, jsonReader);
        return object;
    }

    /**
     * Returns quietly when the value is null or the next token ends the document. Example: reading
     * "1 2" as Integer parses 1, the peek meets the 2, and an exception is thrown.
     * CodecIOException is wrapped in JsonWrapException.
     */
    public static void assertFullyConsumed(Object object, JsonReader3 reader) {
        try {
            if (object == null || reader.peek() == JsonToken2.END_DOCUMENT) {
                return;
            }
            short key = (short) (OffsetKeys.getKey() ^ 0xfffffed3);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int next = cursor.next();
                CharCodec codec = CharCodec.forChar(next);
                codes[count] = codec.fromCode(codec.toCode(next) - (key ^ count));
                count++;
            }
            throw new ProcessingException(new String(codes, 0, count));
        } catch (CodecIOException e) {
            throw new JsonWrapException(e);
        } catch (IOException e) {
            throw new ProcessingException(e);
        }
    }

    /**
     * Peeks first so an empty document can be told apart from a truncated one. An EOF on that
     * first peek returns null. An EOF after isEmpty is cleared is wrapped in JsonWrapException.
     * Leniency is forced on while reading and restored in finally.
     */
    public <T> T readValue(JsonReader3 jsonReader, Type typeOfT) throws ProcessingException, JsonWrapException {
        boolean oldLenient = jsonReader.isLenient();
        jsonReader.setLenient(true);
        boolean isEmpty = true;
        try {
            jsonReader.peek();
            isEmpty = false;
            TypeToken<T> typeToken = (TypeToken<T>) TypeToken.ofType(typeOfT);
            JsonTypeAdapter<T> typeAdapter = getAdapter(typeToken);
            T object = typeAdapter.readValue(jsonReader);
            return object;
        } catch (EOFException e) {
            if (isEmpty) {
                return null;
            }
            throw new JsonWrapException(e);
        } catch (IllegalStateException e) {
            throw new JsonWrapException(e);
        } catch (IOException e) {
            throw new JsonWrapException(e);
        } finally {
            jsonReader.setLenient(oldLenient);
        }
    }

    
    public <T> T fromJsonTree(JsonElement json, Class<T> classOfT) throws JsonWrapException {
        T object = (T) fromJsonTree(json, (Type) classOfT);
        return Primitives.wrap(classOfT).cast(object);
    }

    
    /**
     * A null element returns null. Unlike the Reader overloads, there is no trailing-data check.
     */
    public <T> T fromJsonTree(JsonElement jsonElement, Type typeOfT) throws JsonWrapException {
        if (jsonElement == null) {
            return null;
        }
        return readValue(new JsonTreeReader(jsonElement), typeOfT);
    }

    @Override
    public String toString() {
        // Lists serializeNulls, the factories and the constructors between fixed text pieces.
        StringBuilder sb = new StringBuilder(PairDecoder.decodeRotated("", (short) (PairKeys.getKey() ^ 0x3162), (short) (PairKeys.getKey() ^ 0x2c89)));
        sb.append(this.serializeNulls).append(Utils2.decodeMasked("", (short) (MaskKeys.getKey() ^ 0x5287))).append(this.factories).append(ShortDecoder.decode("", (short) (KeyProviderB.getKey() ^ 0xffffb157))).append(this.constructors).append(DualKeyDecoder.decodeRotated("", (short) (CipherKeys.getKey() ^ 0x1c99), (short) (CipherKeys.getKey() ^ 0x7521)));
        return sb.toString();
    }

    /**
     * true picks the shared TypeAdapters.DOUBLE; false picks a NumberAdapter4 bound to this codec.
     * newFloatAdapter makes the same choice for floats.
     */
    private JsonTypeAdapter<Number> newDoubleAdapter(boolean serializeSpecialFloatingPointValues) {
        return serializeSpecialFloatingPointValues ? TypeAdapters.DOUBLE : new NumberAdapter4(this);
    }

    private JsonTypeAdapter<Number> newFloatAdapter(boolean serializeSpecialFloatingPointValues) {
        return serializeSpecialFloatingPointValues ? TypeAdapters.FLOAT : new FloatTypeAdapter(this);
    }

    /**
     * Only LongSerializationPolicy.DEFAULT gets the shared TypeAdapters.LONG. Any other policy
     * gets a NumberTypeAdapter bound to this codec.
     */
    private JsonTypeAdapter<Number> newLongAdapter(LongSerializationPolicy longSerializationPolicy) {
        return longSerializationPolicy == LongSerializationPolicy.DEFAULT ? TypeAdapters.LONG : new NumberTypeAdapter(this);
    }

    /**
     * Static entry point that lets code holding a codec run the private finiteness check.
     */
    public static void validateDouble(JsonCodec jsonCodec, double value) {
        jsonCodec.throwIfNonFinite(value);
    }

    private void throwIfNonFinite(double d) {
        // NaN and both infinities fail; a finite value such as 1.5 returns without effect. The
        // message starts with the value as StringBuilder prints it, for example NaN or -Infinity,
        // followed by rebuilt text.
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            StringBuilder builder = new StringBuilder().append(d);
            short key = (short) (CipherKeys.getKey() ^ 0x1c1a);
            short step = (short) (CipherKeys.getKey() ^ 0x5e9f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int next = cursor.next();
                CharCodec codec = CharCodec.forChar(next);
                int code = codec.toCode(next);
                short[] table = KeyTables.VALUES;
                codes[count] = codec.fromCode(code - (table[count % table.length] ^ count * step + key));
                count++;
            }
            String message = builder.append(new String(codes, 0, count))
                    .append(Utils2.decodeShifted("", (short) (ShiftKeys.getKey() ^ 0xffffb85a))).toString();
            throw new IllegalArgumentException(message);
        }
    }

  

}
