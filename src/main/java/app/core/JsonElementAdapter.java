/*
 * Converts between a JSON token stream and a tree of JsonElement values, going down recursively
 * into arrays and objects. Reading and writing use the same node kinds: string, number, boolean,
 * null, array and object.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

public final class JsonElementAdapter extends JsonTypeAdapter<JsonElement> {
    @Override
    public JsonElement readValue(JsonReader3 in) throws IOException {
        switch (in.peek()) {
            case STRING:
                return new PrimitiveValue(in.nextString());

            case NUMBER:
                // The number text is kept as a LazyNumber, so no precision is lost and no numeric
                // type is picked while parsing.
                return new PrimitiveValue(new LazyNumber(in.nextString()));

            case BOOLEAN:
                return new PrimitiveValue(in.nextBoolean());

            case NULL:
                in.nextNull();
                return JsonNull.INSTANCE;

            case BEGIN_ARRAY:
                JsonArray array = new JsonArray();
                in.beginArray();
                while (in.hasNext()) {
                    // Each element is read by a recursive call, so nesting depth is limited by the
                    // thread's stack.
                    array.add(readValue(in));
                }
                in.endArray();
                return array;

            case BEGIN_OBJECT:
                JsonMap object = new JsonMap();
                in.beginObject();
                while (in.hasNext()) {
                    // Names are added in input order; what a repeated name does is decided by
                    // JsonMap.add.
                    object.add(in.nextName(), readValue(in));
                }
                in.endObject();
                return object;

            default:
                // Tokens that cannot start a value, such as a name or end of document, fall
                // through here.
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void writeValue(JsonWriter out, JsonElement value) throws IOException {
        // A null Java reference and a JSON null element are both written as JSON null.
        if (value == null || value.isJsonNull()) {
            out.nullValue();
        } else if (value.isJsonPrimitive()) {
            PrimitiveValue inner = value.getAsJsonPrimitive();
            // Number is checked first and boolean second, so any other primitive is written as its
            // string form.
            if (inner.isNumber()) {
                out.writeNumber(inner.getAsNumber());
            } else if (inner.isBoolean()) {
                out.writeBoolean(inner.getAsBoolean());
            } else {
                out.writeString(inner.getAsString());
            }
        } else if (value.isJsonArray()) {
            out.beginArray();
            for (JsonElement item : value.getAsJsonArray()) {
                writeValue(out, item);
            }
            out.endArray();
        } else if (value.isJsonObject()) {
            out.beginObject();
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonMap().entrySet()) {
                out.name(entry.getKey());
                writeValue(out, entry.getValue());
            }
            out.endObject();
        } else {
            // Decodes the error message prefix.
            final short shift = (short) (RandomSource.nextInt2() ^ 4864);
            int[] codePoints = new int["".length()];
            int i = 0;
            CodePointIterator it = new CodePointIterator("");
            while (it.hasNext()) {
                int code = it.next();
                CharCodec codec = CharCodec.forCodePoint(code);
                int shifted = codec.offsetOf(code) - (shift + shift + shift + i);
                codePoints[i] = codec.encodeChar(shifted);
                i++;
            }
            String str = new String(codePoints, 0, i);
            // Any element that is not null, primitive, array or object fails, with its runtime
            // class appended to the message.
            throw new IllegalArgumentException(new StringBuilder().append(str).append(value.getClass()).toString());
        }
    }
}
