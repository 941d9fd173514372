/*
 * Routes firmware work for a device. A request starts a LoadController with the device info's
 * extra data and sends progress through a ListenerForwarder. A response normalizes the raw id
 * bytes and asks BeaconClient for firmware, with results going to a ListCallback. findRelease
 * exposes the private name lookup to other classes.
 */
package app.core;

import android.content.Context;

import java.util.List;

public class ProfileHandler implements CallbackSink {
   public final Context context;

   public static FirmwareRelease findRelease(ProfileHandler handler, String hardware, List list) {
      // Takes a raw List, so elements are treated as FirmwareRelease only inside the loop.
      return handler.lookupByName(hardware, list);
   }

   public ProfileHandler(Context context) {
      this.context = context;
   }

   @Override
   public void dispatchRequest(BleConnection delegate, FirmwareInfo identifier, ProgressListener2 listener) {
      new LoadController(this.context, delegate.getDeviceInfo().extra, new ListenerForwarder(this, listener)).start();
   }

   @Override
   public void dispatchResponse(BinaryId rawId, FirmwareInfo rawModel, Emitter emitter) {
      AddressNormalizer id = AddressNormalizer.normalize(rawId.copyBytes());
      BeaconClient.getInstance().getFirmwareV1(id, new ListCallback(this, emitter, rawModel));
   }

   /**
    * Linear scan that returns the first release whose hardware equals the argument, or null if
    * none matches. Releases with null hardware are skipped, and a null argument never matches.
    */
   private FirmwareRelease lookupByName(String hardware, List<FirmwareRelease> releases) {
      for(FirmwareRelease release : releases) {
         if (release.hardware != null && release.hardware.equals(hardware)) {
            return release;
         }
      }

      return null;
   }
}
