package app.core;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a lightweight reference to a framework object made of a description and an id.
 * The underlying object can be resolved through the {@link #resolve()} method.
 */
public final class ObjectReference implements Parcelable {

    public static final Parcelable.Creator<ObjectReference> CREATOR = new ObjectParcelCreator();

    /**
     * A constant to use for {@link ObjectReference#getOffset()} if no id is provided.
     */
    public static final int NO_INDEX = -1;

    public final MediaItemDescription key;
    public final long offset;
    public Object cached;

    /**
     * Creates an object reference.
     *
     * @param key A description of the item.
     * @param id An id of the item.
     */
    public ObjectReference(MediaItemDescription key, long id) {
        this(null, key, id);
    }

    /**
     * Creates an object reference with an already existing framework object.
     */
    public ObjectReference(Object queueItem, MediaItemDescription key, long id) {
        if (key == null) {
            throw new IllegalArgumentException(CipherReflectionUtil.decodeStringWithXor("", (short) (KeyProviderB.getValue() ^ 0xffffadad)));
        }
        if (id == NO_INDEX) {
            throw new IllegalArgumentException(CryptoUtil.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x373a), (short) (SecureRandomSource2.getFallbackInt() ^ 0x3ad0)));
        }
        this.key = key;
        this.offset = id;
        this.cached = queueItem;
    }

    public ObjectReference(Parcel in) {
        this.key = MediaItemDescription.CREATOR.createFromParcel(in);
        this.offset = in.readLong();
    }

    /** Returns a description of the item referenced. */
    public MediaItemDescription getKey() {
        return key;
    }

    /** Returns the id used to initialize this instance. */
    public long getOffset() {
        return offset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        key.writeToParcel(out, flags);
        out.writeLong(offset);
    }

    /**
     * Resolves the object reference into its framework object.
     *
     * <p>On API 20 and before, this method returns the cached object, if any.
     */
    public Object resolve() {
        if (cached == null && Build.VERSION.SDK_INT >= 21) {
            cached =
                    //noinspection ConstantConditions
                    QueueItemCompat.createQueueItem(key.getFrameworkObject(), offset);
        }
        return cached;
    }

    /**
     * Creates an object reference for the given framework object.
     *
     * <p>On API 20 and before, this method always returns null.
     *
     * @param object The object to create an object reference for.
     * @return An object reference or null.
     */
    public static ObjectReference fromObject(Object object) {
        if (object == null || Build.VERSION.SDK_INT < 21) {
            return null;
        }
        MediaItemDescription key =
                MediaItemDescription.fromFrameworkObject(QueueItemCompat.getDescription2(object));
        long offset = QueueItemCompat.getQueueId2(object);
        return new ObjectReference(object, key, offset);
    }

    /**
     * Creates object references for the given framework objects.
     *
     * <p>On API 20 and before, this method always returns null.
     *
     * @param objects The objects to create object references for.
     * @return A list of object references or null.
     */
    public static List<ObjectReference> fromObjects(List<?> objects) {
        if (objects == null || Build.VERSION.SDK_INT < 21) {
            return null;
        }
        List<ObjectReference> result = new ArrayList<>();
        for (Object object : objects) {
            result.add(ObjectReference.fromObject(object));
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        short s = (short) (RandomState.getSeed() ^ 0x661e);
        short s1 = (short) (RandomState.getSeed() ^ 0x10f4);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            is[i] = codec.fromValue(value - (table[i % table.length] ^ i * s1 + s));
            i++;
        }
        return builder.append(new String(is, 0, i)).append(key)
                .append(Utils2.decodeShifted("", (short) (KeyProviderB.getValue() ^ 0xffffd355))).append(offset)
                .append(AppUtils.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x5bf9))).toString();
    }
}
