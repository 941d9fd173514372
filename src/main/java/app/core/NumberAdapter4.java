/*
 * JSON adapter for Number. It reads every non-null value as a Double, and before writing a number
 * it passes the number's double value to the owning JsonCodec's validateDouble.
 */
package app.core;

import java.io.IOException;

public class NumberAdapter4 extends JsonTypeAdapter<Number> {
   public final JsonCodec owner;

   public NumberAdapter4(JsonCodec codec) {
      this.owner = codec;
   }

   @Override
   public Double readValue(JsonReader3 reader) throws IOException {
      if (reader.peek() == JsonToken2.NULL) {
         reader.nextNull();
         return null;
      } else {
         // Integral JSON such as 3 also comes back as the Double 3.0.
         return reader.nextDouble();
      }
   }

   @Override
   public void writeValue(JsonWriter writer, Number value) throws IOException {
      if (value == null) {
         writer.nullValue();
      } else {
         double doubleValue = value.doubleValue();
         // If validation throws, nothing has been written for this value.
         JsonCodec.validateDouble(this.owner, doubleValue);
         writer.value(value);
      }
   }
}
