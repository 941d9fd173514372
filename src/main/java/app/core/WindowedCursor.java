/*
 * Holds tabular query results as an array of column names plus one or more Android CursorWindow
 * blocks, and can be written to a Parcel. Rows come either from an existing Cursor, whose windows
 * are taken over or filled one after another, or from a QueryRowBuilder, whose row maps are
 * written cell by cell into new windows. computeIndexes then maps column names to positions and
 * records where each window starts. getWindowIndex uses that record to turn a row number into a
 * window index, which the typed getters take after checking the column, the closed state and the
 * row range. close releases every window once, and finalize does the same as a last resort and
 * logs.
 */
package app.core;

import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Row numbers given to the getters count across all windows. CursorWindow accessors subtract the
 * window's own start position, so every window has to carry the correct start position.
 */
public final class WindowedCursor extends AbstractSafeParcelable implements Closeable {
   public final int versionCode;
   public final String[] columnNames;
   public final CursorWindow[] windows;
   public final int statusCode;
   public final Bundle extras;
   /**
    * Maps each column name to its position. It is filled by computeIndexes and stays null until
    * that runs.
    */
   public Bundle columnIndexes;
   public int rowCount;
   /**
    * For each window, the running row total at which that window begins; getWindowIndex searches
    * this array.
    */
   public int[] windowRowOffsets;
   /**
    * Guarded by this instance's lock, and set only by close.
    */
   public boolean closed = false;
   public boolean closeOnFinalize = true;
   /**
    * Used by the Parcelable machinery to rebuild instances read from a Parcel.
    */
   public static final Parcelable.Creator<WindowedCursor> CREATOR = new ResultCreator2();
   /**
    * Has no columns, so createWindows gives it zero windows and a cursor built from it has zero
    * rows.
    */
   public static final QueryRowBuilder EMPTY = new ImmutableQuery(new String[0], null);

   /**
    * Stores all parts as given and does not compute indexes. Until computeIndexes runs,
    * columnIndexes and windowRowOffsets stay null and the lookups do not work.
    */
   public WindowedCursor(int versionCode, String[] columnNames, CursorWindow[] windows, int statusCode, Bundle extras) {
      this.versionCode = versionCode;
      this.columnNames = columnNames;
      this.windows = windows;
      this.statusCode = statusCode;
      this.extras = extras;
   }

   /**
    * Uses version 1, rejects null names or windows through Preconditions3, and builds the lookup
    * tables at once.
    */
   public WindowedCursor(String[] columnNames, CursorWindow[] windows, int statusCode, Bundle extras) {
      this.versionCode = 1;
      this.columnNames = Preconditions3.checkNotNull(columnNames);
      this.windows = Preconditions3.checkNotNull(windows);
      this.statusCode = statusCode;
      this.extras = extras;
      this.computeIndexes();
   }

   public WindowedCursor(WindowedCursorWrapper cursor, int statusCode, Bundle extras) {
      // buildWindows always closes the wrapper it is given, so the wrapper can't be used after
      // this call.
      this(cursor.getColumnNames(), buildWindows(cursor), statusCode, extras);
   }

   public WindowedCursor(Cursor cursor, int statusCode, Bundle extras) {
      // Wraps a plain Cursor first, so that buildWindows can take its windows over or fill new
      // ones.
      this(new WindowedCursorWrapper(cursor), statusCode, extras);
   }

   public WindowedCursor(QueryRowBuilder dataHolder, int statusCode, Bundle extras) {
      // Builds the windows from the holder's rows; on this path the extras passed in are not kept.
      this(QueryRowBuilder.getColumnNames(dataHolder), createWindows(dataHolder, -1), statusCode, null);
   }

   public WindowedCursor(QueryRowBuilder dataHolder, int statusCode, Bundle extras, int minWindowSize) {
      this(QueryRowBuilder.getColumnNames(dataHolder), createWindows(dataHolder, -1), statusCode, extras);
   }

   /**
    * Rebuilds both lookup tables from columnNames and windows. It must run before any lookup or
    * getter.
    */
   public final void computeIndexes() {
      this.columnIndexes = new Bundle();

      // If a column name appears twice, putInt overwrites the earlier entry, so the later position
      // wins.
      for(int i = 0; i < this.columnNames.length; ++i) {
         this.columnIndexes.putInt(this.columnNames[i], i);
      }

      this.windowRowOffsets = new int[this.windows.length];
      int rows = 0;

      for(int i = 0; i < this.windows.length; ++i) {
         this.windowRowOffsets[i] = rows;
         int windowStartPosition = this.windows[i].getStartPosition();
         // Counts only the rows beyond the total so far, so rows that two windows share are
         // counted once. For example, with window 0 starting at 0 holding 100 rows, rows becomes
         // 100. Window 1 starting at 90 with 50 rows then adds 50 - (100 - 90) = 40, for a total
         // of 140.
         rows += this.windows[i].getNumRows() - (rows - windowStartPosition);
      }

      this.rowCount = rows;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      // The fields are numbered 1 to 4 for names, windows, status and extras, and the version is
      // stored under 1000.
      int beginPosition = ParcelWriter2.beginObjectHeader(out);
      ParcelWriter2.writeStringArray(out, 1, this.columnNames, false);
      ParcelWriter2.writeTypedArray(out, 2, this.windows, flags, false);
      ParcelWriter2.writeInt(out, 3, this.getStatusCode());
      ParcelWriter2.writeBundle(out, 4, this.getExtras(), false);
      ParcelWriter2.writeInt(out, 1000, this.versionCode);
      ParcelWriter2.finishObjectHeader(out, beginPosition);
      // Bit 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE. When it is set, the windows are closed
      // after writing, so this instance can no longer be read.
      if ((flags & 1) != 0) {
         this.close();
      }

   }

   public final int getStatusCode() {
      return this.statusCode;
   }

   public final Bundle getExtras() {
      return this.extras;
   }

   /**
    * Collects windows that cover every row of the cursor in order, and closes the cursor at the
    * end even when an exception is thrown. If the cursor stops moving or returns an empty window,
    * the array returned may cover fewer rows than getCount reported.
    */
   public static CursorWindow[] buildWindows(WindowedCursorWrapper cursor) {
      ArrayList<CursorWindow> cursorWindows = new ArrayList<>();

      try {
         int endPosition = 0;
         int numRows = cursor.getCount();
         CursorWindow window = cursor.getWindow();
         // A window that already starts at row 0 is used as the first block. It gets its own
         // reference so that it outlives the wrapper, which is closed at the end.
         if (window != null && window.getStartPosition() == 0) {
            window.acquireReference();
            cursor.setWindow(null);
            cursorWindows.add(window);
            endPosition = window.getNumRows();
         }

         // Each pass asks for the first row not yet covered, so windows follow one another without
         // gaps.
         while(endPosition < numRows && cursor.moveToPosition(endPosition)) {
            window = cursor.getWindow();
            if (window != null) {
               window.acquireReference();
               cursor.setWindow(null);
            } else {
               // When the cursor has no window at this position, a new local window is created
               // starting here and the cursor copies rows into it.
               window = new CursorWindow(false);
               window.setStartPosition(endPosition);
               cursor.fillWindow(endPosition, window);
            }

            // An empty window would leave endPosition unchanged and the loop would never end, so
            // collection stops here.
            if (window.getNumRows() == 0) {
               break;
            }

            cursorWindows.add(window);
            // For example, a window that starts at 100 and holds 50 rows moves the next request to
            // row 150.
            endPosition = window.getStartPosition() + window.getNumRows();
         }
      } finally {
         cursor.close();
      }

      return cursorWindows.toArray(new CursorWindow[cursorWindows.size()]);
   }

   // Fills windows row by row; a row that does not fit starts a new window, and a row that
   // does not fit into a fresh window either is an error.
   public static CursorWindow[] createWindows(QueryRowBuilder dataHolder, int minWindowSize) {
      // With no columns there is nothing to store, so no windows are created at all, whatever the
      // row count.
      if (QueryRowBuilder.getColumnNames(dataHolder).length == 0) {
         return new CursorWindow[0];
      } else {
         List<Map<String, Object>> rows = QueryRowBuilder.getRows(dataHolder);
         int rowSize = rows.size();
         CursorWindow window = new CursorWindow(false);
         ArrayList<CursorWindow> windows = new ArrayList<>();
         windows.add(window);
         window.setNumColumns(QueryRowBuilder.getColumnNames(dataHolder).length);
         // True while the current row is being retried after it failed partway in the window
         // before. A second failure then throws instead of looping.
         boolean result = false;

         for(int i = 0; i < rowSize; ++i) {
            try {
               boolean rowAllocated = window.allocRow();
               String tag = TagDecoder.decode("", (short)(KeyProviderI.value() ^ 0xffffa308));
               // The current window is full. A new window is opened at row i with the same column
               // count, and the row is allocated there.
               if (!rowAllocated) {
                  StringBuilder message = new StringBuilder(72);
                  short key = (short)(KeyProviderB.value() ^ 0xffff9f6e);
                  short offset = (short)(KeyProviderB.value() ^ 0xffffa16d);
                  int[] codePoints = new int["".length()];
                  CodePointIterator iterator = new CodePointIterator("");
                  int size = 0;

                  while(iterator.hasNextCodePoint()) {
                     int codePoint = iterator.nextCodePoint();
                     CharCodec codec = CharCodec.of(codePoint);
                     codePoints[size] = codec.fromValue(key + size + codec.toValue(codePoint) - offset);
                     ++size;
                  }

                  message.append(new String(codePoints, 0, size)).append(i);
                  String suffix = TextTools.decode("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x75a2));
                  Log.d(tag, message.append(suffix).toString());
                  window = new CursorWindow(false);
                  window.setStartPosition(i);
                  window.setNumColumns(QueryRowBuilder.getColumnNames(dataHolder).length);
                  windows.add(window);
                  // Even an empty new window can't take the row. That window is removed and
                  // filling stops, so rows from i onward are left out of the array returned.
                  if (!window.allocRow()) {
                     short errorKey = (short)(SecureRandomSource.getSeedInt() ^ 0xcaa);
                     short errorStep = (short)(SecureRandomSource.getSeedInt() ^ 0x635);
                     int[] errorCodePoints = new int["".length()];
                     CodePointIterator errorIterator = new CodePointIterator("");
                     int errorSize = 0;

                     while(errorIterator.hasNextCodePoint()) {
                        int codePoint = errorIterator.nextCodePoint();
                        CharCodec codec = CharCodec.of(codePoint);
                        errorCodePoints[errorSize] = codec.fromValue(codec.toValue(codePoint) - (errorSize * errorStep ^ errorKey));
                        ++errorSize;
                     }

                     Log.e(tag, new String(errorCodePoints, 0, errorSize));
                     windows.remove(window);
                     break;
                  }
               }

               Map<String, Object> value = (Map)rows.get(i);
               boolean isAllocatedRow = true;

               // Writes cells in column order and stops at the first cell that does not fit, which
               // leaves isAllocatedRow false.
               for(int colPos = 0; colPos < QueryRowBuilder.getColumnNames(dataHolder).length && isAllocatedRow; ++colPos) {
                  String columnName = QueryRowBuilder.getColumnNames(dataHolder)[colPos];
                  Object columnValue = value.get(columnName);
                  // A column missing from the row map is also read as null here, so it is stored
                  // as a null cell.
                  if (columnValue == null) {
                     isAllocatedRow = window.putNull(i, colPos);
                  } else if (columnValue instanceof String) {
                     isAllocatedRow = window.putString((String)columnValue, i, colPos);
                  } else if (columnValue instanceof Long) {
                     isAllocatedRow = window.putLong((Long)columnValue, i, colPos);
                  } else if (columnValue instanceof Integer) {
                     // Integer and Long values are both stored as 64-bit longs.
                     isAllocatedRow = window.putLong((long)(Integer)columnValue, i, colPos);
                  } else if (columnValue instanceof Boolean) {
                     // A Boolean is stored as 1 or 0, which matches the comparison with 1L in
                     // getBoolean.
                     isAllocatedRow = window.putLong((Boolean)columnValue ? 1L : 0L, i, colPos);
                  } else {
                     if (!(columnValue instanceof byte[])) {
                        // Float values are widened and stored as doubles like Double values;
                        // continue moves straight to the next column.
                        if (columnValue instanceof Double) {
                           isAllocatedRow = window.putDouble((Double)columnValue, i, colPos);
                           continue;
                        }

                        if (columnValue instanceof Float) {
                           isAllocatedRow = window.putDouble((double)(Float)columnValue, i, colPos);
                           continue;
                        }

                        // Any other value type is rejected, and the message carries the column
                        // name and the value's string form.
                        String valueText = String.valueOf(columnValue);
                        StringBuilder message = new StringBuilder(String.valueOf(columnName).length() + 32 + String.valueOf(valueText).length());
                        String prefix = ColumnMessageDecoder.decode("", (short)(KeySource.key() ^ 0xffffef2e));
                        message.append(prefix).append(columnName);
                        String separator = TypeMessageDecoder.decode("", (short)(SecureRandomSource.getSeedInt() ^ 0x3c15), (short)(SecureRandomSource.getSeedInt() ^ 0x437c));
                        throw new IllegalArgumentException(message.append(separator).append(valueText).toString());
                     }

                     isAllocatedRow = window.putBlob((byte[])columnValue, i, colPos);
                  }
               }

               // The row fits completely, so any earlier retry state is cleared.
               if (isAllocatedRow) {
                  result = false;
               } else {
                  // The row has already failed once in a fresh window, so another retry could not
                  // help; an exception is thrown instead.
                  if (result) {
                     short key = (short)(SecureRandomSource2.getFallbackInt() ^ 0xadd);
                     short step = (short)(SecureRandomSource2.getFallbackInt() ^ 0x141);
                     int[] codePoints = new int["".length()];
                     CodePointIterator iterator = new CodePointIterator("");
                     int size = 0;

                     while(iterator.hasNextCodePoint()) {
                        int codePoint = iterator.nextCodePoint();
                        CharCodec codec = CharCodec.of(codePoint);
                        int decoded = codec.toValue(codePoint);
                        short[] table = DecodeTable.table;
                        codePoints[size] = codec.fromValue((table[size % table.length] ^ key + key + size * step) + decoded);
                        ++size;
                     }

                     throw new StateException(new String(codePoints, 0, size));
                  }

                  StringBuilder message = new StringBuilder(74);
                  String prefix = RowMessageDecoder.decode("", (short)(KeySource.key() ^ 0xffffba3e));
                  message.append(prefix).append(i);
                  short key = (short)(KeyProviderB.value() ^ 0xfffffcba);
                  int[] codePoints = new int["".length()];
                  CodePointIterator iterator = new CodePointIterator("");
                  int size = 0;

                  while(iterator.hasNextCodePoint()) {
                     int codePoint = iterator.nextCodePoint();
                     CharCodec codec = CharCodec.of(codePoint);
                     codePoints[size] = codec.fromValue((key ^ size) + codec.toValue(codePoint));
                     ++size;
                  }

                  Log.d(tag, message.append(new String(codePoints, 0, size)).toString());
                  // Removes the partly written row and opens a new window starting at i. Stepping
                  // i back makes the loop retry the same row in that window.
                  window.freeLastRow();
                  window = new CursorWindow(false);
                  window.setStartPosition(i);
                  window.setNumColumns(QueryRowBuilder.getColumnNames(dataHolder).length);
                  windows.add(window);
                  --i;
                  result = true;
               }
            } catch (RuntimeException e) {
               // On any runtime failure, every window built so far is closed before the exception
               // is passed on, so no native window is left open.
               int numWindows = windows.size();

               for(int index = 0; index < numWindows; ++index) {
                  windows.get(index).close();
               }

               throw e;
            }
         }

         return windows.toArray(new CursorWindow[windows.size()]);
      }
   }

   /**
    * Checks are made in a fixed order. An unknown column, or an index table that is still null,
    * fails first with IllegalArgumentException. A closed instance then fails with
    * IllegalArgumentException, and a row outside 0 to rowCount - 1 fails with
    * CursorIndexOutOfBoundsException.
    */
   private final void validateAccess(String column, int row) {
      if (this.columnIndexes != null && this.columnIndexes.containsKey(column)) {
         if (this.isClosed()) {
            short key = (short)(SeedState.getSeed() ^ 0xfffff7a4);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int size = 0;

            while(iterator.hasNextCodePoint()) {
               int codePoint = iterator.nextCodePoint();
               CharCodec codec = CharCodec.of(codePoint);
               int decoded = codec.toValue(codePoint);
               short[] table = DecodeTable.table;
               codePoints[size] = codec.fromValue((table[size % table.length] ^ key + key + size) + decoded);
               ++size;
            }

            throw new IllegalArgumentException(new String(codePoints, 0, size));
         } else if (row >= 0 && row < this.rowCount) {
         } else {
            throw new CursorIndexOutOfBoundsException(row, this.rowCount);
         }
      } else {
         short key = (short)(SecureRandomSource.getSeedInt() ^ 0x6052);
         int[] codePoints = new int["".length()];
         CodePointIterator iterator = new CodePointIterator("");
         int size = 0;

         while(iterator.hasNextCodePoint()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[size] = codec.fromValue(key + size + codec.toValue(codePoint));
            ++size;
         }

         String prefix = new String(codePoints, 0, size);
         String columnText = String.valueOf(column);
         // Appends the column name to the message, and the text "null" when the name is null.
         String message = columnText.length() != 0 ? prefix.concat(columnText) : new String(prefix);
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * Needs columnIndexes to be built, which only computeIndexes does.
    */
   public final boolean hasColumn(String column) {
      return this.columnIndexes.containsKey(column);
   }

   /**
    * Each getter takes the window index from the caller, usually from getWindowIndex(row), and
    * passes the absolute row to that window.
    */
   public final long getLong3(String column, int row, int windowIndex) {
      this.validateAccess(column, row);
      return this.windows[windowIndex].getLong(row, this.columnIndexes.getInt(column));
   }

   public final int getInt2(String column, int row, int windowIndex) {
      this.validateAccess(column, row);
      return this.windows[windowIndex].getInt(row, this.columnIndexes.getInt(column));
   }

   public final String getString2(String column, int row, int windowIndex) {
      this.validateAccess(column, row);
      return this.windows[windowIndex].getString(row, this.columnIndexes.getInt(column));
   }

   public final boolean getBoolean(String column, int row, int windowIndex) {
      this.validateAccess(column, row);
      // True only for a stored long of exactly 1, as createWindows writes for a Boolean true.
      return this.windows[windowIndex].getLong(row, this.columnIndexes.getInt(column)) == 1L;
   }

   public final float getFloat2(String column, int row, int windowIndex) {
      this.validateAccess(column, row);
      return this.windows[windowIndex].getFloat(row, this.columnIndexes.getInt(column));
   }

   public final double getDouble2(String column, int row, int windowIndex) {
      this.validateAccess(column, row);
      return this.windows[windowIndex].getDouble(row, this.columnIndexes.getInt(column));
   }

   public final byte[] getBlob2(String column, int row, int windowIndex) {
      this.validateAccess(column, row);
      return this.windows[windowIndex].getBlob(row, this.columnIndexes.getInt(column));
   }

   public final void copyStringToBuffer2(String columnName, int rowIndex, int windowIndex, CharArrayBuffer charBuffer) {
      this.validateAccess(columnName, rowIndex);
      this.windows[windowIndex].copyStringToBuffer(rowIndex, this.columnIndexes.getInt(columnName), charBuffer);
   }

   public final boolean isNull2(String column, int row, int windowIndex) {
      this.validateAccess(column, row);
      return this.windows[windowIndex].isNull(row, this.columnIndexes.getInt(column));
   }

   public final int getRowCount() {
      return this.rowCount;
   }

   /**
    * Returns the last window whose starting offset is not greater than the row. For example, with
    * offsets {0, 100}, row 50 stops at i = 1 because 50 < 100 and steps back to 0. Row 120 runs
    * past the end, so i becomes 2 and is then corrected to 1.
    */
   public final int getWindowIndex(int row) {
      Preconditions3.checkState(row >= 0 && row < this.rowCount);

      int i;
      for(i = 0; i < this.windowRowOffsets.length; ++i) {
         if (row < this.windowRowOffsets[i]) {
            --i;
            break;
         }
      }

      // No offset was greater than the row, so the row falls in the last window.
      if (i == this.windowRowOffsets.length) {
         --i;
      }

      return i;
   }

   public final boolean isClosed() {
      // Reads the flag under the same lock that close writes it with.
      synchronized (this) {
         return this.closed;
      }
   }

    @Override
    public final void close() {
        // Closes every window under the lock and sets the flag first. A second or concurrent call
        // therefore returns without closing anything again.
        block2: {
            synchronized (this) {
                if (this.closed) break block2;
                this.closed = true;
                int n2 = 0;
                while (n2 < this.windows.length) {
                    this.windows[n2].close();
                    ++n2;
                }
            }
        }
        return;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            if (this.closeOnFinalize && this.windows.length > 0 && !this.isClosed()) {
                this.close();
                String tag = TextTools.decodePair("", (short)(RandomSource.nextInt2() ^ 0x119), (short)(RandomSource.nextInt2() ^ 0x4f92));
                String owner = this.toString();
                StringBuilder stringBuilder = new StringBuilder(String.valueOf(owner).length() + 178);
                short key = (short)(KeyProviderI.value() ^ 0xffffe445);
                int[] codePoints = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int size = 0;
                while (codePointIterator.hasNextCodePoint()) {
                    int codePoint = codePointIterator.nextCodePoint();
                    CharCodec charCodec = CharCodec.of(codePoint);
                    codePoints[size] = charCodec.fromValue(key + key + size + charCodec.toValue(codePoint));
                    ++size;
                }
                String prefix = new String(codePoints, 0, size);
                StringBuilder stringBuilder2 = stringBuilder.append(prefix).append(owner);
                short first = (short)(SecureRandomSource.getSeedInt() ^ 0x5e31);
                short second = (short)(SecureRandomSource.getSeedInt() ^ 0x5776);
                int[] suffixCodePoints = new int["".length()];
                CodePointIterator suffixIterator = new CodePointIterator("");
                int suffixSize = 0;
                while (suffixIterator.hasNextCodePoint()) {
                    int codePoint = suffixIterator.nextCodePoint();
                    CharCodec charCodec = CharCodec.of(codePoint);
                    suffixCodePoints[suffixSize] = charCodec.fromValue(charCodec.toValue(codePoint) - (first + suffixSize) - second);
                    ++suffixSize;
                }
                String suffix = new String(suffixCodePoints, 0, suffixSize);
                Log.e(tag, stringBuilder2.append(suffix).toString());
            }
            return;
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Starts a row builder with the given column names and no rows.
     */
    public static QueryRowBuilder createData(String[] columns) {
        return new QueryRowBuilder(columns, null, null);
    }

    /**
     * Returns a cursor with no columns, no windows and zero rows that carries only the given
     * status code.
     */
    public static WindowedCursor empty(int statusCode) {
        return new WindowedCursor(EMPTY, statusCode, null);
    }

    public WindowedCursor(QueryRowBuilder dataHolder, int statusCode, Bundle extras, ImmutableQuery immutableQuery) {
        // Delegates to the three-argument constructor, so neither extras nor the query object is
        // kept.
        this(dataHolder, statusCode, null);
    }

    public WindowedCursor(QueryRowBuilder dataHolder, int statusCode, Bundle extras, int minWindowSize, ImmutableQuery immutableQuery) {
        // Delegates with a minimum window size of -1.
        this(dataHolder, statusCode, extras, -1);
    }
}
