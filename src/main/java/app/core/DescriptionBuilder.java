/*
 * Mutable fluent builder that collects eight media description fields. Each setter assigns one
 * field and returns this, and build passes all eight fields to the MediaItemDescription
 * constructor. Fields never set stay null.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public final class DescriptionBuilder {
    public String mediaId;
    public CharSequence description;
    public CharSequence title;
    public CharSequence subtitle;
    public Bitmap iconBitmap;
    public Uri iconUri;
    public Bundle extras;
    public Uri mediaUri;
    public DescriptionBuilder setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }
    public DescriptionBuilder setDescription(CharSequence description) {
        this.description = description;
        return this;
    }
    public DescriptionBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }
    public DescriptionBuilder setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        return this;
    }
    public DescriptionBuilder setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
        return this;
    }
    public DescriptionBuilder setIconUri(Uri iconUri) {
        this.iconUri = iconUri;
        return this;
    }
    public DescriptionBuilder setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }
    public DescriptionBuilder setMediaUri(Uri mediaUri) {
        this.mediaUri = mediaUri;
        return this;
    }
    /**
     * build does not reset the fields. A builder reused after build carries the earlier values
     * into the next description unless they are set again.
     */
    public MediaItemDescription build() {
        return new MediaItemDescription(
                mediaId,
                description,
                title,
                subtitle,
                iconBitmap,
                iconUri,
                extras,
                mediaUri);
    }
}
