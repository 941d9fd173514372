/*
 * Reacts to two lock broadcasts by building the expected action names and a log tag from
 * key-derived shifts, then switching the lock state. One action records the lock as stopped,
 * raises the critical alarm toward the main screen and closes the scanning activity. The other
 * records the lock as active and, unless bypassed, opens the PIN screen. State is passed on
 * through static fields of Helper.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zebra.backsafe.android.Lock.PinActivity;
import com.zebra.backsafe.android.helpers.CriticalAlarmHandling;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.main.MainActivity;
import com.zebra.backsafe.android.register.ScanQrCode;

public class LockBroadcastReceiver extends BroadcastReceiver {
  /**
   * Activity that receives the alarm and is finished once the lock stops.
   */
  public final ScanQrCode activity;

  public LockBroadcastReceiver(ScanQrCode activity) {this.activity = activity;}

  @Override
  public void onReceive(Context context, Intent intent) {
    // Null intents or actions are ignored, since the comparisons below call equals on the action.
    if (intent != null && intent.getAction() != null) {
      Intent broadcast;
      short actionKey = (short) (KeySeed.value() ^ 0xffffd5d2);
      short actionStep = (short) (KeySeed.value() ^ 0xffffb458);
      int[] actionCodes = new int["".length()];
      CodePointIterator actionChars = new CodePointIterator("");
      int actionLength = 0;
      while (actionChars.hasNext()) {
        int codePoint = actionChars.next();
        CharCodec codec = CharCodec.of(codePoint);
        // Java applies the multiply before the XOR, so each code point shifts by (index * step)
        // XOR key; at index 2 with step 3 the shift is 6 XOR key.
        actionCodes[actionLength] = codec.fromValue((actionLength * actionStep ^ actionKey) + codec.toValue(codePoint));
        actionLength++;
      }
      boolean action

          = intent.getAction().equals(new String(actionCodes, 0, actionLength));

      // decode the log tag shared by both branches
      short tagKey = (short) (KeyMask.value() ^ 0x3213);
      int[] tagCodes = new int["".length()];
      CodePointIterator tagChars = new CodePointIterator("");
      int tagLength = 0;
      while (tagChars.hasNext()) {
        int codePoint = tagChars.next();
        CharCodec codec = CharCodec.of(codePoint);
        // Each tag code point shifts by twice the key plus its index, so index 3 adds 2*key + 3.
        tagCodes[tagLength] = codec.fromValue(tagKey + tagKey + tagLength + codec.toValue(codePoint));
        tagLength++;
      }
      final String tag = new String(tagCodes, 0, tagLength);

      // Stop branch: Helper state is set before the alarm starts, then the scanning activity
      // finishes.
      if (action) {
        short activityKey = (short) (KeyBase.value() ^ 0x53a7);
        short activityOffset = (short) (KeyBase.value() ^ 0x3180);
        int[] activityCodes = new int["".length()];
        CodePointIterator activityChars = new CodePointIterator("");
        int activityLength = 0;
        while (activityChars.hasNext()) {
          int codePoint = activityChars.next();
          CharCodec codec = CharCodec.of(codePoint);
          // Removes key plus index, then the offset, from each code point.
          activityCodes[activityLength] = codec.fromValue(codec.toValue(codePoint) - (activityKey + activityLength) - activityOffset);
          activityLength++;
        }
        Helper.currentActivity = new String(activityCodes, 0, activityLength);
        Helper.isLockStopped  = true;
        broadcast = new Intent(context, MainActivity.class);
        // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from a
        // context that is not an activity.
        broadcast.setFlags(0x10000000);
        Log.e(tag,
            StringDecoder.decode("", (short) (KeyShift.value() ^ 0xffffbbeb)));
        new CriticalAlarmHandling(activity).startMainCriticalAlarm(activity, broadcast, tag);
        activity.finish();




      } else {
        if (intent.getAction()
            .equals(TextDecoder.decode("", (short) (KeyBase.value() ^ 0x48f7)))) {



          // With the bypass flag set, only a message is logged, and the method returns before
          // Helper state changes or any activity starts.
          if(Helper.BYPASS_ZAMS){
            short messageKey = (short) (KeyMask.value() ^ 0x630b);
            short messageOffset = (short) (KeyMask.value() ^ 0x1561);
            int[] messageCodes = new int["".length()];
            CodePointIterator messageChars = new CodePointIterator("");
            int messageLength = 0;
            while (messageChars.hasNext()) {
              int codePoint = messageChars.next();
              CharCodec codec = CharCodec.of(codePoint);
              messageCodes[messageLength] = codec.fromValue(codec.toValue(codePoint) - (messageKey + messageLength) + messageOffset);
              messageLength++;
            }

            Log.e(tag,
                new String(messageCodes, 0, messageLength));
            return;



          }

          short activityKey = (short) (KeyOffset.value() ^ 0x1a89);
          short activityOffset = (short) (KeyOffset.value() ^ 0x19b5);
          int[] activityCodes = new int["".length()];
          CodePointIterator activityChars = new CodePointIterator("");
          int activityLength = 0;
          while (activityChars.hasNext()) {
            int codePoint = activityChars.next();
            CharCodec codec = CharCodec.of(codePoint);
            activityCodes[activityLength] = codec.fromValue(activityKey + activityLength + codec.toValue(codePoint) + activityOffset);
            activityLength++;
          }
          Helper.currentActivity = new String(activityCodes, 0, activityLength);
          // Marks the lock as active even when enableLockActivity later keeps the PIN screen from
          // opening.
          Helper.isLockStopped = false;
          broadcast = new Intent(context, PinActivity.class);
          broadcast.setFlags(0x10000000);
          short messageKey = (short) (KeyOffset.value() ^ 0x540a);
          int[] messageCodes = new int["".length()];
          CodePointIterator messageChars = new CodePointIterator("");
          int messageLength = 0;
          while (messageChars.hasNext()) {
            int codePoint = messageChars.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = KeyTable.keys;
            // Addition binds tighter than XOR, so the table entry is XORed with 2*key + index; the
            // modulo wraps the index, so index 5 on a four-entry table uses keys[1].
            messageCodes[messageLength] = codec.fromValue((keys[messageLength % keys.length] ^ messageKey + messageKey + messageLength) + value);
            messageLength++;
          }
          Log.e(tag,
              new String(messageCodes, 0, messageLength));
          // Failures while refreshing entries are swallowed, so the PIN screen still opens.
          if (Helper.enableLockActivity) {
            try {
              PayloadLoader.refreshEntries();
            } catch (Exception exception) {
            }
            context.startActivity(broadcast);

          }
        }
      }
    }
  }
}
