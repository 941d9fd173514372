/*
 * Carries an account name, an optional token service and two flags across a Parcel. The IBinder
 * constructor turns the binder into a token service through fromBinder, which asks the remote side
 * for a byte wrapper and wraps the bytes in a SecretBlob. writeToParcel writes the four values
 * under ids 1 to 4, sending a null binder and logging a warning when the token is absent.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import javax.annotation.Nullable;

public final class TokenParcel2 extends AbstractSafeParcelable {
	/**
	 * Whatever reads instances back has to use the same field ids 1 to 4 that writeToParcel
	 * writes.
	 */
	public static final Parcelable.Creator<TokenParcel2> CREATOR = new ResultCreator5();
	public final String accountName;

	@Nullable
	public final ITokenService token;

	public final boolean forceRefresh;

	public final boolean allowRetry;

	/**
	 * A null binder, or one whose remote call fails or yields no bytes, leaves token null.
	 */
	public TokenParcel2(String accountName, @Nullable IBinder binder, boolean forceRefresh, boolean allowRetry) {
		super();
		this.accountName = accountName;
		this.token = TokenParcel2.fromBinder(binder);
		this.forceRefresh = forceRefresh;
		this.allowRetry = allowRetry;
	}

	public TokenParcel2(String accountName, @Nullable ITokenService token, boolean forceRefresh, boolean allowRetry) {
		this.accountName = accountName;
		this.token = token;
		this.forceRefresh = forceRefresh;
		this.allowRetry = allowRetry;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The position returned here must be passed to finishObjectHeader after the last field so
		// the object header can be completed.
		int headerStart = ParcelWriter2.beginObjectHeader(dest);
		ParcelWriter2.writeString(dest, 1, this.accountName, false);
		ITokenService token = this.token;
		IBinder binder = null;
		if (token == null) {
			// Decode the log tag and the warning text
			short key1 = (short) (RandomSource.key() ^ 0x29c4);
			short key2 = (short) (RandomSource.key() ^ 0x4e0b);
			int[] tagCodePoints = new int["".length()];
			CodePointIterator tagIterator = new CodePointIterator("");
			int i = 0;
			while (tagIterator.hasNext()) {
				int codePoint = tagIterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				tagCodePoints[i] = codec.fromValue(codec.toValue(codePoint) - (key1 + i) - key2);
				i++;
			}
			String tag = new String(tagCodePoints, 0, i);
			short key3 = (short) (KeyProviderI.key() ^ 0xffffb6af);
			int[] messageCodePoints = new int["".length()];
			CodePointIterator messageIterator = new CodePointIterator("");
			int j = 0;
			while (messageIterator.hasNext()) {
				int codePoint = messageIterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				messageCodePoints[j] = codec.fromValue(codec.toValue(codePoint) - (key3 + key3 + key3 + j));
				j++;
			}
			Log.w(tag, new String(messageCodePoints, 0, j));
		} else {
			// Only a present token is turned back into its binder; otherwise binder stays null and
			// field 2 is still written.
			binder = token.asBinder();
		}
		ParcelWriter2.writeIBinder(dest, 2, binder, false);
		ParcelWriter2.writeBoolean(dest, 3, this.forceRefresh);
		ParcelWriter2.writeBoolean(dest, 4, this.allowRetry);
		ParcelWriter2.finishObjectHeader(dest, headerStart);
	}

	@Nullable
	public static ITokenService fromBinder(@Nullable IBinder binder) {
		// Decode the error text and the log tag
		short key1 = (short) (RandomSource.key() ^ 0x3514);
		short key2 = (short) (RandomSource.key() ^ 0x4108);
		int[] messageCodePoints = new int["".length()];
		CodePointIterator messageIterator = new CodePointIterator("");
		int i = 0;
		while (messageIterator.hasNext()) {
			int codePoint = messageIterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			messageCodePoints[i] = codec.fromValue((i * key2 ^ key1) + codec.toValue(codePoint));
			i++;
		}
		String message = new String(messageCodePoints, 0, i);
		String tag = ReflectionUtil.decodeString("", (short) (KeyProviderH.key() ^ 0xffffd008));
		// The log text above is built on every call, even when binder is null and null is returned
		// at once.
		if (binder == null) {
			return null;
		}
		byte[] bytes = null;
		try {
			// A null wrapper or null unwrapped bytes ends in the error log and a null result;
			// SecretBlob is returned as the ITokenService.
			RemoteInterface wrapper = BinderStub4.asInterface(binder).getBytesWrapper();
			if (wrapper != null) {
				bytes = (byte[]) BufferWrapper.unwrap(wrapper);
			}
			if (bytes != null) {
				return new SecretBlob(bytes);
			}
			Log.e(tag, message);
			return null;
		} catch (RemoteException e) {
			Log.e(tag, message, e);
			return null;
		}
	}
}
