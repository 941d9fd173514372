/*
 * Responds to a dialog button press by logging an error line and then asking the activity for one
 * runtime permission, with request code 222. Both log lines use the same tag, which is built once
 * per click.
 */
package app.core;

import android.content.DialogInterface;
import android.util.Log;

import com.zebra.backsafe.android.Lock.LockActivity;

public class PermissionDialogListener implements DialogInterface.OnClickListener {
   public final LockActivity activity;

   public PermissionDialogListener(LockActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      String tag = TextTools.decodeTag("", (short)(SeedState.getSeed() ^ 0xffff9605), (short)(SeedState.getSeed() ^ 0xffff96f1));
      short seed = (short)(SeedState.getSeed() ^ 0xffffd9f8);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");

      int index;
      for (index = 0; iterator.hasNext(); ++index) {
         int codePoint = iterator.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         // Here the seed is added twice, along with the position and the input offset.
         codePoints[index] = codec.toChar(seed + seed + index + codec.offset(codePoint));
      }

      Log.e(tag, new String(codePoints, 0, index));

      String[] permissions = new String[]{TextTools.decodePermission("", (short)(KeyProviderB.getKey() ^ 0xffffe6c2), (short)(KeyProviderB.getKey() ^ 0xffff9ae7))};
      try {
         // The activity's permission-result callback gets 222 back, so that code must match
         // whatever the activity checks for there.
         this.activity.requestPermissions(permissions, 222);
      } catch (Exception e) {
         Log.e(tag, Utils2.decodeTriple("", (short)(RandomState.getSeed() ^ 0x5a29)) + e.getMessage());
         e.printStackTrace();
      }

   }
}
