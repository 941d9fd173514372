/*
 * Blocks row and value insertion on a QueryRowBuilder: the constructor hands only the column names
 * to the parent, and both addRow and addValues throw UnsupportedOperationException instead of
 * returning a builder.
 */
package app.core;

import android.content.ContentValues;

import java.util.HashMap;

/** Subclass that does not allow adding rows or values. */
public final class ImmutableQuery extends QueryRowBuilder {

  public ImmutableQuery(String[] columnNames, String sessionIdName) {
    super(columnNames, null, null);
  }

  @Override
  public final QueryRowBuilder addRow(HashMap<String, Object> rowMap) {
    throw new UnsupportedOperationException(ClientSyncRule4.decrypt("", (short) (SeedState.getSeed() ^ 0xffffbb38), (short) (SeedState.getSeed() ^ 0xffff89ed)));
  }

  /**
   * Every call ends in the throw below, so callers holding a QueryRowBuilder reference cannot
   * expect addValues to succeed on this subtype.
   */
  @Override
  public final QueryRowBuilder addValues(ContentValues newValues) {
    short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1504);
    int[] codes = new int["".length()];
    CodePointCursor cursor = new CodePointCursor("");
    int count = 0;
    while (cursor.hasNext()) {
      int codePoint = cursor.next();
      CodePointMapper mapper = CodePointMapper.of(codePoint);
      codes[count] = mapper.fromIndex((key ^ count) + mapper.toIndex(codePoint));
      count++;
    }
    throw new UnsupportedOperationException(new String(codes, 0, count));
  }
}
