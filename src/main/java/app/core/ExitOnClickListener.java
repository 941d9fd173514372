/*
 * Click handler that builds a log tag, logs an error-level message, marks the screen saver
 * activity as finishing through its static setter, and then finishes it.
 */
package app.core;

import android.util.Log;
import android.view.View;

import com.zebra.backsafe.android.screenSaver.ScreenSaverActivity;

public class ExitOnClickListener implements View.OnClickListener {
	public final ScreenSaverActivity activity;

	public ExitOnClickListener(final ScreenSaverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// decode the log tag
		short key = (short) (MaskProvider.get() ^ 0x22a3);
		short step = (short) (MaskProvider.get() ^ 0x1baf);
		// The tag is built per code point: its CharCodec value is shifted by a KeyTable entry
		// (cycled by position) XORed with twice the key plus the index times step, then converted
		// back.
		int[] codePoints = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			int value = codec.toInt(codePoint);
			short[] table = KeyTable.KEY;
			codePoints[length] = codec.fromInt((table[length % table.length] ^ key + key + length * step) + value);
			length++;
		}
		Log.e(new String(codePoints, 0, length),
				DualKeyStringDecoder.decode("", (short) (SaltProvider.get() ^ 0xffffd6e6), (short) (SaltProvider.get() ^ 0xffffbc12)));
		// The flag is set before finish() so it is already true once the activity begins
		// finishing.
		ScreenSaverActivity.setFinishing(activity, true);
		activity.finish();
	}
}
