/*
 * Routes messages to a ConnectionController on the looper given at construction. A what of 1 calls
 * cancelAndReset with the owner, and a what of 2 calls resetFrom. Any other what is logged with
 * Log.w, using a message made of a decoded prefix plus the number and a separately decoded tag.
 */
package app.core;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Dispatches controller messages on the given looper.
 */
public final class OwnerHandler extends MainHandler {

  public final ConnectionController owner;

  public OwnerHandler(ConnectionController view, Looper looper) {
    super(looper);
    this.owner = view;
  }

  @Override
  public final void handleMessage(android.os.Message msg) {
    switch (msg.what) {
      case 1:
        ConnectionController.cancelAndReset(owner);
        return;
      case 2:
        ConnectionController.resetFrom(owner);
        return;
      default:
        int what = msg.what;
        // 31 is only the builder's starting capacity; it grows if the message is longer.
        StringBuilder builder = new StringBuilder(31);
        // Decode the embedded message prefix.
        short key = (short) (SharedSeed.value() ^ 0xffff908b);
        int[] codePoints = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int i = 0;
        while (cursor.hasMore()) {
          int codePoint = cursor.next();
          GlyphTable table = GlyphTable.forCodePoint(codePoint);
          // The shift for position i is three times the key plus i, applied backwards within the
          // code point's glyph table.
          codePoints[i] = table.codePointAt(table.indexOf(codePoint) - (key + key + key + i));
          i++;
        }
        String message = builder.append(new String(codePoints, 0, i)).append(what).toString();
        // Decode the embedded log tag.
        short tagKey = (short) (TagSeed.value() ^ 0x25af);
        int[] tagCodePoints = new int["".length()];
        CodePointCursor tagCursor = new CodePointCursor("");
        int j = 0;
        while (tagCursor.hasMore()) {
          int codePoint = tagCursor.next();
          GlyphTable table = GlyphTable.forCodePoint(codePoint);
          int index = table.indexOf(codePoint);
          short[] keys = XorKeys.table;
          // Unlike the prefix, the tag's shift takes keys from XorKeys.table in turn, wrapping by
          // index. Each key is XORed with the sum of tagKey and the position, because + binds
          // tighter than ^.
          tagCodePoints[j] = table.codePointAt(index - (keys[j % keys.length] ^ tagKey + j));
          j++;
        }
        Log.w(new String(tagCodePoints, 0, j), message);
    }
  }
}
