/*
 * Inflater that supplies a preset dictionary on demand. When an inflate call yields no bytes
 * because the stream asks for a dictionary, it sets CompressionDictionary.DICTIONARY and retries
 * once with the same arguments.
 */
package app.core;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class DictionaryInflater extends Inflater {
   public final MessageReader owner;

   public DictionaryInflater(MessageReader reader) {
      this.owner = reader;
   }

   @Override
   public int inflate(byte[] bArr, int i, int i2) throws DataFormatException {
      int inflate = super.inflate(bArr, i, i2);
      if (inflate == 0 && this.needsDictionary()) {
         this.setDictionary(CompressionDictionary.DICTIONARY);
         inflate = super.inflate(bArr, i, i2);
      }

      return inflate;
   }
}
