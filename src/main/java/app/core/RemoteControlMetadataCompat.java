/*
 * Extends MediaSessionBridge with rating support for RemoteControlClient. A metadata-update
 * listener is registered while a callback is set, and the rating flag joins the transport controls
 * when action bit 0x80 is present. Up to three optional Bundle entries are copied into the
 * metadata editor. The Bundle keys are decoded at run time with the per-code-point shifting used
 * elsewhere.
 */
package app.core;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.media.RemoteControlClient;
import android.os.Bundle;
import android.os.Handler;

public class RemoteControlMetadataCompat extends MediaSessionBridge {
    public RemoteControlMetadataCompat(Context context, String tag, ComponentName eventReceiver,
            PendingIntent mediaButtonReceiverIntent) {
        super(context, tag, eventReceiver, mediaButtonReceiverIntent);
    }

    @Override
    public void setCallback(final BaseDelegate callback, final Handler handler) {
        // super.setCallback runs first in both branches. Clearing the callback also removes the
        // metadata listener, so none stays attached.
        super.setCallback(callback, handler);
        if (callback == null) {
            remoteControlClient
                .setMetadataUpdateListener(null);
        } else {
            // Each call with a non-null callback creates a new listener, constructed with this
            // bridge.
            RemoteControlClient.OnMetadataUpdateListener metaListener
                    = new MetadataUpdateCallback(this);
            remoteControlClient
                .setMetadataUpdateListener(metaListener);
        }
    }

    @Override
    public int getTransportControlFlags(long actions) {
        int flags = super.getTransportControlFlags(actions);
        // Bit 0x80 of the action mask adds FLAG_KEY_MEDIA_RATING. For example, actions 0x81 set
        // the flag and 0x01 do not.
        if ((actions & 0x80L) != 0) {
            flags |= RemoteControlClient.FLAG_KEY_MEDIA_RATING;
        }
        return flags;
    }

    @Override
    public RemoteControlClient.MetadataEditor buildMetadataEditor(Bundle metadata) {
        RemoteControlClient.MetadataEditor editor = super.buildMetadataEditor(metadata);
        // Without a playback state no actions are assumed, so the user-rating key is not made
        // editable.
        long editableActions = playbackState == null ? 0 : playbackState.getActions();
        if ((editableActions & 0x80L) != 0) {
            editor.addEditableKey(RemoteControlClient.MetadataEditor.RATING_KEY_BY_USER);
        }
        // For null metadata the editor from super is returned with its editable-key setting kept.
        if (metadata == null) {
            return editor;
        }

        short yearKeyA = (short) (RandomSource.nextInt2() ^ 0x195b);
        short yearKeyB = (short) (RandomSource.nextInt2() ^ 0xf8b);
        int[] yearChars = new int["".length()];
        int yearCount = 0;
        for (CodePointIterator iter = new CodePointIterator(""); iter.hasNext(); yearCount++) {
            int cp = iter.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            // The key is decoded by subtracting yearKeyA plus the position, then yearKeyB, from
            // each code.
            yearChars[yearCount] = codec.charOf(codec.codeOf(cp) - (yearKeyA + yearCount) - yearKeyB);
        }
        String yearKey = new String(yearChars, 0, yearCount);
        if (metadata.containsKey(yearKey)) {
            // getLong returns 0 when the entry is not a long; the value is stored under editor key
            // 8.
            editor.putLong(8, metadata.getLong(yearKey));
        }

        short otherRatingSeed = (short) (RandomState.getSeed() ^ 0x7826);
        int[] otherRatingChars = new int["".length()];
        int otherRatingCount = 0;
        for (CodePointIterator iter = new CodePointIterator(""); iter.hasNext(); otherRatingCount++) {
            int cp = iter.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            otherRatingChars[otherRatingCount] = codec.charOf(codec.codeOf(cp)
                    - (otherRatingSeed + otherRatingSeed + otherRatingSeed + otherRatingCount));
        }
        String otherRatingKey = new String(otherRatingChars, 0, otherRatingCount);
        if (metadata.containsKey(otherRatingKey)) {
            // The Parcelable entry is passed unchanged to putObject under key 101.
            editor.putObject(101, metadata.getParcelable(otherRatingKey));
        }

        short userRatingSeed = (short) (RandomState.getSeed() ^ 0x5443);
        int[] userRatingChars = new int["".length()];
        int userRatingCount = 0;
        for (CodePointIterator iter = new CodePointIterator(""); iter.hasNext(); userRatingCount++) {
            int cp = iter.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            userRatingChars[userRatingCount] = codec.charOf(codec.codeOf(cp)
                    - (DecodeTable.table[userRatingCount % DecodeTable.table.length] ^ userRatingSeed + userRatingCount));
        }
        String userRatingKey = new String(userRatingChars, 0, userRatingCount);
        if (metadata.containsKey(userRatingKey)) {
            // The user rating goes under RATING_KEY_BY_USER, the same key made editable above.
            editor.putObject(RemoteControlClient.MetadataEditor.RATING_KEY_BY_USER,
                    metadata.getParcelable(userRatingKey));
        }
        return editor;
    }
}
