/*
 * Routes messages posted to a looper-bound handler by their what code. Code 1 runs the
 * LockedAction carried in obj against the stored ApiClientImpl, and code 2 rethrows the
 * RuntimeException carried in obj on the looper's thread. Any other code is logged as a warning
 * whose text ends with that code.
 */
package app.core;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class CallbackHandler2
  extends MainHandler
{
  public final ApiClientImpl listener;
  
  public CallbackHandler2(ApiClientImpl listener, Looper looper)
  {
    super(looper);
    this.listener = listener;
  }
  
  public final void handleMessage(Message msg)
  {
    int what = msg.what;
    if (what != 1)
    {
      if (what == 2) {
        // The failure surfaces on the handler's thread, not on the thread that posted it; obj must
        // hold a RuntimeException or the cast throws ClassCastException.
        throw ((RuntimeException)msg.obj);
      }
      int i = msg.what;
      StringBuilder sb = new StringBuilder(31);
      // The message prefix comes from a keyed loop that shifts each code point's index by the seed
      // XORed with its position.
      short s = (short)(RandomState.getSeed() ^ 0x138e);
      int[] cs = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int i2 = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        cs[i2] = codec.fromIndex(codec.toIndex(codePoint) - (s ^ i2));
        i2++;
      }
      // The unexpected code follows the prefix, so a message with what 7 logs text ending in "7".
      String sb2 = sb.append(new String(cs, 0, i2)).append(i).toString();
      
      // The log tag is built by a second loop whose shift mixes two seed-derived values with
      // KeyTable.VALUES, read cyclically as j % table.length.
      short tagBase = (short)(SeedState.getSeed() ^ 0xffffccbf);
      short tagStep = (short)(SeedState.getSeed() ^ 0xffff94ab);
      int[] tagChars = new int["".length()];
      CodePointIterator tagIterator = new CodePointIterator("");
      int j = 0;
      while (tagIterator.hasNext()) {
        int codePoint = tagIterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        int index = codec.toIndex(codePoint);
        short[] table = KeyTable.VALUES;
        tagChars[j] = codec.fromIndex(index - (table[j % table.length] ^ j * tagStep + tagBase));
        j++;
      }
      Log.w(new String(tagChars, 0, j), sb2);
      return;
    }
    ((LockedAction)msg.obj).runLocked(this.listener);
  }
}
