package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/** A beacon as the cloud and {@link OpenEventBuilder} describe it; parcelable so that it travels in intents. */
public class OpenEvent implements Parcelable {
    public static final Parcelable.Creator<OpenEvent> CREATOR = new ParcelCreator15();

    public final UUID uuid;

    public final Integer priority;

    public final Integer maxRetries;

    public final AddressNormalizer policy;

    public final String label;

    public final OpenEventListener listener;

    public final Double scale;

    public final DeviceConfig2 config;

    public OpenEvent(UUID uuid, Integer priority, Integer maxRetries, AddressNormalizer policy, String label,
            OpenEventListener listener, Double scale, DeviceConfig2 config) {
        this.uuid = uuid;
        this.priority = priority;
        this.maxRetries = maxRetries;
        this.policy = policy;
        this.label = label;
        this.listener = listener;
        this.scale = scale;
        this.config = config;
    }

    public OpenEvent(Parcel in) {
        ClassLoader loader = OpenEvent.class.getClassLoader();
        this.uuid = (UUID) in.readSerializable();
        this.priority = (Integer) in.readValue(loader);
        this.maxRetries = (Integer) in.readValue(loader);
        this.policy = in.readParcelable(loader);
        this.label = in.readString();
        this.listener = (OpenEventListener) in.readValue(loader);
        this.scale = (Double) in.readValue(loader);
        this.config = in.readParcelable(loader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.uuid);
        dest.writeValue(this.priority);
        dest.writeValue(this.maxRetries);
        dest.writeParcelable(this.policy, flags);
        dest.writeString(this.label);
        dest.writeValue(this.listener);
        dest.writeValue(this.scale);
        dest.writeParcelable(this.config, flags);
    }
}
