package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.zebra.backsafe.android.register.ZebraScannerActivity;

/**
 * A {@link Handler} that shows the text carried in a message's data bundle
 * as a toast on the activity.
 */
public class ToastHandler3 extends Handler {

  public final ZebraScannerActivity activity;

  public ToastHandler3(ZebraScannerActivity activity, Looper looper) {
    super(looper);
    this.activity = activity;
  }

  /**
   * Shows the message text, if present, as a toast.
   */
  @Override
  public void handleMessage(Message msg) {
    Bundle data = msg.getData();

    // Decode the bundle key
    short shift = (short) (SeedState.getSeed() ^ 0xffffe3ea);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    while (reader.hasMore()) {
      int codePoint = reader.nextCodePoint();
      CharTable table = CharTable.of(codePoint);
      codePoints[count] = table.toChar(shift + count + table.toIndex(codePoint));
      count++;
    }
    String key = new String(codePoints, 0, count);
    String text = data.getString(key);
    if (text != null) {
      // create toast
      Toast
          .makeText(activity.getApplicationContext(), text,
              Toast.LENGTH_SHORT)
          .show();
    }
  }
}
