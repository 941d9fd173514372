/*
 * Writes and reads values with Java serialization, keeping one ObjectOutputStream or
 * ObjectInputStream per context in the context's state map, keyed by this adapter. Reusing one
 * stream across calls in a context means a single stream header, and back-references in the
 * serialized data can point to objects written in earlier calls. Any failure, checked or not, is
 * wrapped in a DetailedException.
 */
package app.core;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializableCodec extends BaseTypeAdapter {
    @Override
    public void write(AdapterContext context, JsonWriter2 jsonWriter, Object obj) {
        try {
            ObjectOutputStream objectOutputStream;
            ArrayMap3 arrayMap = context.getStateMap();
            if ((objectOutputStream = (ObjectOutputStream)arrayMap.get((Object)this)) == null) {
                // ObjectOutputStream writes its stream header when it is built, so building it
                // once per context puts only one header on the writer.
                objectOutputStream = new ObjectOutputStream(jsonWriter);
                arrayMap.put((Object)this, (Object)objectOutputStream);
            }
            objectOutputStream.writeObject(obj);
            // Flushing after each object pushes its bytes to the JSON writer at once instead of
            // leaving them in the stream's buffer.
            objectOutputStream.flush();
        } catch (Exception e) {
            throw new DetailedException(CryptoUtil2.decodeOffsetString("", (short) (KeyProviderI.getKey() ^ 0xffff8659), (short) (KeyProviderI.getKey() ^ 0xffffc3ab)), e);
        }
    }

    @Override
    public Object read(AdapterContext context, JsonReader2 jsonReader, Class referenceType) {
        try {
            Object object;
            ArrayMap3 arrayMap = context.getStateMap();
            if ((object = (ObjectInputStream)arrayMap.get((Object)this)) == null) {
                // Built once per context, like the writer, because ObjectInputStream reads the
                // stream header when it is built.
                object = new ClassLoaderObjectInputStream(jsonReader, context);
                arrayMap.put((Object)this, object);
            }
            return ((ObjectInputStream)object).readObject();
        } catch (Exception e) {
            throw new DetailedException(AppUtils.decodeStringOffset("", (short) (RandomSource.nextInt2() ^ 0x5148)), e);
        }
    }
}
