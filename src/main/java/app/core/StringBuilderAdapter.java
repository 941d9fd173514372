/*
 * Type adapter that writes StringBuilder values as character sequences and reads them back through
 * the reader; it is enabled on construction.
 */
package app.core;

public class StringBuilderAdapter extends BaseTypeAdapter<StringBuilder> {
   public StringBuilderAdapter() {
      this.setEnabled(true);
   }

   @Override
   public void write(AdapterContext context, JsonWriter2 writer, StringBuilder value) {
      writer.writeCharSequence(value);
   }

   @Override
   public StringBuilder read(AdapterContext context, JsonReader2 reader, Class<StringBuilder> targetClass) {
      return reader.readStringBuilder();
   }

   @Override
   public StringBuilder copy(AdapterContext context, StringBuilder value) {
      // The copy is a separate builder with the same characters, so later edits to either one do
      // not affect the other.
      return new StringBuilder(value);
   }
}
