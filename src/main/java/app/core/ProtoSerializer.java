/*
 * Serializes protobuf GeneratedMessage values as a length-prefixed byte block. It reads them back
 * by reflectively calling a parse method on the message class that takes a byte array. write
 * stores the length plus one, or a single zero byte for null, so a length of zero on read means
 * null. The parse Method is cached in cachedParseMethod after the first lookup.
 */
package app.core;

import com.google.protobuf.GeneratedMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProtoSerializer<T extends GeneratedMessage> extends BaseTypeAdapter<T> {

    @Override
    public boolean getEnabled() {
        return true;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void write(AdapterContext context, JsonWriter2 writer, T entry) {

        // write only null marker
        if (entry == null) {
            // read treats a length of zero as null and returns without reading any payload.
            writer.writeByte((byte) 0); // null marker
            writer.flush();
            return;
        }

        byte[] serializedPbMessage = entry.toByteArray();
        // Adds one so an empty message is written as 1 and stays distinct from the null marker;
        // for example, a 5-byte message writes 6 and then its 5 bytes.
        writer.writeLength(serializedPbMessage.length + 1, true);
        writer.writeBytes(serializedPbMessage);
        writer.flush();

    }

    public Method cachedParseMethod = null;

    private Method parseMethod(Class<T> clazz)
            throws NoSuchMethodException {
        if (cachedParseMethod == null) {
            cachedParseMethod = clazz.getMethod(
                    NameDecoder.decode("", (short) (OffsetSource.offset() ^ 0xffffa2fe)), byte[].class);
        }
        return cachedParseMethod;
    }

    /**
     * @inheritDoc
     */
    @Override
    public T read(AdapterContext context, JsonReader2 reader, Class<T> clazz) {

        // Builds the prefix for the RuntimeException messages below from a keyed, per-position
        // code-point transform.
        short seed = (short) (ShiftSource.shift() ^ 0xfffff081);
        short step = (short) (ShiftSource.shift() ^ 0xffff8ff7);
        int[] chars = new int["".length()];
        CodePointReader input = new CodePointReader("");
        int count = 0;
        while (input.hasNext()) {
            int codePoint = input.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            int index = codec.toIndex(codePoint);
            short[] key = CipherTable.KEY;
            chars[count] = codec.fromIndex((key[count % key.length] ^ seed + seed + count * step) + index);
            count++;
        }
        final String errorPrefix = new String(chars, 0, count);
        int len = reader.readInt(true);

        // null size indicates null payload
        if (len == 0)
            return null;

        // Subtracts the one added by write to recover the payload size; for example, a stored 6
        // reads 5 bytes.
        byte[] serializedEntry = reader.readBytes(len - 1);

        try {

            Method method = parseMethod(clazz);

            // The cast passes the byte array as the single argument of the reflective call.
            return (T) method.invoke(clazz, (Object) serializedEntry);

        } catch (NoSuchMethodException e) {
            // Each reflection failure becomes an unchecked RuntimeException carrying the prefix
            // plus the cause's message, with the cause kept.
            throw new RuntimeException(errorPrefix + e.getMessage(), e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(errorPrefix + e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(errorPrefix + e.getMessage(), e);
        }

    }

}
