/*
 * Shows a log screen and lets static code append text to it or close it, through static references
 * to the current activity and its log TextView. onCreate stores the activity and looks up the
 * views, and onDestroy clears the activity reference. When no screen is live, appendLog falls back
 * to AppLogger.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zebra.ams.device.R;

public class LogsActivity extends AppCompatActivity {
    public static Activity activity;
    public static final String tag;
    public static TextView logView;
    public TextView clearButton;

    public static TextView getLogView() {
        return logView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logs_screen);
        activity = this;
        initViews();
    }

    private void initViews() {
        this.clearButton = (TextView) findViewById(R.id.tv_logs_clear);
        logView = (TextView) findViewById(R.id.tv_logs);
        this.clearButton.setOnClickListener(new ClearTextClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the activity is cleared, and logView still points at the old view. appendLog
        // nonetheless falls back, because it checks activity as well.
        activity = null;
    }

    /**
     * With no live screen, the message goes to AppLogger.error with the tag built in the loop.
     * Otherwise it is appended after a string from TextTools.decodeWithKeys. That path updates a
     * view, so it has to run on the UI thread, as Android requires.
     */
    public static void appendLog(String str) {
        if (activity == null || logView == null) {
            short key = (short) (RandomState.getSeed() ^ 0x5cae);
            int[] iArr = new int["".length()];
            CharIterator iterator = new CharIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                iArr[i] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + i));
                i++;
            }
            AppLogger.error(new String(iArr, 0, i), str);
            return;
        }
        TextView textView = logView;
        // Rebuilds the whole text on each call, so the cost grows with the length of the log.
        textView.setText(textView.getText() + TextTools.decodeWithKeys("", (short) (RandomState.getSeed() ^ 0x6e8e), (short) (RandomState.getSeed() ^ 0x5ffd)) + str);
    }

    /**
     * Does nothing when no activity is live; otherwise it finishes the screen, and onDestroy then
     * clears the reference.
     */
    public static void finishActivity() {
        Activity activity2 = activity;
        if (activity2 != null) {
            activity2.finish();
        }
    }

    static {
        // tag is computed once at class load and never changes afterwards.
        short key = (short) (KeyProviderB.value() ^ 0xffffac61);
        int[] iArr = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            iArr[i] = codec.fromValue(key + key + i + codec.toValue(codePoint));
            i++;
        }
        tag = new String(iArr, 0, i);
    }
}
