/*
 * Adapts Character values by passing them straight to JsonWriter2.writeCharacter and returning
 * JsonReader2.readCharacter; the adapter context and class argument go unused.
 */
package app.core;

public class CharacterCodec extends BaseTypeAdapter<Character> {
    public CharacterCodec() {
        setNoCopy(true);
    }

    @Override
    public void write(AdapterContext adapterContext, JsonWriter2 writer, Character value) {
        writer.writeCharacter(value);
    }

    @Override
    public Character read(AdapterContext adapterContext, JsonReader2 reader, Class<Character> cls) {
        return reader.readCharacter();
    }
}
