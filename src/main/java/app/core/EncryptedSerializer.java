/*
 * Adapter that wraps another adapter and passes its bytes through a javax.crypto Cipher. write
 * sends the delegate's output through an encrypting CipherOutputStream, and read feeds the
 * delegate from a decrypting CipherInputStream. Both directions use the same SecretKeySpec, built
 * once in the constructor from the caller's key bytes. copy goes straight to the delegate with no
 * cipher involved.
 */
package app.core;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedSerializer extends BaseTypeAdapter {
   public final BaseTypeAdapter delegate;
   public final SecretKeySpec key;

   public EncryptedSerializer(BaseTypeAdapter delegate, byte[] keyBytes) {
      super();
      this.delegate = delegate;
      short seed = (short)(SecureRandomSource.getSeedInt() ^ 0x7cc8);
      short offset = (short)(SecureRandomSource.getSeedInt() ^ 0x590d);
      int[] chars = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int length = 0;
      while (cursor.hasNext()) {
         int codePoint = cursor.next();
         CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
         // Each character is the input value minus (seed + position) minus offset. The result is
         // the key algorithm name.
         chars[length] = codec.toCodePoint(codec.toValue(codePoint) - (seed + length) - offset);
         length++;
      }

      String algorithm = new String(chars, 0, length);
      key = new SecretKeySpec(keyBytes, algorithm);
   }

   @Override
   public void write(AdapterContext context, JsonWriter2 output, Object value) {
      // Mode 1 is Cipher.ENCRYPT_MODE.
      Cipher cipher = createCipher(1);
      CipherOutputStream stream = new CipherOutputStream(output, cipher);
      JsonWriter2 writer = new CipherJsonWriter(this, stream, 256);
      this.delegate.write(context, writer, value);
      // The writer is flushed first so its buffered bytes reach the cipher stream. Closing the
      // stream then finishes the cipher and writes its final block. Without the close, trailing
      // bytes would be lost.
      writer.flush();

      try {
         stream.close();
      } catch (IOException e) {
         throw new DetailedException(e);
      }
   }

   @Override
   public Object read(AdapterContext context, JsonReader2 input, Class type) {
      // Mode 2 is Cipher.DECRYPT_MODE. Decryption happens lazily as the delegate reads.
      Cipher cipher = createCipher(2);
      CipherInputStream stream = new CipherInputStream(input, cipher);
      JsonReader2 reader = new JsonReader2(stream, 256);
      return this.delegate.read(context, reader, type);
   }

   @Override
   public Object copy(AdapterContext context, Object value) {
      return this.delegate.copy(context, value);
   }

   /**
    * Builds a new Cipher on every call, so reads and writes never share cipher state. Any lookup
    * or init failure is rethrown as DetailedException.
    */
   public Cipher createCipher(int mode) {
      String transformation = Utils2.decodeTriple(
         "",
         (short)(SecureRandomSource2.getFallbackInt() ^ 0x30fa)
      );

      try {
         Cipher cipher = Cipher.getInstance(transformation);
         cipher.init(mode, key);
         return cipher;
      } catch (Exception e) {
         throw new DetailedException(e);
      }
   }
}
