/*
 * Stores SafeParcelable objects as marshalled byte blobs in a one-column cursor table and rebuilds
 * them with a Parcelable.Creator. openTable starts a row builder, writeRow appends one object per
 * row, and get unmarshalls the blob at a position.
 */
package app.core;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class ParcelableTable<T extends SafeParcelable> extends AbstractCursorWrapper<T> {
    public static final String[] tableNames = {StringCodec.decode("", (short) (RandomState.getSeed() ^ 0x559b))};
    public final Parcelable.Creator<T> creator;

    public ParcelableTable(WindowedCursor cursor, Parcelable.Creator<T> creator) {
        super(cursor);
        this.creator = creator;
    }

    public static QueryRowBuilder openTable() {
        return WindowedCursor.createData(tableNames);
    }

    public static <T extends SafeParcelable> void writeRow(QueryRowBuilder builder, T parcelable) {
        Parcel parcel = Parcel.obtain();
        // Flattened with flags 0; the parcel is recycled only after marshall has produced the
        // bytes stored under the column key.
        parcelable.writeToParcel(parcel, 0);
        ContentValues values = new ContentValues();
        byte[] bytes = parcel.marshall();
        values.put(TextTools.decodePair("", (short) (RandomState.getSeed() ^ 0x3de1), (short) (RandomState.getSeed() ^ 0x5f80)), bytes);
        builder.addValues(values);
        parcel.recycle();
    }

    @Override
    public T get(int position) {
        WindowedCursor cursor = Preconditions3.checkNotNull(super.cursor);
        // The blob is read from the cursor window holding this row.
        int windowIndex = cursor.getWindowIndex(position);
        byte[] bytes = cursor.getBlob2(Utils2.decodeTriple("", (short) (KeySource.key() ^ 0xffff9ffb)), position, windowIndex);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Rewinds after unmarshall so the creator reads from the first byte.
        parcel.setDataPosition(0);
        SafeParcelable parcelable = creator.createFromParcel(parcel);
        parcel.recycle();
        return (T) parcelable;
    }
}
