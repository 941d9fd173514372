/*
 * Immutable description of a URI request with a tag, title, subtitle and two flags. Changes go
 * through withTitle and withSubtitle, which return copies, and the static getters read the fields
 * of a given instance.
 */
package app.core;

import android.net.Uri;

public class UriRequest {
    public final String tag;
    public final boolean cached;
    public final Uri uri;
    public final String title;
    public final boolean privateFlag;
    public final String subtitle;

    public UriRequest(Uri uri) {
        // Defaults: null tag, empty title and subtitle, and both flags false.
        this(null, uri, "", "", false, false);
    }

    public UriRequest(String tag, Uri uri, String title, String subtitle, boolean cached,
                      boolean privateFlag) {
        this.tag = tag;
        this.uri = uri;
        this.title = title;
        this.subtitle = subtitle;
        this.cached = cached;
        this.privateFlag = privateFlag;
    }

    public static String getTag(UriRequest request) {
        return request.tag;
    }

    public static Uri getUri(UriRequest request) {
        return request.uri;
    }

    public static boolean isCached(UriRequest request) {
        return request.cached;
    }

    public static String getTitle(UriRequest request) {
        return request.title;
    }

    public static String getSubtitle(UriRequest request) {
        return request.subtitle;
    }

    public static boolean isPrivate(UriRequest request) {
        return request.privateFlag;
    }

    public KeyRef<String> resolve(String string, String string2) {
        // Passes this request, with both strings, to KeyRef.create.
        return KeyRef.create(this, string, string2);
    }

    public UriRequest withSubtitle(String subtitle) {
        // Every field except the subtitle carries over unchanged.
        return new UriRequest(this.tag, this.uri, this.title, subtitle, this.cached,
                this.privateFlag);
    }

    public UriRequest withTitle(String title) {
        // A cached request refuses a new title with IllegalStateException; withSubtitle has no
        // such check.
        if (this.cached) {
            throw new IllegalStateException(
                    ReflectionUtil.decryptString("",
                            (short) (SecureRandomSource.getSeedInt() ^ 26430),
                            (short) (SecureRandomSource.getSeedInt() ^ 1904)));
        }
        return new UriRequest(this.tag, this.uri, title, this.subtitle, this.cached,
                this.privateFlag);
    }
}
