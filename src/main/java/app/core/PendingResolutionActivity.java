/*
 * Carries out a pending resolution as a short-lived activity. The launching intent carries either
 * a PendingIntent, which is started for result with request code 1, or an integer error code,
 * which is shown as an error dialog; request code 2 is handled as the dialog's result. The
 * resolving field records whether a launch is in flight, and it is saved to and restored from the
 * instance state so that a recreated activity does not launch again. For request code 1 the
 * outcome can optionally be reported to ClientRequestManager. createIntent and createPendingIntent
 * build the launching intent.
 */
package app.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class PendingResolutionActivity extends Activity implements DialogInterface.OnCancelListener {
    /**
     * 0 means nothing is in flight; 1 means a PendingIntent or dialog has been started. onCreate
     * launches nothing when it restores 1.
     */
    public int resolving = 0;

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated, so the saved resolving flag is
        // read back from it.
        if (bundle != null) {
            // inline string decoding
            short stateSeed = (short) (KeySource.getSeed() ^ 0xffffbf9e);
            short stateStep = (short) (KeySource.getSeed() ^ 0xffffd0ef);
            int[] stateChars = new int["".length()];
            CodePointReader stateReader = new CodePointReader("");
            int stateCount = 0;
            while (stateReader.hasNext()) {
                int codePoint = stateReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                stateChars[stateCount] = codec.fromIndex(codec.toIndex(codePoint) - (stateCount * stateStep ^ stateSeed));
                stateCount++;
            }
            this.resolving = bundle.getInt(new String(stateChars, 0, stateCount));
        }
        // Starts work only when nothing is in flight. After a recreation with resolving set to 1,
        // the activity just waits for onActivityResult or onCancel.
        if (this.resolving != 1) {
            Bundle extras = getIntent().getExtras();
            String tag = CipherReflectionUtil.decodeStringWithXor("", (short) (KeyProviderI.getSeed() ^ 0xffffd4c4));
            // Without extras there is neither a PendingIntent nor an error code, so the activity
            // logs and finishes.
            if (extras == null) {
                Log.e(tag, ReflectionUtil.decryptString("", (short) (SeedState.getSeed() ^ 0xfffff795), (short) (SeedState.getSeed() ^ 0xffffe7ba)));
                finish();
                return;
            }
            short intentSeed = (short) (KeySource.getSeed() ^ 0xffffaf5c);
            int[] intentChars = new int["".length()];
            CodePointReader intentReader = new CodePointReader("");
            int intentCount = 0;
            while (intentReader.hasNext()) {
                int codePoint = intentReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                intentChars[intentCount] = codec.fromIndex(codec.toIndex(codePoint) - (intentSeed + intentCount));
                intentCount++;
            }
            // Both extras are read with casts, so a value of another type under either key throws
            // ClassCastException here.
            PendingIntent pendingIntent = (PendingIntent) extras.get(new String(intentChars, 0, intentCount));
            short codeSeed = (short) (KeyProviderI.getSeed() ^ 0xfffff8ed);
            int[] codeChars = new int["".length()];
            CodePointReader codeReader = new CodePointReader("");
            int codeCount = 0;
            while (codeReader.hasNext()) {
                int codePoint = codeReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codeChars[codeCount] = codec.fromIndex((codeSeed ^ codeCount) + codec.toIndex(codePoint));
                codeCount++;
            }
            Integer num = (Integer) extras.get(new String(codeChars, 0, codeCount));
            // Having neither extra is an error. When both are present, the PendingIntent branch
            // runs and the code is never used.
            if (pendingIntent == null && num == null) {
                Log.e(tag, CipherReflectionUtil.decodeStringWithKey("", (short) (SeedProvider.getSeed() ^ 0x4eaa), (short) (SeedProvider.getSeed() ^ 0x624a)));
                finish();
                return;
            }
            if (pendingIntent != null) {
                try {
                    // Request code 1 ties the result to the matching branch in onActivityResult.
                    // resolving is set only after the launch call returns without throwing.
                    startIntentSenderForResult(pendingIntent.getIntentSender(), 1, null, 0, 0, 0);
                    this.resolving = 1;
                    return;
                } catch (ActivityNotFoundException e) {
                    if (extras.getBoolean(ReflectionUtil.decodeString("", (short) (SecureRandomSource2.getSeed() ^ 0x7279)), true)) {
                        ClientRequestManager.getOrCreateInstance(this).reportError(new ConnectionResult(22, null), getIntent().getIntExtra(TextTools.decodeInterleaved("", (short) (SecureRandomSource2.getSeed() ^ 0x38b8), (short) (SecureRandomSource2.getSeed() ^ 0x831)), -1));
                    } else {
                        String intentText = String.valueOf(pendingIntent);
                        // The capacity adds 36 characters to the intent text's length as room for
                        // the prefix and suffix; StringBuilder grows if more is needed.
                        StringBuilder sb = new StringBuilder(intentText.length() + 36);
                        sb.append(Utils2.decodeTriple("", (short) (SeedState.getSeed() ^ 0xffffa877)));
                        sb.append(intentText);
                        short suffixSeed = (short) (RandomState.getSeed() ^ 0x1849);
                        int[] suffixChars = new int["".length()];
                        CodePointReader suffixReader = new CodePointReader("");
                        int suffixCount = 0;
                        while (suffixReader.hasNext()) {
                            int codePoint = suffixReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            int index = codec.toIndex(codePoint);
                            short[] table = DecodeTable.KEYS;
                            suffixChars[suffixCount] = codec.fromIndex(index - (table[suffixCount % table.length] ^ suffixSeed + suffixCount));
                            suffixCount++;
                        }
                        String message = sb.append(new String(suffixChars, 0, suffixCount)).toString();
                        String fingerprint = Build.FINGERPRINT;
                        short markerSeed = (short) (KeyProviderI.getSeed() ^ 0xffffd70a);
                        short markerOffset = (short) (KeyProviderI.getSeed() ^ 0xffffd357);
                        int[] markerChars = new int["".length()];
                        CodePointReader markerReader = new CodePointReader("");
                        int markerCount = 0;
                        while (markerReader.hasNext()) {
                            int codePoint = markerReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            markerChars[markerCount] = codec.fromIndex(codec.toIndex(codePoint) - (markerSeed + markerCount) + markerOffset);
                            markerCount++;
                        }
                        // The extra note is appended only when the device's build fingerprint
                        // contains the marker text built just above.
                        if (fingerprint.contains(new String(markerChars, 0, markerCount))) {
                            String text = String.valueOf(message);
                            short noteSeed = (short) (KeyProviderB.getSeed() ^ 0xffffe531);
                            short noteOffset = (short) (KeyProviderB.getSeed() ^ 0xffff8980);
                            int[] noteChars = new int["".length()];
                            CodePointReader noteReader = new CodePointReader("");
                            int noteCount = 0;
                            while (noteReader.hasNext()) {
                                int codePoint = noteReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                noteChars[noteCount] = codec.fromIndex(noteSeed + noteCount + codec.toIndex(codePoint) + noteOffset);
                                noteCount++;
                            }
                            message = text.concat(new String(noteChars, 0, noteCount));
                        }
                        Log.e(tag, message, e);
                    }
                    // Both branches set resolving to 1 and then close the activity without waiting
                    // for any result.
                    this.resolving = 1;
                    finish();
                    return;
                } catch (IntentSender.SendIntentException e) {
                    Log.e(tag, TextTools.decodeMixed("", (short) (KeyProviderB.getSeed() ^ 0xffffb3f2), (short) (KeyProviderB.getSeed() ^ 0xffffdf69)), e);
                    finish();
                    return;
                }
            }
            // This is reached only when pendingIntent is null, so num is non-null here because of
            // the earlier check that both were null.
            int intValue = Preconditions3.checkNotNull(num).intValue();
            // Shows the error dialog for the code, passing 2, the request code that
            // onActivityResult handles without reporting, and this activity as the cancel
            // listener.
            ApiAvailability.getInstance2().showErrorDialogWithListener(this, intValue, 2, this);
            this.resolving = 1;
        }
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the PendingIntent launch from onCreate. A boolean extra on the launch
        // intent (default true) decides whether the outcome is reported. RESULT_OK (-1) refreshes
        // all trackers, and RESULT_CANCELED (0) reports ConnectionResult 13 with the intent's int
        // extra (default -1). Any other code is passed back without a report.
        if (requestCode == 1) {
            Intent launchIntent = getIntent();
            short seed = (short) (SeedState.getSeed() ^ 0xfffffa25);
            short offset = (short) (SeedState.getSeed() ^ 0xffff8bd3);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = codec.fromIndex(seed + count + codec.toIndex(codePoint) - offset);
                count++;
            }
            boolean reportResult = launchIntent.getBooleanExtra(new String(chars, 0, count), true);
            this.resolving = 0;
            // The caller gets the same result code and data whether or not the outcome is
            // reported.
            setResult(resultCode, data);
            if (reportResult) {
                ClientRequestManager manager = ClientRequestManager.getOrCreateInstance(this);
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        manager.reportError(new ConnectionResult(13, null), getIntent().getIntExtra(TextTools.decodeSimple("", (short) (KeyProviderB.getSeed() ^ 0xffffe49a)), -1));
                    }
                } else {
                    manager.refreshAllTrackers();
                }
            }
        } else if (requestCode == 2) {
            this.resolving = 0;
            setResult(resultCode, data);
        }
        // Every request code, including unknown ones, ends with finish().
        finish();
    }

    @Override // android.app.Activity
    public void onSaveInstanceState(Bundle bundle) {
        // Saves the resolving flag so that onCreate can tell, after recreation, that a launch is
        // already in flight.
        int state = this.resolving;
        short seed = (short) (KeySource.getSeed() ^ 0xffff8de9);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int index = codec.toIndex(codePoint);
            short[] table = DecodeTable.KEYS;
            chars[count] = codec.fromIndex((table[count % table.length] ^ seed + seed + count) + index);
            count++;
        }
        bundle.putInt(new String(chars, 0, count), state);
        super.onSaveInstanceState(bundle);
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog clears the flag and returns result 0 (RESULT_CANCELED) before
        // finishing.
        this.resolving = 0;
        setResult(0);
        finish();
    }

    /**
     * Wraps createIntent, with the boolean fixed to true, in an activity PendingIntent with
     * request code 0. The flag 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so an existing
     * matching PendingIntent keeps its identity but takes these extras.
     */
    public static PendingIntent createPendingIntent(Context context, PendingIntent pendingIntent, int i) {
        return PendingIntent.getActivity(context, 0, createIntent(context, pendingIntent, i, true), 134217728);
    }

    /**
     * Addresses this activity explicitly and stores pendingIntent, i and z as three separate
     * extras on the returned Intent.
     */
    public static Intent createIntent(Context context, PendingIntent pendingIntent, int i, boolean z) {
        Intent intent = new Intent(context, PendingResolutionActivity.class);
        intent.putExtra(Utils2.decodeOffset("", (short) (SeedState.getSeed() ^ 0xffffbf70)), pendingIntent);
        intent.putExtra(CryptoUtil2.decodeShiftString("", (short) (KeySource.getSeed() ^ 0xffffdb56)), i);
        short seed = (short) (KeyProviderI.getSeed() ^ 0xffffe750);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[count] = codec.fromIndex(seed + seed + seed + count + codec.toIndex(codePoint));
            count++;
        }
        intent.putExtra(new String(chars, 0, count), z);
        return intent;
    }
}
