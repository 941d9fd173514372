/*
 * Keeps an in-memory keyset manager in step with persistent storage. The constructor checks the
 * builder's stores and keystore settings, obtains a keystore AEAD when it will be used, then loads
 * the keyset or creates one from a fallback template. Each synchronized mutator replaces
 * keysetManager with the manager's returned result and persists it through writeKeyset. That
 * method uses configure with the AEAD when shouldUseKeystore holds and KeysetParser.write
 * otherwise.
 */
package app.core;

import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class KeysetHandle {
   public final StreamPair keysetReader;
   public final MessageSink monitoringContext;
   /**
    * Null whenever shouldUseKeystore was false at construction; the read and write paths only
    * touch it behind that same check.
    */
   public final AeadCipher2 keystoreAead;
   public final boolean useKeystore;
   public final KeyTemplate fallbackKeyTemplate;
   public static String TAG = "";
   /**
    * Not final because every mutator reassigns it, and each reassignment happens under this
    * object's lock.
    */
   public KeysetManager2 keysetManager;

   public KeysetHandle(KeysetManagerBuilder builder) throws GeneralSecurityException, IOException {
      this.keysetReader = KeysetManagerBuilder.getPrimaryStore(builder);
      // A null primary store is rejected before any other field is set, so construction stops with
      // IllegalArgumentException.
      if (this.keysetReader != null) {
         this.monitoringContext = KeysetManagerBuilder.getFallbackStore(builder);
         // The second store is also mandatory, because writeKeyset always targets it.
         if (this.monitoringContext == null) {
            throw new IllegalArgumentException(Utils2.decodeOffset("", (short)(SecureRandomSource.getSeedInt() ^ 11237)));
         } else {
            this.useKeystore = KeysetManagerBuilder.isUseKeystore(builder);
            // Asking for keystore use without a master key URI is rejected even on devices where
            // shouldUseKeystore would be false, since this checks the raw flag.
            if (this.useKeystore && KeysetManagerBuilder.getMasterKeyUri(builder) == null) {
               short key = (short) (SeedState.getSeed() ^ 0xffffea34);
               short offset = (short) (SeedState.getSeed() ^ 0xffff98df);
               int[] codePoints = new int["".length()];
               CodePointReader reader = new CodePointReader("");
               int count = 0;
               // decode the obfuscated message
               while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  codePoints[count] = codec.fromValue(key + count + codec.toValue(codePoint) + offset);
                  count++;
               }
               throw new IllegalArgumentException(new String(codePoints, 0, count));
            } else {
               if (this.shouldUseKeystore()) {
                  this.keystoreAead = AndroidKeystoreAeadClient.getOrGenerateAead(KeysetManagerBuilder.getMasterKeyUri(builder));
               } else {
                  this.keystoreAead = null;
               }

               this.fallbackKeyTemplate = KeysetManagerBuilder.getMasterKey(builder);
               // Must come last: readOrCreate reads keysetReader, keystoreAead and
               // fallbackKeyTemplate set above, and it may write through writeKeyset.
               this.keysetManager = this.readOrCreate();
            }
         }
      } else {
         short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x33ba);
         int[] codePoints = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int count = 0;
         // decode the obfuscated message
         while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.fromValue(key + count + codec.toValue(codePoint));
            count++;
         }
         throw new IllegalArgumentException(new String(codePoints, 0, count));
      }
   }

   public KeysetHandle(KeysetManagerBuilder builder, Placeholder7 marker) throws GeneralSecurityException, IOException {
      this(builder);
   }

   public synchronized PrimitiveSet getPrimitiveSet() throws GeneralSecurityException {
      return this.keysetManager.getKeysetHandle();
   }

   public synchronized KeysetHandle addNewKey(KeyTemplate keyTemplate) throws GeneralSecurityException {
      // The manager is reassigned before the write. A GeneralSecurityException from writeKeyset
      // then reaches the caller after the in-memory change has already been made.
      this.keysetManager = this.keysetManager.addNewKey(keyTemplate);
      this.writeKeyset(this.keysetManager);
      return this;
   }

   public synchronized KeysetHandle rotateKey(KeyTemplate keyTemplate) throws GeneralSecurityException {
      // Unlike addNewKey, this goes through addKeyOnly on the manager; the persistence step is the
      // same.
      this.keysetManager = this.keysetManager.addKeyOnly(keyTemplate);
      this.writeKeyset(this.keysetManager);
      return this;
   }

   public synchronized KeysetHandle setPrimary(int keyId) throws GeneralSecurityException {
      this.keysetManager = this.keysetManager.setPrimaryKey(keyId);
      this.writeKeyset(this.keysetManager);
      return this;
   }

   @Deprecated
   public synchronized KeysetHandle setPrimaryLegacy(int keyId) throws GeneralSecurityException {
      // Delegates with no added logic, reentering the same lock, so it behaves exactly like
      // setPrimary.
      return this.setPrimary(keyId);
   }

   public synchronized KeysetHandle enableKey(int keyId) throws GeneralSecurityException {
      this.keysetManager = this.keysetManager.enableKey(keyId);
      this.writeKeyset(this.keysetManager);
      return this;
   }

   public synchronized KeysetHandle disableKey(int keyId) throws GeneralSecurityException {
      this.keysetManager = this.keysetManager.disableKey(keyId);
      this.writeKeyset(this.keysetManager);
      return this;
   }

   public synchronized KeysetHandle destroyKey(int keyId) throws GeneralSecurityException {
      this.keysetManager = this.keysetManager.destroyKey(keyId);
      this.writeKeyset(this.keysetManager);
      return this;
   }

   public synchronized KeysetHandle deleteKey(int keyId) throws GeneralSecurityException {
      this.keysetManager = this.keysetManager.deleteKey(keyId);
      this.writeKeyset(this.keysetManager);
      return this;
   }

   private KeysetManager2 readOrCreate() throws GeneralSecurityException, IOException {
      try {
         // An IOException from loading is the only failure that leads to creating a keyset; a
         // GeneralSecurityException from parsing propagates unchanged.
         return this.loadKeyset();
      } catch (IOException e) {
         Log.i(TAG, CryptoUtil2.decodeOffsetString("", (short)(SecureRandomSource.getSeedInt() ^ 23217), (short)(SecureRandomSource.getSeedInt() ^ 6338)) + e.toString());
         // With a template, a fresh manager holding one key from it is created and persisted
         // before use. Without one, a GeneralSecurityException ends construction.
         if (this.fallbackKeyTemplate != null) {
            KeysetManager2 result = KeysetManager2.newManager().addNewKey(this.fallbackKeyTemplate);
            this.writeKeyset(result);
            return result;
         } else {
            short key = (short) (KeyProviderI.getValue() ^ 0xffff91b5);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            // decode the obfuscated message
            while (reader.hasNext()) {
               int codePoint = reader.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + count));
               count++;
            }
            throw new GeneralSecurityException(new String(codePoints, 0, count));
         }
      }
   }

   private KeysetManager2 loadKeyset() throws GeneralSecurityException, IOException {
      if (this.shouldUseKeystore()) {
         // A failed keystore read is logged and not rethrown, so loading falls through to parsing
         // the primary store directly.
         try {
            return KeysetManager2.fromKeysetHandle(PrimitiveSet.readFrom(this.keysetReader, this.keystoreAead));
         } catch (ServiceException | GeneralSecurityException ex) {
            short key = (short) (SeedState.getSeed() ^ 0xffff9fd9);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            // decode the obfuscated message
            while (reader.hasNext()) {
               int codePoint = reader.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               codePoints[count] = codec.fromValue(key + key + key + count + codec.toValue(codePoint));
               count++;
            }
            Log.i(TAG, new String(codePoints, 0, count) + ex.toString());
         }
      }

      PrimitiveSet fileKeyset = KeysetParser.parse(this.keysetReader);
      // After a plain parse with keystore use on, the parsed keyset is handed to configure with
      // the second store and the AEAD. This is the same call writeKeyset makes on the keystore
      // path.
      if (this.shouldUseKeystore()) {
         fileKeyset.configure(this.monitoringContext, this.keystoreAead);
      }

      return KeysetManager2.fromKeysetHandle(fileKeyset);
   }

   private void writeKeyset(KeysetManager2 keysetManager) throws GeneralSecurityException {
      try {
         // On the keystore path the handle is passed to configure with the second store and the
         // AEAD; otherwise KeysetParser writes it to that store.
         if (this.shouldUseKeystore()) {
            keysetManager.getKeysetHandle().configure(this.monitoringContext, this.keystoreAead);
         } else {
            KeysetParser.write(keysetManager.getKeysetHandle(), this.monitoringContext);
         }

      } catch (IOException e) {
         // The IOException is wrapped so that every mutator declares only
         // GeneralSecurityException.
         throw new GeneralSecurityException(e);
      }
   }

   private boolean shouldUseKeystore() {
      // Both conditions are needed: keystore use requested in the builder and API level 23 or
      // higher. On older devices the keyset is read and written without the AEAD.
      return this.useKeystore && Build.VERSION.SDK_INT >= 23;
   }

   static {
      // TAG is computed at class load, before any constructor logs with it. Each code point is
      // shifted by the key and its index, and an offset is added.
      short key = (short) (SeedState.getSeed() ^ 0xffffd39d);
      short offset = (short) (SeedState.getSeed() ^ 0xffffd7b0);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      // decode the obfuscated log tag
      while (reader.hasNext()) {
         int codePoint = reader.next();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + offset);
         count++;
      }
      TAG = new String(codePoints, 0, count);
   }
}
