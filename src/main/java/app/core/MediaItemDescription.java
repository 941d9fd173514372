/*
 * Holds one media item's id, title, subtitle, description, icon (bitmap or URI), extras and media
 * URI, and converts it to and from an Android Parcel and a platform description object. Below API
 * 21 the Parcel is written field by field, in the same order the Parcel constructor reads it back.
 * From API 21, writing goes through the platform object that getFrameworkObject builds on first
 * use and then caches. fromFrameworkObject goes the other way and stores its source object in that
 * cache, so converting back returns the very same object. The static block fills the four text
 * constants with the same code-point loop the instance methods use for their keys and separator.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class MediaItemDescription implements Parcelable {
    public static final long VALUE_5 = 5L;
    public static final long VALUE_0_A = 0L;
    public static final long VALUE_1_A = 1L;
    public static final long VALUE_0_B = 0L;
    public static final long VALUE_6 = 6L;
    public static final long VALUE_4 = 4L;
    public static final long VALUE_2_A = 2L;
    public static final long VALUE_1_B = 1L;
    public static final long VALUE_2_B = 2L;
    public static final long VALUE_3 = 3L;
    public static final String TEXT_A;
    public static final String TEXT_B;
    public static final String TEXT_C;
    public static final String TEXT_D;
    public final Bitmap iconBitmap;
    public final CharSequence title;
    public final String mediaId;
    /**
     * The only non-final field: within this class it is set only by getFrameworkObject (on API 21
     * and later) or by fromFrameworkObject, and once set it is reused as is.
     */
    public Object frameworkObject;
    public final Uri iconUri;
    public final Uri mediaUri;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final Bundle extras;
    public static final Parcelable.Creator<MediaItemDescription> CREATOR;

    static {
        // Each inline-built constant walks an input string's code points and shifts each value by
        // seed-derived amounts, for TEXT_A and TEXT_B plus the code point's index; the array is
        // sized by the input length and only its first i entries become the string.
        short seed = (short) (RandomState.getSeed() ^ 0x73b7);
        short seed2 = (short) (RandomState.getSeed() ^ 0x69be);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i] = codec.fromValue(codec.toValue(codePoint) - (seed + i) - seed2);
            i++;
        }
        TEXT_A = new String(iArr, 0, i);
        short seed3 = (short) (SeedState.getSeed() ^ 0xffffb8fe);
        int[] iArr2 = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i2 = 0;
        while (codePointIterator2.hasNext()) {
            int codePoint2 = codePointIterator2.next();
            CharCodec codec2 = CharCodec.forCodePoint(codePoint2);
            iArr2[i2] = codec2.fromValue(codec2.toValue(codePoint2) - (seed3 + seed3 + seed3 + i2));
            i2++;
        }
        TEXT_B = new String(iArr2, 0, i2);
        // TEXT_C and TEXT_D come from helper decoders instead of an inline loop, seeded from
        // SeedState and from KeySource respectively.
        TEXT_C = StringDecoder.decode("", (short) (SeedState.getSeed() ^ 0xffffbb21));
        TEXT_D = CipherReflectionUtil.decodeStringWithOffset("", (short) (KeySource.key() ^ 0xffff85fd), (short) (KeySource.key() ^ 0xfffff65a));
        CREATOR = new MediaItemDescriptionCreator();
    }

    /**
     * The argument order (id, title, subtitle, description, bitmap, icon URI, extras, media URI)
     * differs from the field declaration order; no argument is checked, so any of them may be
     * null.
     */
    public MediaItemDescription(String str, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, Bitmap bitmap, Uri uri, Bundle bundle, Uri uri2) {
        this.mediaId = str;
        this.title = charSequence;
        this.subtitle = charSequence2;
        this.description = charSequence3;
        this.iconBitmap = bitmap;
        this.iconUri = uri;
        this.extras = bundle;
        this.mediaUri = uri2;
    }

    /**
     * Reads the fields in exactly the order the pre-API-21 branch of writeToParcel writes them, so
     * changing one side without the other shifts every later field; the class's own loader is used
     * to read the Bitmap, Uri and Bundle values.
     */
    public MediaItemDescription(Parcel parcel) {
        this.mediaId = parcel.readString();
        this.title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.subtitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        ClassLoader classLoader = getClass().getClassLoader();
        this.iconBitmap = (Bitmap) parcel.readParcelable(classLoader);
        this.iconUri = (Uri) parcel.readParcelable(classLoader);
        this.extras = parcel.readBundle(classLoader);
        this.mediaUri = (Uri) parcel.readParcelable(classLoader);
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public CharSequence getTitle() {
        return this.title;
    }

    public CharSequence getSubtitle() {
        return this.subtitle;
    }

    public CharSequence getDescription() {
        return this.description;
    }

    public Bitmap getIconBitmap() {
        return this.iconBitmap;
    }

    public Uri getIconUri() {
        return this.iconUri;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    public Uri getMediaUri() {
        return this.mediaUri;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Below API 21 getFrameworkObject would return null, so the fields are written directly;
        // otherwise the cached or newly built platform object is handed to
        // MediaDescriptionHelper.writeToParcel2.
        if (Build.VERSION.SDK_INT < 21) {
            parcel.writeString(this.mediaId);
            TextUtils.writeToParcel(this.title, parcel, i);
            TextUtils.writeToParcel(this.subtitle, parcel, i);
            TextUtils.writeToParcel(this.description, parcel, i);
            parcel.writeParcelable(this.iconBitmap, i);
            parcel.writeParcelable(this.iconUri, i);
            parcel.writeBundle(this.extras);
            parcel.writeParcelable(this.mediaUri, i);
        } else {
            MediaDescriptionHelper.writeToParcel2(getFrameworkObject(), parcel, i);
        }
    }

    /**
     * Joins title, subtitle and description with one separator built once by the loop below and
     * appended twice; StringBuilder appends a null part as the text null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append((Object) this.title);
        short seed = (short) (SecureRandomSource.getSeedInt() ^ 0x6255);
        short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 0x7693);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i] = codec.fromValue(seed + i + codec.toValue(codePoint) - seedInt);
            i++;
        }
        String str = new String(iArr, 0, i);
        sb.append(str);
        sb.append((Object) this.subtitle);
        sb.append(str);
        sb.append((Object) this.description);
        return sb.toString();
    }

    public Object getFrameworkObject() {
        // The platform object is built only when none is cached and the API level is at least 21;
        // below that nothing is built and null is returned.
        if (this.frameworkObject == null && Build.VERSION.SDK_INT >= 21) {
            Object obj = MediaDescriptionBuilder.createBuilder();
            MediaDescriptionBuilder.setMediaId2(obj, this.mediaId);
            MediaDescriptionBuilder.setTitle2(obj, this.title);
            MediaDescriptionBuilder.setSubtitle2(obj, this.subtitle);
            MediaDescriptionBuilder.setDescription2(obj, this.description);
            MediaDescriptionBuilder.setIconBitmap2(obj, this.iconBitmap);
            MediaDescriptionBuilder.setIconUri2(obj, this.iconUri);
            // bundle starts as the instance's own extras, so on API 21 and 22 the URI entry is
            // written into that same Bundle object and then also shows up through getExtras.
            Bundle bundle = this.extras;
            // Before API 23 the media URI travels inside the extras bundle
            if (Build.VERSION.SDK_INT < 23 && this.mediaUri != null) {
                // A new bundle is created only when there were no extras, and only then does it
                // get a boolean true entry besides the URI; for example, null extras with a media
                // URI on API 22 yield a two-entry bundle.
                if (bundle == null) {
                    bundle = new Bundle();
                    short seed = (short) (RandomState.getSeed() ^ 0x71d3);
                    int[] iArr = new int["".length()];
                    CodePointIterator codePointIterator = new CodePointIterator("");
                    int i = 0;
                    while (codePointIterator.hasNext()) {
                        int codePoint = codePointIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        iArr[i] = codec.fromValue(seed + i + codec.toValue(codePoint));
                        i++;
                    }
                    bundle.putBoolean(new String(iArr, 0, i), true);
                }
                // The URI is stored under a key made by the same code-point shift, here using the
                // KeyProviderB seed three times plus the index.
                Uri uri = this.mediaUri;
                short key = (short) (KeyProviderB.getKey() ^ 0xffffee9e);
                int[] iArr2 = new int["".length()];
                CodePointIterator codePointIterator2 = new CodePointIterator("");
                int i2 = 0;
                while (codePointIterator2.hasNext()) {
                    int codePoint2 = codePointIterator2.next();
                    CharCodec codec2 = CharCodec.forCodePoint(codePoint2);
                    iArr2[i2] = codec2.fromValue(key + key + key + i2 + codec2.toValue(codePoint2));
                    i2++;
                }
                bundle.putParcelable(new String(iArr2, 0, i2), uri);
            }
            MediaDescriptionBuilder.setExtras3(obj, bundle);
            // From API 23 the URI is set on the platform object directly, so the extras are passed
            // on without a URI entry.
            if (Build.VERSION.SDK_INT >= 23) {
                MediaUriSetter.setUri(obj, this.mediaUri);
            }
            this.frameworkObject = MediaDescriptionBuilder.build3(obj);
            return this.frameworkObject;
        }
        return this.frameworkObject;
    }

    /**
     * Returns null for a null object or below API 21; otherwise copies each field out through
     * MediaDescriptionHelper into a DescriptionBuilder.
     */
    public static MediaItemDescription fromFrameworkObject(Object obj) {
        Bundle extras = null;
        MediaItemDescription mediaItemDescription = null;
        if (obj != null && Build.VERSION.SDK_INT >= 21) {
            DescriptionBuilder builder = new DescriptionBuilder();
            builder.setMediaId(MediaDescriptionHelper.getMediaId2(obj));
            builder.setTitle(MediaDescriptionHelper.getTitle2(obj));
            builder.setSubtitle(MediaDescriptionHelper.getSubtitle2(obj));
            builder.setDescription(MediaDescriptionHelper.getDescription3(obj));
            builder.setIconBitmap(MediaDescriptionHelper.getIconBitmap2(obj));
            builder.setIconUri(MediaDescriptionHelper.getIconUri2(obj));
            Bundle extras2 = MediaDescriptionHelper.getExtras2(obj);
            short key = (short) (KeyProviderB.getKey() ^ 0xffff86f0);
            short key2 = (short) (KeyProviderB.getKey() ^ 0xffffcd6f);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                iArr[i] = codec.fromValue(key + i + codec.toValue(codePoint) + key2);
                i++;
            }
            // uriKey is the extras key that is checked for a media URI stored inside the extras.
            String uriKey = new String(iArr, 0, i);
            Uri uri;
            if (extras2 != null) {
                // The extras go through BundleSanitizer before the first lookup in them.
                BundleSanitizer.sanitize(extras2);
                uri = (Uri) extras2.getParcelable(uriKey);
            } else {
                uri = null;
            }
            if (uri != null) {
                short keyValue = (short) (KeySource.key() ^ 0xffff98e4);
                int[] iArr2 = new int["".length()];
                CodePointIterator codePointIterator2 = new CodePointIterator("");
                int i2 = 0;
                while (codePointIterator2.hasNext()) {
                    int codePoint2 = codePointIterator2.next();
                    CharCodec codec2 = CharCodec.forCodePoint(codePoint2);
                    int value = codec2.toValue(codePoint2);
                    short[] table = DecodeTable.table;
                    iArr2[i2] = codec2.fromValue((table[i2 % table.length] ^ keyValue + keyValue + i2) + value);
                    i2++;
                }
                String str = new String(iArr2, 0, i2);
                // Extras holding only the URI entries are dropped entirely
                if (!extras2.containsKey(str) || extras2.size() != 2) {
                    extras2.remove(uriKey);
                    extras2.remove(str);
                    extras = extras2;
                }
            } else {
                // With no URI in the extras, the bundle, null or not, is passed through unchanged.
                extras = extras2;
            }
            builder.setExtras(extras);
            // A URI found in the extras takes priority; only when there is none does API 23 and
            // later read it from the platform object, and below API 23 no media URI is set on the
            // builder.
            if (uri != null) {
                builder.setMediaUri(uri);
            } else if (Build.VERSION.SDK_INT >= 23) {
                builder.setMediaUri(MediaUriGetter.getMediaUri(obj));
            }
            mediaItemDescription = builder.build();
            // Caching obj here makes a later getFrameworkObject return obj itself instead of
            // building a new object.
            mediaItemDescription.frameworkObject = obj;
        }
        return mediaItemDescription;
    }
}
