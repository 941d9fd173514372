/*
 * Loads a keyset stored as a hex string in SharedPreferences and parses it into a KeysetHandle2 or
 * an EncryptedKeyset. The constructor picks the default preferences or a private named file, and
 * each open call reads and decodes the stored value afresh.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;

/** Reads a hex-encoded keyset from SharedPreferences. */
public final class SharedPrefKeysetReader implements StreamPair {
   public final SharedPreferences sharedPreferences;
   public final String keysetName;

   public SharedPrefKeysetReader(Context context, String keysetName, String prefFilename)
           throws IOException {
      // A null name is rejected with an IllegalArgumentException before any preferences are
      // opened.
      if (keysetName == null) {
         short key = (short) (KeyMask.value() ^ 0xffffe2c7);
         short offset = (short) (KeyMask.value() ^ 0xffffbb83);
         int[] codes = new int["".length()];
         StringCodeReader reader = new StringCodeReader("");
         int i = 0;
         while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            codes[i] = codec.fromCode(key + i + codec.toCode(codePoint) + offset);
            i++;
         }
         throw new IllegalArgumentException(new String(codes, 0, i));
      }
      this.keysetName = keysetName;
      Context appContext = context.getApplicationContext();
      // A null filename selects the default shared preferences; otherwise the named file is opened
      // in private mode.
      if (prefFilename == null) {
         this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
      } else {
         this.sharedPreferences = appContext
                 .getSharedPreferences(prefFilename, Context.MODE_PRIVATE);
      }
   }

   private byte[] readKeysetBytes() throws IOException {
      RuntimeException runtimeException;
      try {
         // getString throws ClassCastException if the value stored under this name is not a
         // string; that, or an IllegalArgumentException from the hex decoding, is wrapped in an
         // IOException below.
         String keysetBytesStr = this.sharedPreferences.getString(keysetName, null);
         if (keysetBytesStr != null) {
            return HexUtils2.fromHex(keysetBytesStr);
         }
         // A missing entry raises IOException directly; the handlers below do not catch it, so it
         // carries no cause.
         String msg = TextDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x59d1));
         throw new IOException(String.format(msg, keysetName));
      } catch (ClassCastException exception) {
         runtimeException = exception;
      } catch (IllegalArgumentException exception) {
         runtimeException = exception;
      }
      String notFoundMsg = StringUnmasker.unmask("", (short) (HashSeed.value() ^ 0x538));
      throw new IOException(
              String.format(notFoundMsg, keysetName), runtimeException);
   }

   @Override
   public KeysetHandle2 openReader() throws IOException {
      return KeysetHandle2.parseFrom(readKeysetBytes());
   }

   @Override
   public EncryptedKeyset openWriter() throws IOException {
      return EncryptedKeyset.parseFrom(readKeysetBytes());
   }
}
