/*
 * Runnable that first makes sure the service is subscribed to MDA events. After a 3-second delay,
 * it runs the service's login check and then decides from the proximity status and the measured
 * BLE distance. When reporting is due, it logs a message and reports a cradle event to the
 * service. It reads the static Helper.suscribeMdaEvents flag and the service's bleMeters and
 * inRangeDistance fields, and it acts only through service calls.
 */
package app.core;

import android.os.Handler;
import android.util.Log;

import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

public class ProximityCheckTask implements Runnable {
    public final ForegroundService service;

    public ProximityCheckTask(ForegroundService foregroundService) {
        this.service = foregroundService;
    }

    @Override
    public void run() {
        // The subscribe call is made only while the static flag is false.
        if (!Helper.suscribeMdaEvents) {
            this.service.subscribeForMdaEvents();
        }
        // The no-argument Handler binds to the Looper of the calling thread. run() must therefore
        // be called on a thread with a Looper, and the delayed body later runs on that same
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing is logged or reported unless the login check passes.
                if (ProximityCheckTask.this.service.isZenvovoLogin(ForegroundService.context)) {
                    boolean proximityStatus = ProximityCheckTask.this.service.getProximityStatus();
                    short key = (short) (SeedSource.key() ^ 0xffff86d2);
                    int[] codePoints = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int i = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codePoints[i] = codec.fromValue(codec.toValue(codePoint) - (key + key + i));
                        i++;
                    }
                    // The event text, log message and tag are all built before the branch, so both
                    // outcomes use the same texts.
                    String cradleEvent = new String(codePoints, 0, i);
                    short messageKey = (short) (SeedProvider.key() ^ 0x3143);
                    short messageStep = (short) (SeedProvider.key() ^ 0x5ef7);
                    int[] messagePoints = new int["".length()];
                    CodePointIterator messageIterator = new CodePointIterator("");
                    int index = 0;
                    while (messageIterator.hasNext()) {
                        int codePoint = messageIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        messagePoints[index] = codec.fromValue(codec.toValue(codePoint) - (index * messageStep ^ messageKey));
                        index++;
                    }
                    String message = new String(messagePoints, 0, index);
                    String tag = CipherReflectionUtil.decodeStringWithXor("", (short) (KeyProviderB.key() ^ 0xffffdb1c));
                    // With the proximity status true, the event is reported only for a nonzero
                    // distance below inRangeDistance. For example, with a range of 2.0, a distance
                    // of 1.5 reports, while 0.0 and 3.0 do not. With the status false, the event
                    // is always reported.
                    if (proximityStatus) {
                        ForegroundService foregroundService = ProximityCheckTask.this.service;
                        if (foregroundService.bleMeters < foregroundService.inRangeDistance && ProximityCheckTask.this.service.bleMeters != 0.0) {
                            Log.e(tag, message);
                            ProximityCheckTask.this.service.onDevicePluggedToCradle(cradleEvent);
                            return;
                        }
                        return;
                    }
                    Log.e(tag, message);
                    ProximityCheckTask.this.service.onDevicePluggedToCradle(cradleEvent);
                }
            }
        }, 3000L);
    }
}
