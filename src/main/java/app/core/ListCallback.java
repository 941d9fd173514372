/*
 * Turns the result of a firmware release lookup into one event on the emitter: an error, the
 * current version or a newer version. The choice comes from comparing the matching release's
 * software version with the requested one.
 */
package app.core;

import java.util.List;

public class ListCallback implements ResultCallback9<List<FirmwareRelease>> {
   public final ProfileHandler loader;
   public final Emitter consumer;
   public final FirmwareInfo request;

   public ListCallback(ProfileHandler loader, Emitter consumer, FirmwareInfo version) {
      this.loader = loader;
      this.consumer = consumer;
      this.request = version;
   }

   @Override
   public void onSuccess(List<FirmwareRelease> items) {
      short key = (short) (KeyProviderI.getValue() ^ 0xffffbf66);
      short offset = (short) (KeyProviderI.getValue() ^ 0xffff9207);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      // decode the obfuscated error message
      while (reader.hasNext()) {
         int codePoint = reader.next();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         codePoints[count] = codec.fromValue(key + count + codec.toValue(codePoint) + offset);
         count++;
      }
      // Built before the checks because both failure branches of onSuccess reuse it.
      String message = new String(codePoints, 0, count);
      if (items != null) {
         if (items.size() != 0) {
            // Matching uses the request's hardware field; a null result means no release fits and
            // is reported as an error.
            FirmwareRelease info = ProfileHandler.findRelease(this.loader, this.request.hardware, items);
            if (info == null) {
               this.consumer.emitError(new GeneralException(message));
            } else if (Version.parse(info.software).compareTo(Version.parse(this.request.version)) <= 0) {
               this.consumer.emitCurrent(new FirmwareInfo(info.software, info.hardware, ""));
            } else {
               this.consumer.emitNewer(new FirmwareInfo(info.software, info.hardware, ""));
            }

            return;
         }
      }

      // Reached only for a null or empty list, since a non-empty list always returns earlier.
      this.consumer.emitError(new GeneralException(message));
   }

   @Override
   public void onError(HttpErrorException ex) {
      short key = (short) (SecureRandomSource.getSeedInt() ^ 0x5015);
      short offset = (short) (SecureRandomSource.getSeedInt() ^ 0x3f1c);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      // decode the obfuscated error message
      while (reader.hasNext()) {
         int codePoint = reader.next();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + offset);
         count++;
      }
      // The HTTP failure is kept as the cause of the emitted exception.
      this.consumer.emitError(new GeneralException(new String(codePoints, 0, count), ex));
   }
}
