/*
 * Adds ObjectOutput on top of DataOutputAdapter: writeObject hands each object, together with the
 * shared JsonWriter2, to the AdapterContext, and flush and close go straight to that writer.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectOutput;

public class ObjectOutputAdapter extends DataOutputAdapter implements ObjectOutput {
   public final AdapterContext sink;

   public ObjectOutputAdapter(AdapterContext sink, JsonWriter2 writer) {
      super(writer);
      this.sink = sink;
   }

   @Override
   public void writeObject(Object obj) throws IOException {
      this.sink.writeObject(super.writer, obj);
   }

   @Override
   public void flush() throws IOException {
      super.writer.flush();
   }

   @Override
   public void close() throws IOException {
      // Closes the underlying writer as well, so nothing can be written after this.
      super.writer.close();
   }
}
