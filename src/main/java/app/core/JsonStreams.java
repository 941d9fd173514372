package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

/** Reads and writes {@link JsonElement} trees on JSON streams, and adapts an {@link Appendable} to a Writer. */
public final class JsonStreams {
    private JsonStreams() {
    }

    /** Reads the next value as a tree; an empty document gives {@link JsonNull}. */
    public static JsonElement parse(JsonReader3 reader) throws JsonParseException {
        boolean isEmpty = true;
        try {
            reader.peek();
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.readValue(reader);
        } catch (EOFException e) {
            if (isEmpty) {
                return JsonNull.INSTANCE;
            }
            throw new JsonWrapException(e);
        } catch (NumberFormatException e) {
            throw new JsonWrapException(e);
        } catch (IOException e) {
            throw new ProcessingException(e);
        }
    }

    public static void write(JsonElement element, JsonWriter writer) throws IOException {
        TypeAdapters.JSON_ELEMENT.writeValue(writer, element);
    }

    public static Writer writerForAppendable(Appendable appendable) {
        return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
    }

    /** Writes to an Appendable. */
    private static final class AppendableWriter extends Writer {
        private final Appendable appendable;

        AppendableWriter(Appendable appendable) {
            this.appendable = appendable;
        }

        @Override
        public void write(char[] chars, int offset, int length) throws IOException {
            appendable.append(new String(chars, offset, length));
        }

        @Override
        public void write(int i) throws IOException {
            appendable.append((char) i);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    }
}
