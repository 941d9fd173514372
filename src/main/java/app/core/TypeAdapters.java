package app.core;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URL;
import java.sql.Timestamp;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The built-in adapters of {@link JsonCodec} for the platform's basic types, and the factories that offer them, in
 * the order in which the codec registers them (FACTORY_1 to FACTORY_20); and the helpers that make a factory of
 * one adapter.
 */
public final class TypeAdapters {
    private TypeAdapters() {
    }

    // --- factories made of one adapter

    /** For the primitive type and its wrapper. */
    public static <T> TypeFactory newFactory(Class<T> unboxed, Class<T> boxed, JsonTypeAdapter<? super T> adapter) {
        return new SingleTypeAdapterFactory(unboxed, boxed, adapter);
    }

    /** For exactly this class. */
    public static <T> TypeFactory newTypeFactory(Class<T> type, JsonTypeAdapter<T> adapter) {
        return new SingleTypeFactory2(type, adapter);
    }

    /** For the class and one subclass of it. */
    public static <T> TypeFactory newFactoryForMultipleTypes(Class<T> base, Class<? extends T> sub, JsonTypeAdapter<? super T> adapter) {
        return new ExactTypeAdapterFactory(base, sub, adapter);
    }

    /** For exactly this type. */
    public static <T> TypeFactory forType(TypeToken<T> type, JsonTypeAdapter<T> adapter) {
        return new SingleTypeFactory(type, adapter);
    }

    /** For the class and all its subclasses. */
    public static <T> TypeFactory forTypeHierarchy(Class<T> type, JsonTypeAdapter<T> adapter) {
        return new HierarchyFactory(type, adapter);
    }

    public static final class HierarchyFactory implements TypeFactory {
        public final Class<?> baseType;
        public final JsonTypeAdapter<?> adapter;

        public HierarchyFactory(Class<?> baseType, JsonTypeAdapter<?> adapter) {
            this.baseType = baseType;
            this.adapter = adapter;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> JsonTypeAdapter<T> createAdapter(JsonCodec codec, TypeToken<T> type) {
            return baseType.isAssignableFrom(type.getRawType()) ? (JsonTypeAdapter<T>) adapter : null;
        }

        @Override
        public String toString() {
            return "Factory[typeHierarchy=" + baseType.getName() + ",adapter=" + adapter + "]";
        }
    }

    // --- adapters

    public static final JsonTypeAdapter<Class> CLASS = new JsonTypeAdapter<Class>() {
        @Override
        public void writeValue(JsonWriter out, Class value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            throw new UnsupportedOperationException("Attempted to serialize java.lang.Class: " + value.getName()
                    + ". Forgot to register a type adapter?");
        }

        @Override
        public Class readValue(JsonReader3 in) throws IOException {
            if (in.peek() == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            throw new UnsupportedOperationException("Attempted to deserialize a java.lang.Class. Forgot to register a type adapter?");
        }
    };

    public static final JsonTypeAdapter<BitSet> BIT_SET = new JsonTypeAdapter<BitSet>() {
        @Override
        public BitSet readValue(JsonReader3 in) throws IOException {
            if (in.peek() == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            BitSet bitset = new BitSet();
            in.beginArray();
            int i = 0;
            JsonToken2 tokenType = in.peek();
            while (tokenType != JsonToken2.END_ARRAY) {
                boolean set;
                switch (tokenType) {
                    case NUMBER:
                        set = in.nextInt() != 0;
                        break;
                    case BOOLEAN:
                        set = in.nextBoolean();
                        break;
                    case STRING:
                        String stringValue = in.nextString();
                        try {
                            set = Integer.parseInt(stringValue) != 0;
                        } catch (NumberFormatException e) {
                            throw new JsonWrapException("Error: Expecting: bitset number value (1, 0), Found: " + stringValue);
                        }
                        break;
                    default:
                        throw new JsonWrapException("Invalid bitset value type: " + tokenType);
                }
                if (set) {
                    bitset.set(i);
                }
                ++i;
                tokenType = in.peek();
            }
            in.endArray();
            return bitset;
        }

        @Override
        public void writeValue(JsonWriter out, BitSet src) throws IOException {
            if (src == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            for (int i = 0; i < src.length(); i++) {
                out.value(src.get(i) ? 1 : 0);
            }
            out.endArray();
        }
    };

    public static final JsonTypeAdapter<Boolean> BOOLEAN = new JsonTypeAdapter<Boolean>() {
        @Override
        public Boolean readValue(JsonReader3 in) throws IOException {
            if (in.peek() == JsonToken2.NULL) {
                in.nextNull();
                return null;
            } else if (in.peek() == JsonToken2.STRING) {
                // lenient: a string holding a boolean
                return Boolean.parseBoolean(in.nextString());
            }
            return in.nextBoolean();
        }

        @Override
        public void writeValue(JsonWriter out, Boolean value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value);
        }
    };

    /** Booleans as strings, for map keys. */
    public static final JsonTypeAdapter<Boolean> BOOLEAN_AS_STRING = new JsonTypeAdapter<Boolean>() {
        @Override
        public Boolean readValue(JsonReader3 in) throws IOException {
            if (in.peek() == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            return Boolean.valueOf(in.nextString());
        }

        @Override
        public void writeValue(JsonWriter out, Boolean value) throws IOException {
            out.value(value == null ? "null" : value.toString());
        }
    };

    public static final JsonTypeAdapter<Number> BYTE = new JsonTypeAdapter<Number>() {
        @Override
        public Number readValue(JsonReader3 in) throws IOException {
            if (in.peek() == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            try {
                int intValue = in.nextInt();
                return (byte) intValue;
            } catch (NumberFormatException e) {
                throw new JsonWrapException(e);
            }
        }

        @Override
        public void writeValue(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }
    };

    public static final JsonTypeAdapter<Number> SHORT = new JsonTypeAdapter<Number>() {
        @Override
        public Number readValue(JsonReader3 in) throws IOException {
            if (in.peek() == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            try {
                return (short) in.nextInt();
            } catch (NumberFormatException e) {
                throw new JsonWrapException(e);
            }
        }

        @Override
        public void writeValue(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }
    };

    public static final JsonTypeAdapter<Number> INTEGER = new JsonTypeAdapter<Number>() {
        @Override
        public Number readValue(JsonReader3 in) throws IOException {
            if (in.peek() == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            try {
                return in.nextInt();
            } catch (NumberFormatException e) {
                throw new JsonWrapException(e);
            }
        }

        @Override
        public void writeValue(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }
    };

    public static final JsonTypeAdapter<Number> LONG = new JsonTypeAdapter<Number>() {
        @Override
        public Number readValue(JsonReader3 in) throws IOException {
            if (in.peek() == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            try {
                return in.nextLong();
            } catch (NumberFormatException e) {
                throw new JsonWrapException(e);
            }
        }

        @Override
        public void writeValue(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }
    };

    public static final JsonTypeAdapter<Number> FLOAT = new JsonTypeAdapter<Number>() {
        @Override
        public Number readValue(JsonReader3 in) throws IOException {
            if (in.peek() == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            return (float) in.nextDouble();
        }

        @Override
        public void writeValue(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }
    };

    public static final JsonTypeAdapter<Number> DOUBLE = new JsonTypeAdapter<Number>() {
        @Override
        public Number readValue(JsonReader3 in) throws IOException {
            if (in.peek() == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            return in.nextDouble();
        }

        @Override
        public void writeValue(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }
    };

    public static final JsonTypeAdapter<Number> NUMBER = new NumberAdapter();

    public static final JsonTypeAdapter<Character> CHARACTER = new CharacterAdapter();

    public static final JsonTypeAdapter<String> STRING = new JsonTypeAdapter<String>() {
        @Override
        public String readValue(JsonReader3 in) throws IOException {
            JsonToken2 peek = in.peek();
            if (peek == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            // a boolean read as a string
            if (peek == JsonToken2.BOOLEAN) {
                return Boolean.toString(in.nextBoolean());
            }
            return in.nextString();
        }

        @Override
        public void writeValue(JsonWriter out, String value) throws IOException {
            out.value(value);
        }
    };

    public static final JsonTypeAdapter<BigDecimal> BIG_DECIMAL = new BigDecimalAdapter();

    public static final JsonTypeAdapter<BigInteger> BIG_INTEGER = new BigIntegerAdapter();

    public static final JsonTypeAdapter<StringBuilder> STRING_BUILDER = new StringBuilderAdapter2();

    public static final JsonTypeAdapter<StringBuffer> STRING_BUFFER = new StringBufferAdapter();

    public static final JsonTypeAdapter<URL> URL_ADAPTER = new JsonTypeAdapter<URL>() {
        @Override
        public URL readValue(JsonReader3 in) throws IOException {
            if (in.peek() == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            String nextString = in.nextString();
            return "null".equals(nextString) ? null : new URL(nextString);
        }

        @Override
        public void writeValue(JsonWriter out, URL value) throws IOException {
            out.value(value == null ? null : value.toExternalForm());
        }
    };

    public static final JsonTypeAdapter<java.net.URI> URI = new UriTypeAdapter();

    public static final JsonTypeAdapter<InetAddress> INET_ADDRESS = new InetAddressAdapter();

    public static final JsonTypeAdapter<UUID> UUID_ADAPTER = new JsonTypeAdapter<UUID>() {
        @Override
        public UUID readValue(JsonReader3 in) throws IOException {
            if (in.peek() == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            return UUID.fromString(in.nextString());
        }

        @Override
        public void writeValue(JsonWriter out, UUID value) throws IOException {
            out.value(value == null ? null : value.toString());
        }
    };

    public static final JsonTypeAdapter<Calendar> CALENDAR = new CalendarTypeAdapter();

    public static final JsonTypeAdapter<Locale> LOCALE = new LocaleTypeAdapter();

    public static final JsonTypeAdapter<JsonElement> JSON_ELEMENT = new JsonElementAdapter();

    /** Timestamps, read and written by the codec's adapter for dates. */
    public static final TypeFactory TIMESTAMP_FACTORY = new TypeFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> JsonTypeAdapter<T> createAdapter(JsonCodec codec, TypeToken<T> type) {
            if (type.getRawType() != Timestamp.class) {
                return null;
            }
            return (JsonTypeAdapter<T>) new TimestampAdapter(codec, codec.getAdapterFor(Date.class));
        }
    };

    /** Enums by their constant's name, or the name given by its {@code @SerializedName}. */
    public static final TypeFactory ENUM_FACTORY = new TypeFactory() {
        @SuppressWarnings({"rawtypes", "unchecked"})
        @Override
        public <T> JsonTypeAdapter<T> createAdapter(JsonCodec codec, TypeToken<T> type) {
            Class<? super T> rawType = type.getRawType();
            if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
                return null;
            }
            if (!rawType.isEnum()) {
                rawType = rawType.getSuperclass(); // handle anonymous subclasses
            }
            return (JsonTypeAdapter<T>) new EnumNameAdapter(rawType);
        }
    };

    public static final class EnumNameAdapter<T extends Enum<T>> extends JsonTypeAdapter<T> {
        public final Map<String, T> nameToConstant = new HashMap<>();
        public final Map<T, String> constantToName = new HashMap<>();

        public EnumNameAdapter(Class<T> classOfT) {
            for (T constant : classOfT.getEnumConstants()) {
                String name = constant.name();
                try {
                    Field field = classOfT.getField(name);
                    com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName annotation =
                            field.getAnnotation(com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName.class);
                    if (annotation != null) {
                        name = annotation.value();
                    }
                } catch (NoSuchFieldException e) {
                    // not a public constant field: keep its name
                }
                nameToConstant.put(name, constant);
                constantToName.put(constant, name);
            }
        }

        @Override
        public T readValue(JsonReader3 in) throws IOException {
            if (in.peek() == JsonToken2.NULL) {
                in.nextNull();
                return null;
            }
            return nameToConstant.get(in.nextString());
        }

        @Override
        public void writeValue(JsonWriter out, T value) throws IOException {
            out.value(value == null ? null : constantToName.get(value));
        }
    }

    // --- the factories in the codec's order

    public static final TypeFactory FACTORY_1 = forTypeHierarchy(JsonElement.class, JSON_ELEMENT);
    public static final TypeFactory FACTORY_2 = newTypeFactory(String.class, STRING);
    public static final TypeFactory FACTORY_3 = newFactory(int.class, Integer.class, INTEGER);
    public static final TypeFactory FACTORY_4 = newFactory(boolean.class, Boolean.class, BOOLEAN);
    public static final TypeFactory FACTORY_5 = newFactory(byte.class, Byte.class, BYTE);
    public static final TypeFactory FACTORY_6 = newFactory(short.class, Short.class, SHORT);
    public static final TypeFactory FACTORY_7 = newTypeFactory(Number.class, NUMBER);
    public static final TypeFactory FACTORY_8 = newFactory(char.class, Character.class, CHARACTER);
    public static final TypeFactory FACTORY_9 = newTypeFactory(StringBuilder.class, STRING_BUILDER);
    public static final TypeFactory FACTORY_10 = newTypeFactory(StringBuffer.class, STRING_BUFFER);
    public static final TypeFactory FACTORY_11 = newTypeFactory(URL.class, URL_ADAPTER);
    public static final TypeFactory FACTORY_12 = newTypeFactory(java.net.URI.class, URI);
    public static final TypeFactory FACTORY_13 = newTypeFactory(UUID.class, UUID_ADAPTER);
    public static final TypeFactory FACTORY_14 = newTypeFactory(Locale.class, LOCALE);
    public static final TypeFactory FACTORY_15 = forTypeHierarchy(InetAddress.class, INET_ADDRESS);
    public static final TypeFactory FACTORY_16 = newTypeFactory(BitSet.class, BIT_SET);
    public static final TypeFactory FACTORY_17 = newFactoryForMultipleTypes(Calendar.class, GregorianCalendar.class, CALENDAR);
    public static final TypeFactory FACTORY_18 = TIMESTAMP_FACTORY;
    public static final TypeFactory FACTORY_19 = newTypeFactory(Class.class, CLASS);
    public static final TypeFactory FACTORY_20 = ENUM_FACTORY;
}
