/*
 * A dialog click listener that starts an activity and always dismisses the dialog afterward. Three
 * factory methods pair an Intent and request code with an Activity, a Fragment, or an
 * ActivityLauncher host, and the concrete subclasses perform the launch. When no activity can
 * handle the intent, onClick logs the error instead of letting it escape. The log message has an
 * extra suffix on devices whose build fingerprint contains a given text.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;

public abstract class IntentErrorDialogListener implements DialogInterface.OnClickListener {
    /**
     * Starts the stored intent from the subclass's host; onClick is its caller here.
     */
    public abstract void launchActivity();

    public static IntentErrorDialogListener create(Activity activity, Intent intent, int requestCode) {
        return new ActivityRedirectListener(intent, activity, requestCode);
    }

    public static IntentErrorDialogListener createForFragment(Fragment fragment, Intent intent, int requestCode) {
        return new FragmentRedirectListener(intent, fragment, requestCode);
    }

    public static IntentErrorDialogListener createForHost(ActivityLauncher host, Intent intent, int requestCode) {
        return new HostRedirectListener(intent, host, requestCode);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            launchActivity();
        } catch (ActivityNotFoundException e) {
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 16807);
            int[] codePoints = new int["".length()];
            CodePointItr codePointItr = new CodePointItr("");
            int i = 0;
            while (codePointItr.hasNext()) {
                int codePoint = codePointItr.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[i] = codec.fromValue((key ^ i) + codec.toValue(codePoint));
                i++;
            }
            String message = new String(codePoints, 0, i);
            // The suffix is added only when Build.FINGERPRINT contains the decoded text, so the
            // logged message can differ by device build.
            if (Build.FINGERPRINT.contains(KeyedStringDecoder.decodeStringWithKey("", (short) (RandomState.getSeed() ^ 5825), (short) (RandomState.getSeed() ^ 527)))) {
                message = message.concat(PairStringDecoder.decode("", (short) (SeedProvider.getSeed() ^ 45263), (short) (SeedProvider.getSeed() ^ 33110)));
            }
            Log.e(AppUtils.decodeStringOffset("", (short) (KeyProviderI.getKey() ^ 41321)), message, e);
        } finally {
            // Runs after both success and failure, so the dialog does not stay open after a click.
            dialog.dismiss();
        }
    }
}
