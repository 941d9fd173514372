package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * What a device tells about itself across its advertising frames: its identifier, position,
 * motion and timing, and the sensor readings that it reports.
 */
public class AdvertisementData implements Parcelable {

    public static final Parcelable.Creator<AdvertisementData> CREATOR = new Parcelable.Creator<AdvertisementData>() {
        @Override
        public AdvertisementData createFromParcel(Parcel source) {
            return new AdvertisementData(source);
        }

        @Override
        public AdvertisementData[] newArray(int size) {
            return new AdvertisementData[size];
        }
    };

    public BinaryId binaryId;
    public int version;
    public int rssi;
    public Date timestamp;
    public Vector3 position;
    public TimeSpan intervalA;
    public TimeSpan intervalB;
    public boolean connectable;
    public boolean[] flags;
    public boolean isPrimary;
    public boolean isSecondary;
    public Vector3 velocity;
    public double distance;
    public TimeSpan interval;
    public double offset;
    public double scale;
    public Integer level;

    public Vector3 acceleration;
    public Double ambientLightLevel;
    public Double batteryVoltage;
    public Vector3 magneticField;
    public Double temperature;
    public Boolean motionState;
    public TimeSpan currentMotionDuration;
    public TimeSpan previousMotionDuration;
    public TimeSpan uptime;
    public Boolean primaryWarning;
    public Boolean secondaryWarning;

    public AdvertisementData() {
    }

    public AdvertisementData(Parcel in) {
        ClassLoader loader = AdvertisementData.class.getClassLoader();
        binaryId = in.readParcelable(BinaryId.class.getClassLoader());
        version = in.readInt();
        rssi = in.readInt();
        timestamp = (Date) in.readValue(loader);
        position = readVector(in);
        intervalA = in.readParcelable(TimeSpan.class.getClassLoader());
        intervalB = in.readParcelable(TimeSpan.class.getClassLoader());
        connectable = in.readInt() != 0;
        flags = in.createBooleanArray();
        isPrimary = in.readInt() != 0;
        isSecondary = in.readInt() != 0;
        velocity = readVector(in);
        distance = in.readDouble();
        interval = in.readParcelable(TimeSpan.class.getClassLoader());
        offset = in.readDouble();
        scale = in.readDouble();
        level = (Integer) in.readValue(loader);
        acceleration = readVector(in);
        ambientLightLevel = (Double) in.readValue(loader);
        batteryVoltage = (Double) in.readValue(loader);
        magneticField = readVector(in);
        temperature = (Double) in.readValue(loader);
        motionState = (Boolean) in.readValue(loader);
        currentMotionDuration = in.readParcelable(TimeSpan.class.getClassLoader());
        previousMotionDuration = in.readParcelable(TimeSpan.class.getClassLoader());
        uptime = in.readParcelable(TimeSpan.class.getClassLoader());
        primaryWarning = (Boolean) in.readValue(loader);
        secondaryWarning = (Boolean) in.readValue(loader);
    }

    private static Vector3 readVector(Parcel in) {
        double[] values = in.createDoubleArray();
        return values == null ? null : new Vector3(values[0], values[1], values[2]);
    }

    private static void writeVector(Parcel dest, Vector3 vector) {
        dest.writeDoubleArray(vector == null ? null : new double[]{vector.x, vector.y, vector.z});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flagsValue) {
        dest.writeParcelable(binaryId, flagsValue);
        dest.writeInt(version);
        dest.writeInt(rssi);
        dest.writeValue(timestamp);
        writeVector(dest, position);
        dest.writeParcelable(intervalA, flagsValue);
        dest.writeParcelable(intervalB, flagsValue);
        dest.writeInt(connectable ? 1 : 0);
        dest.writeBooleanArray(flags);
        dest.writeInt(isPrimary ? 1 : 0);
        dest.writeInt(isSecondary ? 1 : 0);
        writeVector(dest, velocity);
        dest.writeDouble(distance);
        dest.writeParcelable(interval, flagsValue);
        dest.writeDouble(offset);
        dest.writeDouble(scale);
        dest.writeValue(level);
        writeVector(dest, acceleration);
        dest.writeValue(ambientLightLevel);
        dest.writeValue(batteryVoltage);
        writeVector(dest, magneticField);
        dest.writeValue(temperature);
        dest.writeValue(motionState);
        dest.writeParcelable(currentMotionDuration, flagsValue);
        dest.writeParcelable(previousMotionDuration, flagsValue);
        dest.writeParcelable(uptime, flagsValue);
        dest.writeValue(primaryWarning);
        dest.writeValue(secondaryWarning);
    }
}
