/*
 * Converts JSON values to and from BigInteger: a JSON null token is consumed and read as null, any
 * other token is read as a string and parsed as a decimal integer.
 */
package app.core;

import java.io.IOException;
import java.math.BigInteger;

public final class BigIntegerAdapter extends JsonTypeAdapter<BigInteger> {
   @Override
   public final BigInteger readValue(JsonReader3 reader) throws IOException {
      if (reader.peek() == JsonToken2.NULL) {
         reader.nextNull();
         return null;
      } else {
         try {
            return new BigInteger(reader.nextString());
         } catch (NumberFormatException e) {
            // A malformed numeral such as "12a" reaches callers as JsonWrapException, not as
            // NumberFormatException.
            throw new JsonWrapException(e);
         }
      }
   }

   @Override
   public final void writeValue(JsonWriter writer, BigInteger value) throws IOException {
      writer.value(value);
   }
}
