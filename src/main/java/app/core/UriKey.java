/*
 * Wraps a Uri so it can act as a map or set key, with equality and hash code both derived from the
 * Uri through ObjectHashHelper.
 */
package app.core;

import android.net.Uri;

public final class UriKey {
	public final Uri uri;

	public UriKey(Uri uri) {
		this.uri = uri;
	}

	@Override
	public final int hashCode() {
		return ObjectHashHelper.hash(this.uri);
	}

	@Override
	public final boolean equals(Object obj) {
		return this == obj?true:(!(obj instanceof UriKey)?false:ObjectHashHelper.equal(((UriKey)obj).uri, this.uri));
	}
}
