package app.core;

import android.media.Rating;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A class which abstracts rating types used for a media item. {@link android.media.Rating} is
 * only available in {@link android.os.Build.VERSION_CODES#KITKAT} and up; this class can be used
 * independently of the API level.
 */
public final class Rating2 implements Parcelable {

    public static final String LOG_TAG;

    static {
        short key = (short) (KeyTable.seed() ^ 0x18ea);
        int[] chars = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[length] = codec.fromValue((key ^ length) + codec.toValue(codePoint));
            length++;
        }
        LOG_TAG = new String(chars, 0, length);
    }

    public static final int RATING_NONE           = 0;
    public static final int RATING_HEART          = 1;
    public static final int RATING_THUMB_UP       = 2;
    public static final int RATING_STAR_3         = 3;
    public static final int RATING_STAR_4         = 4;
    public static final int RATING_STAR_5         = 5;
    public static final int RATING_PERCENTAGE     = 6;

    public static final float UNRATED_VALUE       = -1.0f;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface StarStyle {}

    public final int ratingStyle;
    public final float ratingValue;
    public Object platformRating; // Could be Rating in API >= 19

    public Rating2(@Style int ratingStyle, float ratingValue) {
        this.ratingStyle = ratingStyle;
        this.ratingValue = ratingValue;
    }


    /**
     * Creates {@link Rating2} objects from a {@link Parcel}.
     */
    public static final Creator<Rating2> CREATOR = new RatingCreator();

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        short prefixKey = (short) (SaltTable.seed() ^ 0xffffa210);
        short prefixShift = (short) (SaltTable.seed() ^ 0xffffb071);
        int[] prefixChars = new int["".length()];
        CodePointCursor prefixCursor = new CodePointCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int codePoint = prefixCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            prefixChars[prefixLength] = codec.fromValue(codec.toValue(codePoint) - (prefixKey + prefixLength) + prefixShift);
            prefixLength++;
        }
        buf.append(new String(prefixChars, 0, prefixLength));
        buf.append(ratingStyle);
        short separatorKey = (short) (MaskTable.seed() ^ 0x1bce);
        short separatorShift = (short) (MaskTable.seed() ^ 0x6ba2);
        int[] separatorChars = new int["".length()];
        CodePointCursor separatorCursor = new CodePointCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int codePoint = separatorCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            separatorChars[separatorLength] = codec.fromValue(separatorKey + separatorLength + codec.toValue(codePoint) + separatorShift);
            separatorLength++;
        }
        buf.append(new String(separatorChars, 0, separatorLength));
        buf.append(ratingValue < 0 ? TextDecoder.decode("", (short) (MaskTable.seed() ^ 0x4bfc)) : String.valueOf(ratingValue) );
        return buf.toString();
    }


    /**
     * Return a Rating instance with no rating.
     *
     * @param ratingStyle one of the rating styles.
     *
     * @return ratingObj An instance of Rating with no rating. if the provided ratingStyle is not recognised,
     *         <code>null</code> will be returned.
     */
    public static Rating2 ofStyle(@Style int ratingStyle) {
        switch (ratingStyle) {
            case RATING_HEART:
            case RATING_THUMB_UP:
            case RATING_STAR_3:
            case RATING_STAR_4:
            case RATING_STAR_5:
            case RATING_PERCENTAGE:
                return new Rating2(ratingStyle, UNRATED_VALUE);
            default:
                return null;
        }
    }

    /**
     * Create a rating instance and mark it as a heart.
     *
     * @param hasHeart <code>true</code> when the item is marked as a 'favourite', <code>false</code> otherwise.
     * @return Rating a new Rating instance with rating style {@link #RATING_HEART},
     */
    public static Rating2 ofHeart(boolean hasHeart) {
        return new Rating2(RATING_HEART, hasHeart ? 1.0f : 0.0f);
    }

    /**
     * Create a rating instance and mark it as thumbs up.
     * @param thumbIsUp <code>true</code> when the item is marked up, <code>false</code> otherwise.
     * @return Rating a new Rating instance with rating style {@link #RATING_THUMB_UP},
     */
    public static Rating2 ofThumbUp(boolean thumbIsUp) {
        return new Rating2(RATING_THUMB_UP, thumbIsUp ? 1.0f : 0.0f);
    }

    /**
     * Create a rating instance and assign it a star count, given a star style.
     *
     * @param starRatingStyle one of {@link #RATING_STAR_3}, {@link #RATING_STAR_4}, {@link #RATING_STAR_5}.
     * @param starRating      a value between 0 and the maximum star count of the style.
     *
     * @return Rating a new Rating instance assigned to the given <code>starRating</code> where the star value is within
     *         the <code>starRatingStyle</code> scale, or null when <code>starRatingStyle</code> or
     *         <code>starRating</code> is invalid.
     */
    public static Rating2 ofStars(@StarStyle int starRatingStyle, float starRating) {
        String tag = LabelDecoder.decode("", (short) (ShiftTable.seed() ^ 0xffffbafe));
        float maxStars = 5f;
        switch(starRatingStyle) {
            case RATING_STAR_3:
                maxStars = 3;
                break;
            case RATING_STAR_4:
                maxStars = 4;
                break;
            case RATING_STAR_5:
                maxStars = 5;
                break;
            default:
                StringBuilder message = new StringBuilder()
                        .append(TextTools.unscramble("",
                        (short) (SaltTable.seed() ^ 0xffffe0d1), (short) (SaltTable.seed() ^ 0xffffc49d))).append(starRatingStyle);
                short suffixKey = (short) (KeyTable.seed() ^ 0x7afa);
                int[] suffixChars = new int["".length()];
                CodePointCursor suffixCursor = new CodePointCursor("");
                int suffixLength = 0;
                while (suffixCursor.hasNext()) {
                    int codePoint = suffixCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    suffixChars[suffixLength] = codec.fromValue(codec.toValue(codePoint) - (suffixKey + suffixKey + suffixKey + suffixLength));
                    suffixLength++;
                }
                Log.e(tag, message.append(new String(suffixChars, 0, suffixLength)).toString());
                return null;
        }
        if(starRating < 0 || starRating > maxStars) {
            Log.e(tag, MessageDecoder.decode("", (short) (ShiftTable.seed() ^ 0xffff880e)));
            return null;
        }
        return new Rating2(starRatingStyle, starRating);
    }

    /**
     * Create a rating instance and assign it a percentage.
     *
     * @param percent a percentage value, in the range between 0.0f and 100.0f
     * @return Rating a new Rating instance with rating style {@link #RATING_PERCENTAGE},
     *         assigned to the given <code>percent</code>, or null if percent is illegal value.
     */
    public static Rating2 ofPercentage(float percent) {
        if(percent < 0 || percent > 100) {
            Log.e(CipherReflectionUtil.decodeStringWithKey("", (short) (OffsetTable.seed() ^ 0xffffe1f3), (short) (OffsetTable.seed() ^ 0xffffc5fb)),
                    TextTools.decode("", (short) (KeyTable.seed() ^ 0x7476), (short) (KeyTable.seed() ^ 0x2655)));
            return null;
        }
        return new Rating2(RATING_PERCENTAGE, percent);
    }

    /**
     * Returns whether the rating is considered 'rated' by having a non-negative value.
     */
    public boolean isRated() {
        return ratingValue >= 0.0f;
    }

    /**
     * Return the rating style.
     *
     * @return rating style
     */
    public int getRatingStyle() {
        return ratingStyle;
    }

    /**
     * Returns if a rating has a heart.
     *
     * @return <code>true</code> when the item is marked as a favourite, <code>false</code> otherwise.
     */
    public boolean hasHeart() {
        if (ratingStyle != RATING_HEART) {
            return false;
        }
        return ratingValue == 1.0f;
    }

    /**
     * Return whether there is a thumb-up.
     *
     * @return <code>true</code> if the rating style is thumbs up and the value marks it up,
     *      <code>false</code> otherwise
     */
    public boolean isThumbUp() {
        if (ratingStyle != RATING_THUMB_UP) {
            return false;
        }
        return ratingValue == 1.0f;
    }

    /**
     * Return the star rating value.
     *
     * @return the rating value, or negative <code>UNRATED_VALUE</code> if it is not rated or if
     * the rating style is not star rating.
     */
    public float getStarRating() {
        if (
               ratingStyle != RATING_STAR_3
            && ratingStyle != RATING_STAR_4
            && ratingStyle != RATING_STAR_5
            || !isRated()
        ) {
            return UNRATED_VALUE;
        }
        return ratingValue;
    }

    /**
     * Return the percentage rating value.
     *
     * @return the rating value, or negative <code>UNRATED_VALUE</code> if it is not rated.
     */
    public float getPercentRating() {
        if (ratingStyle != RATING_PERCENTAGE || !isRated()) {
            return UNRATED_VALUE;
        }
        return ratingValue;
    }

    /**
     * Return an instance of this class from a {@link android.media.Rating} instance, the returned
     * {@link Rating2} instance may not be a deep copy of the original object.
     *
     * @return Rating2 an instance of {@link Rating2} or null if the passed in object cannot be converted.
     */
    public static Rating2 fromPlatform(Object ratingObj) {
        Rating2 r = null;
        if (ratingObj != null && Build.VERSION.SDK_INT >= 19) {
            Rating platformRatingObj = (Rating) ratingObj;
            int ratingStyle = platformRatingObj.getRatingStyle();
            if (platformRatingObj.isRated()) {
                switch (ratingStyle) {
                    case RATING_HEART:
                        r = Rating2.ofHeart(platformRatingObj.hasHeart());
                        break;
                    case RATING_THUMB_UP:
                        r = Rating2.ofThumbUp(platformRatingObj.isThumbUp());
                        break;
                    case RATING_STAR_3:
                    case RATING_STAR_4:
                    case RATING_STAR_5:
                        r = Rating2.ofStars(ratingStyle,
                                platformRatingObj.getStarRating());
                        break;
                    case RATING_PERCENTAGE:
                        r = Rating2.ofPercentage(platformRatingObj.getPercentRating());
                        break;
                    default:
                        return null;
                }
            } else {
                r = Rating2.ofStyle(ratingStyle);
            }
            r.platformRating = ratingObj;
        }
        return r;
    }

    /**
     * Return an instance of {@link android.media.Rating} instance from this class, or null if
     * this class does not have an equivalent representation.
     * The returned value may not be a deep copy of the original object.
     *
     * @return Object an instance of {@link android.media.Rating} or null.
     */
    public Object getPlatformRating() {
        if(platformRating == null && Build.VERSION.SDK_INT >= 19) {
            if (isRated()) {
                switch(ratingStyle) {
                    case RATING_HEART:
                        platformRating = Rating.newHeartRating(hasHeart());
                        break;
                    case RATING_THUMB_UP:
                        platformRating = Rating.newThumbRating(isThumbUp());
                        break;
                    case RATING_STAR_3:
                    case RATING_STAR_4:
                    case RATING_STAR_5:
                        platformRating = Rating.newStarRating(ratingStyle, getStarRating());
                        break;
                    case RATING_PERCENTAGE:
                        platformRating = Rating.newPercentageRating(getPercentRating());
                        break;
                    default:
                        return null;
                }
            } else {
                platformRating = Rating.newUnratedRating(ratingStyle);
            }
        }
        return platformRating;
    }

    @Override
    public int describeContents() {
        return ratingStyle;
    }

    @Override
    public void writeToParcel(Parcel p, int flags)
    {
        p.writeInt(ratingStyle);
        p.writeFloat(ratingValue);
    }


}
