/*
 * Holds a link's Uri with a title, subtitle, caption and two flags in final fields, so changes
 * come from with* methods that return new instances. Static accessors read each field from a
 * passed instance, and the optional* methods hand this object and a key to OptionalValue
 * factories.
 */
package app.core;

import android.net.Uri;

public final class LinkSpec {
    public final Uri uri;
    public final boolean sealed;
    public final String title;
    public final String caption;
    public final boolean pinned;
    public final String subtitle;

    public LinkSpec(Uri u) {
        // Leaves title null and both flags false.
        this(null, u, "", "", false, false);
    }

    public LinkSpec(String title, Uri uri, String subtitle, String caption, boolean sealed, boolean pinned) {
        this.title = title;
        this.uri = uri;
        this.subtitle = subtitle;
        this.caption = caption;
        this.sealed = sealed;
        this.pinned = pinned;
    }

    /**
     * Each static accessor throws a NullPointerException when given null.
     */
    public static String getTitle(LinkSpec v) {
        return v.title;
    }

    public static Uri getUri(LinkSpec v) {
        return v.uri;
    }

    public static boolean isSealed(LinkSpec v) {
        return v.sealed;
    }

    public static String getSubtitle(LinkSpec v) {
        return v.subtitle;
    }

    public static String getCaption(LinkSpec v) {
        return v.caption;
    }

    public static boolean isPinned(LinkSpec v) {
        return v.pinned;
    }

    /**
     * The given default is not used; {@code false} is always passed on.
     */
    public final OptionalValue<Boolean> optionalBoolean(String value, boolean defaultValue) {
        return OptionalValue.ofBoolean(this, value, false);
    }

    /**
     * Unlike the other two optional* methods, this one passes the caller's default through.
     */
    public final <T extends Object> OptionalValue<T> optionalValue(String value, T defaultValue, ValueFunction<T> converter) {
        return OptionalValue.ofValue(this, value, defaultValue, converter);
    }

    public final LinkSpec withSubtitle(final String s) {
        // Only subtitle changes are refused on a sealed instance; withCaption below has no such
        // check.
        if (sealed) {
            throw new IllegalStateException(Utils2.decodeShifted("", (short) (SaltSource.value() ^ 0x2c18)));
        }

        // Every other field, including sealed and pinned, is carried over unchanged.
        return new LinkSpec(title, uri, s, caption, sealed, pinned);
    }

    public final LinkSpec withCaption(final String c) {
        return new LinkSpec(title, uri, subtitle, c, sealed, pinned);
    }

    /**
     * The given default is not used; {@code null} is always passed on.
     */
    public final OptionalValue<String> optionalText(final String item, String defaultItem) {
        return OptionalValue.ofString(this, item, null);
    }
}
