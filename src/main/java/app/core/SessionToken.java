/*
 * Wraps a platform media-session token together with an optional session binder and extras. It
 * moves between processes either as a Parcelable or packed into a Bundle. Equality and hashing use
 * only the wrapped token. toBundle stores the object itself plus the binder and extras under
 * separate keys. fromBundle reverses this and rebuilds a token only when the parcelled entry is
 * present.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.BundleCompat;

public final class SessionToken implements Parcelable {
    public static final Parcelable.Creator<SessionToken> CREATOR = new SessionTokenCreator();
    /**
     * Only this field is compared in equals and hashCode, so two instances that differ just in
     * binder or extras are equal.
     */
    public final Object token;
    public SessionBinder sessionBinder;
    public Bundle extras;

    public SessionToken(Object token) {
        this(token, null, null);
    }

    public SessionToken(Object token, SessionBinder sessionBinder) {
        this(token, sessionBinder, null);
    }

    public SessionToken(Object token, SessionBinder sessionBinder, Bundle extraBundle) {
        this.token = token;
        this.sessionBinder = sessionBinder;
        this.extras = extraBundle;
    }

    public static SessionToken of(Object platformToken) {
        return create(platformToken, null);
    }

    public static SessionToken create(Object platformToken, SessionBinder sessionBinder) {
        // Returns null for a null token and on API levels below 21, so callers must handle a null
        // result.
        if (platformToken == null || Build.VERSION.SDK_INT < 21) {
            return null;
        }
        return new SessionToken(MediaSessionHelper.requireToken(platformToken), sessionBinder);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // On API 21 and later the token must be Parcelable; below that it must be an IBinder. Any
        // other type fails with ClassCastException.
        if (Build.VERSION.SDK_INT >= 21) {
            dest.writeParcelable((Parcelable) token, flags);
        } else {
            dest.writeStrongBinder((IBinder) token);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        if (token == null) {
            return 0;
        }
        return token.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionToken)) {
            return false;
        }
        SessionToken other = (SessionToken) obj;
        if (token == null) {
            return other.token == null;
        } else {
            if (other.token == null) {
                return false;
            }
            return token.equals(other.token);
        }
    }

    public Object getToken() {
        return token;
    }

    public SessionBinder getSessionBinder() {
        return sessionBinder;
    }

    public void setSessionBinder(SessionBinder binder) {
        this.sessionBinder = binder;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Stores this object as a Parcelable, which writes only the token through writeToParcel.
        bundle.putParcelable(CipherReflectionUtil.decodeStringWithKey("", (short) (KeySource.key() ^ 0xffff9c89), (short) (KeySource.key() ^ 0xffffbf76)), this);
        // The binder entry is added only when a binder is set, so fromBundle may find none.
        if (this.sessionBinder != null) {
            IBinder binder = this.sessionBinder.asBinder();
            BundleCompat.putBinder(bundle, TextTools.decodeWithOffset("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x27d2), (short) (SecureRandomSource2.getFallbackInt() ^ 0x4bda)), binder);
        }
        if (this.extras != null) {
            short key = (short) (KeyOffsetSource.value() ^ 0x38A3);
            int[] decoded = new int[ "".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int ich = iterator.nextCodePoint();
                CharCodec codec = CharCodec.of(ich);
                decoded[i] = codec.encodeValue(((key + key) + i) + codec.codePointIndex(ich));
                i++;
            }
            bundle.putBundle(new String(decoded, 0, i), this.extras);
        }
        return bundle;
    }

    public static SessionToken fromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        String key = ReflectionUtil.decryptString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6AE7), (short) (SecureRandomSource2.getFallbackInt() ^ 0x60D1));
        IBinder binder = BundleCompat.getBinder(bundle, key);
        SessionBinder sessionBinder = RemoteServiceStub.asInterface(binder);
        Bundle extras = bundle.getBundle(Utils2.decodeShifted("", (short) (SeedState.getSeed() ^ 0xffffaa31)));
        // The parcelled token comes back without binder or extras, so those are taken from the
        // separate entries read above.
        SessionToken token = bundle.getParcelable(AppUtils.decodeString("", (short) (KeyProviderI.nextInt() ^ 0xffff9ef1)));
        SessionToken sessionToken = null;
        // A bundle that lacks the parcelled token yields null, even if it has binder or extras
        // entries.
        if (token != null) {
            sessionToken = new SessionToken(token.token, sessionBinder, extras);
        }
        return sessionToken;
    }
}
