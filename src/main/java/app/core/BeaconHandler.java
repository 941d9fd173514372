/*
 * Routes incoming Messages to listener callbacks by their what code: 23 and 24 signal scan start
 * and stop, 3, 7, 10, 13 and 16 carry Parcelable payloads in the data Bundle, 18 carries a region
 * enter or exit and 20 an error code. Each listener is fetched through a static getter on
 * RemoteServiceClient3 with the stored callback, and the listener call is skipped when that getter
 * returns null. Bundle keys are built per message from seeded text, and any other code is only
 * logged.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class BeaconHandler extends Handler {
    public final RemoteServiceClient3 callback;

    /**
     * Uses Handler's no-argument constructor, so the handler binds to the Looper of the
     * constructing thread and handleMessage runs on that thread.
     */
    public BeaconHandler(RemoteServiceClient3 callback) {
        this.callback = callback;
    }

    public BeaconHandler(RemoteServiceClient3 callback, AccessTag tag) {
        this(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // Payload key shared by cases 3, 7, 10, 13 and 16; cases 18 and 20 build their own keys.
        final String KEY = TextDecoder.decodeWithKey("", (short) (MixSeed.value() ^ 0xffffa8d1));

        // Codes 23 and 24 carry no data and only call the state listener's scan start or stop.
        switch (msg.what) {
            case 23:
                if (RemoteServiceClient3.getStateListener(callback) != null) {
                    RemoteServiceClient3.getStateListener(callback).onScanStart();
                }
                break;
            case 24:
                if (RemoteServiceClient3.getStateListener(callback) != null) {
                    RemoteServiceClient3.getStateListener(callback).onScanStop();
                }
                break;
            case 3:
                if (RemoteServiceClient3.getSensorListener(callback) != null) {
                    // The Bundle needs the payload type's class loader before getParcelable, or it
                    // cannot rebuild the custom Parcelable from its parcel.
                    msg.getData().setClassLoader(PackedEntries.class.getClassLoader());
                    PackedEntries inside = msg.getData().getParcelable(KEY);
                    RemoteServiceClient3.getSensorListener(callback).onBeaconsDiscovered(inside.header,
                            inside.items);
                }
                break;
            case 7:
                msg.getData().setClassLoader(TokenParcel.class.getClassLoader());
                // Unlike case 3, the payload is read before the listener check, so it is
                // unparcelled even when no listener is set; cases 10, 13 and 16 follow the same
                // order.
                ArrayList<TokenParcel> edits = msg.getData().getParcelableArrayList(KEY);

                if (RemoteServiceClient3.getFileListener(callback) != null) {
                    RemoteServiceClient3.getFileListener(callback).onEddystonesFound(edits);
                }
                break;
            case 18:
                if (RemoteServiceClient3.getStatusCallback(callback) != null) {
                    msg.getData().setClassLoader(ItemGroup.class.getClassLoader());
                    Bundle data = msg.getData();
                    // Decode the encoded key text.
                    short seed = (short) (OffsetSeed.value() ^ 0xffffcaea);
                    int[] codes = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        // Each code is shifted down by twice the seed plus its position, e.g.
                        // position 3 subtracts seed + seed + 3.
                        codes[count] = mapper.charOf(mapper.codeOf(codePoint) - (seed + seed + count));
                        count++;
                    }
                    ItemGroup sessionCallback = data.getParcelable(new String(codes, 0, count));

                    // Only GroupKind.INSIDE counts as entering; any other value, null included, is
                    // reported as an exit, which passes only the primary value and drops the
                    // items.
                    if (sessionCallback.secondary == GroupKind.INSIDE) {
                        RemoteServiceClient3.getStatusCallback(callback).onEnteredRegion(sessionCallback.primary,
                                sessionCallback.items);
                    } else {
                        RemoteServiceClient3.getStatusCallback(callback).onExitedRegion(sessionCallback.primary);
                    }
                }
                break;
            case 10:
                msg.getData().setClassLoader(DeviceOrientationData.class.getClassLoader());
                ArrayList<DeviceOrientationData> inventories = msg.getData().getParcelableArrayList(KEY);

                if (RemoteServiceClient3.getDataListener(callback) != null) {
                    RemoteServiceClient3.getDataListener(callback).onNearablesDiscovered(inventories);
                }
                break;
            case 13:
                msg.getData().setClassLoader(AdvertisementData.class.getClassLoader());
                ArrayList<AdvertisementData> entries = msg.getData().getParcelableArrayList(KEY);

                if (RemoteServiceClient3.getServiceEventListener(callback) != null) {
                    RemoteServiceClient3.getServiceEventListener(callback).onTelemetriesFound(entries);
                }
                break;
            case 16:
                msg.getData().setClassLoader(BeaconSampleC.class.getClassLoader());
                ArrayList<BeaconSampleC> telemeties = msg.getData().getParcelableArrayList(KEY);

                if (RemoteServiceClient3.getTagListener(callback) != null) {
                    RemoteServiceClient3.getTagListener(callback).onLocationsFound(telemeties);
                }
                break;
            case 20:
                if (RemoteServiceClient3.getLocationListener(callback) != null) {
                    String key = TextDecoder.decodeWithKeys("",
                            (short) (ShiftSeed.value() ^ 0x641a), (short) (ShiftSeed.value() ^ 0x2d03));
                    // Bundle.getInt returns 0 when the key is absent, so a missing code still
                    // reaches onError as 0; the int is boxed into an Integer.
                    Integer location = msg.getData().getInt(key);
                    RemoteServiceClient3.getLocationListener(callback).onError(location);
                }
                break;
            default:
                // Unknown what codes raise no error; they are logged with the message's toString
                // appended.
                Logger3.debug(MessageDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffe259)) + msg);
        }
    }

}
