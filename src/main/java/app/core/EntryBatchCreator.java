/*
 * Rebuilds an EntryBatch from a Parcel by reading a list loaded with TimedEntry's class loader,
 * then an int that picks the event sink; the reads must follow the order the batch was written in.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Preconditions;

import java.util.ArrayList;

public class EntryBatchCreator implements Parcelable.Creator<EntryBatch> {
   @Override
   public EntryBatch createFromParcel(Parcel source) {
      ArrayList keys = source.readArrayList(TimedEntry.class.getClassLoader());
      int level = source.readInt();
      // Level 1 selects the secondary sink; 2 and every other value fall back to the primary sink.
      EventSink sink = level == 2 ? EntryBatch.primarySink() : level == 1 ? EntryBatch.secondarySink() : EntryBatch.primarySink();
      return new EntryBatch(Preconditions.checkNotNull(keys), sink, null);
   }

   @Override
   public EntryBatch[] newArray(int size) {
      return new EntryBatch[size];
   }
}
