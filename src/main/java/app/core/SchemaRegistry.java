package app.core;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Finds the schema of a message: how to merge, parse and freeze it. The field table (message info) of the
 * generated classes is blank in this source, so a schema knows no numbered fields: parsing reads every field as
 * an unknown one and drops it, and merging copies the set Java fields of one message into the other.
 */
public final class SchemaRegistry {
    private static final SchemaRegistry INSTANCE = new SchemaRegistry();

    public static SchemaRegistry getInstance() {
        return INSTANCE;
    }

    public <T> MessageSchema<T> schemaFor(T message) {
        return new MessageSchema<>();
    }

    /** The schema of one message type. */
    public static final class MessageSchema<T> {
        /** Freezes the repeated fields of the message. */
        public void makeImmutable(T message) {
            for (Field field : fieldsOf(message)) {
                try {
                    Object value = field.get(message);
                    if (value instanceof RandomAccessList) {
                        ((RandomAccessList<?>) value).trimToSize();
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be reached reflectively is left as it is.
                }
            }
        }

        /** Copies the set fields of {@code source} into {@code destination}; repeated fields are appended. */
        @SuppressWarnings("unchecked")
        public void mergeMessage(T destination, T source) {
            if (destination == source) {
                return;
            }
            for (Field field : fieldsOf(source)) {
                try {
                    Object value = field.get(source);
                    if (value == null) {
                        continue;
                    }
                    if (value instanceof Collection) {
                        if (((Collection<?>) value).isEmpty()) {
                            continue;
                        }
                        Object current = field.get(destination);
                        if (current instanceof RandomAccessList) {
                            RandomAccessList<Object> merged = (RandomAccessList<Object>) current;
                            if (!merged.isSorted()) {
                                merged = merged.subListFrom(merged.size() + ((Collection<?>) value).size());
                            }
                            merged.addAll((Collection<Object>) value);
                            field.set(destination, merged);
                        } else if (current instanceof Collection && field.getType().isAssignableFrom(ArrayList.class)) {
                            List<Object> merged = new ArrayList<>((Collection<Object>) current);
                            merged.addAll((Collection<Object>) value);
                            field.set(destination, merged);
                        } else {
                            field.set(destination, value);
                        }
                    } else if (field.getType() == int.class && field.getName().startsWith("bitField")) {
                        field.setInt(destination, field.getInt(destination) | field.getInt(source));
                    } else if (!isDefault(value)) {
                        field.set(destination, value);
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    // A field that cannot be reached reflectively is left as it is.
                }
            }
        }

        /** Parses {@code length} bytes from {@code offset} into the message. */
        public void mergeBytes(T message, byte[] input, int offset, int length, Snapshot3 registers) throws IOException {
            ByteArrayCodedReader reader = new ByteArrayCodedReader(input, offset, length, false);
            CodedReaderAdapter.forReader(reader).skipRemaining();
            if (reader.lastTag != 0) {
                throw CodecException2.failureFive();
            }
        }

        /** Parses the fields that {@code reader} reads into the message. */
        public void mergeInput(T message, CodedReaderAdapter reader, Clock extensionRegistry) throws IOException {
            reader.skipRemaining();
        }

        private static boolean isDefault(Object value) {
            return value.equals(0) || value.equals(0L) || value.equals(0f) || value.equals(0d)
                    || Boolean.FALSE.equals(value) || "".equals(value) || ByteString2.EMPTY.equals(value);
        }

        private static List<Field> fieldsOf(Object message) {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = message.getClass(); c != null && c != GeneratedMessageLite2.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mods = field.getModifiers();
                    if (Modifier.isStatic(mods) || Modifier.isFinal(mods) || field.getName().startsWith("memoized")) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        }
    }
}
