package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One location packet heard from a beacon: its identifier, the signal strength it was heard at,
 * its transmit power and its advertising channel.
 */
public class BeaconSampleC implements Parcelable {

    public static final Parcelable.Creator<BeaconSampleC> CREATOR = new Parcelable.Creator<BeaconSampleC>() {
        @Override
        public BeaconSampleC createFromParcel(Parcel source) {
            return new BeaconSampleC(source.readParcelable(BinaryId.class.getClassLoader()), source.readInt(),
                    source.readInt(), source.readInt());
        }

        @Override
        public BeaconSampleC[] newArray(int size) {
            return new BeaconSampleC[size];
        }
    };

    public final BinaryId id;
    public final int rssi;
    public final int txPower;
    public final int channel;

    public BeaconSampleC(BinaryId id, int rssi, int txPower, int channel) {
        this.id = id;
        this.rssi = rssi;
        this.txPower = txPower;
        this.channel = channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(id, flags);
        dest.writeInt(rssi);
        dest.writeInt(txPower);
        dest.writeInt(channel);
    }
}
