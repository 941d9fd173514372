/*
 * Turns a DiscoveryResult into an Android Location and hands it to the Callback6 listener. When
 * the response or its location is missing, the listener gets null instead. HTTP errors are wrapped
 * in GeneralException and sent to the listener's onError.
 */
package app.core;

import android.location.Location;

public class LocationCallbackAdapter implements ResultCallback9<DiscoveryResult> {
   public final LocationSource locationSource;
   public final Callback6 listener;

   public LocationCallbackAdapter(LocationSource locationSource, Callback6 listener) {
      this.locationSource = locationSource;
      this.listener = listener;
   }

   @Override
   public void onSuccess(DiscoveryResult result) {
      // Both the response and its location must be present; otherwise success is still reported,
      // with null.
      if (result.response != null && result.response.location != null) {
         short seed = (short)(PadSource.value() ^ 0xffff99dc);
         short factor = (short)(PadSource.value() ^ 0xffffad9f);
         int[] codes = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext()) {
            int point = reader.next();
            CharCodec codec = CharCodec.of(point);
            int decoded = codec.decode(point);
            short[] keys = KeyTable.keys;
            codes[length] = codec.encode(decoded - (keys[length % keys.length] ^ length * factor + seed));
            ++length;
         }

         // The provider name passed to Location is the string built by the loop above.
         Location location = new Location(new String(codes, 0, length));
         location.setLatitude(result.response.location.latitude);
         location.setLongitude(result.response.location.longitude);
         // Speed is fixed at 0. Accuracy is set only when the response carries one, so otherwise
         // hasAccuracy stays false.
         location.setSpeed(0.0F);
         if (result.response.location.accuracy != null) {
            location.setAccuracy(result.response.location.accuracy.floatValue());
         }

         this.listener.onSuccess(location);
      } else {
         this.listener.onSuccess(null);
      }

   }

   @Override
   public void onError(HttpErrorException exception) {
      // The original exception is kept inside GeneralException, so the listener can still reach
      // it.
      this.listener.onError(new GeneralException(exception));
   }
}
