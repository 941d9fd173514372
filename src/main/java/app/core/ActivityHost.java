/*
 * Wraps an Activity as an opaque host object and answers type checks and casts against it; only
 * the Activity constructor yields an instance, so the host is never null.
 */
package app.core;

import android.app.Activity;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

public class ActivityHost {
    public final Object host;

    public ActivityHost(Activity activity) {
        short key = (short) (KeyProviderR.getSeed() ^ 11746);
        int[] chars = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int idx = 0;
        while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[idx] = codec.toChar(key + idx + codec.offsetOf(codePoint));
            idx++;
        }
        // A null activity is rejected here by Preconditions2, with a message built by the
        // character loop above.
        this.host = Preconditions2.checkNotNullWithMessage(activity, new String(chars, 0, idx));
    }

    public ActivityHost(ContextWrapper contextWrapper) {
        // Always throws, so a ContextWrapper can never become a host.
        throw new UnsupportedOperationException();
    }

    public final boolean isActivity() {
        return host instanceof Activity;
    }

    public boolean isFragmentActivity() {
        return host instanceof FragmentActivity;
    }


    /**
     * Returns false for every instance of this class.
     */
    public boolean isHeadless() {
        return false;
    }

    public Activity getActivity() {
        return (Activity) host;
    }

    /**
     * Casts without checking, so call isFragmentActivity first or a ClassCastException results.
     */
    public FragmentActivity getFragmentActivity() {
        return (FragmentActivity) host;
    }

    public Object getHost() {
        return host;
    }
}
