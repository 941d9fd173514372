package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The settings of a styled view as the app gave them: each value left unset (null, or -2 for
 * the numbers that have no null) is later filled in from the view's theme attributes.
 */
public final class ViewAttributes implements Parcelable {
    public int styleResId;
    public int alpha = -2;
    public int elevation = -2;
    public int backgroundColor = -2;
    public int minLines;
    public int minWidthPx;
    public Boolean enabled;
    public CharSequence title;
    public Locale locale;
    public Integer tintColor;
    public Integer strokeColor;
    public Integer textColor;
    public Integer textStyle;
    public Integer iconResId;
    public Integer hintResId;
    public Integer fontResId;
    public Integer iconTint;
    public Integer gravity;
    public Integer marginStart;
    public Integer marginEnd;
    public Integer paddingEnd;
    public Integer maxLines;
    public Integer maxWidth;

    public static final Creator<ViewAttributes> CREATOR = new Creator<ViewAttributes>() {
        @Override
        public ViewAttributes createFromParcel(Parcel in) {
            return new ViewAttributes(in);
        }

        @Override
        public ViewAttributes[] newArray(int size) {
            return new ViewAttributes[size];
        }
    };

    public ViewAttributes() {
    }

    public ViewAttributes(Parcel in) {
        styleResId = in.readInt();
        alpha = in.readInt();
        elevation = in.readInt();
        backgroundColor = in.readInt();
        minLines = in.readInt();
        minWidthPx = in.readInt();
        enabled = (Boolean) in.readValue(null);
        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        locale = (Locale) in.readSerializable();
        tintColor = (Integer) in.readValue(null);
        strokeColor = (Integer) in.readValue(null);
        textColor = (Integer) in.readValue(null);
        textStyle = (Integer) in.readValue(null);
        iconResId = (Integer) in.readValue(null);
        hintResId = (Integer) in.readValue(null);
        fontResId = (Integer) in.readValue(null);
        iconTint = (Integer) in.readValue(null);
        gravity = (Integer) in.readValue(null);
        marginStart = (Integer) in.readValue(null);
        marginEnd = (Integer) in.readValue(null);
        paddingEnd = (Integer) in.readValue(null);
        maxLines = (Integer) in.readValue(null);
        maxWidth = (Integer) in.readValue(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(styleResId);
        dest.writeInt(alpha);
        dest.writeInt(elevation);
        dest.writeInt(backgroundColor);
        dest.writeInt(minLines);
        dest.writeInt(minWidthPx);
        dest.writeValue(enabled);
        TextUtils.writeToParcel(title, dest, flags);
        dest.writeSerializable(locale);
        dest.writeValue(tintColor);
        dest.writeValue(strokeColor);
        dest.writeValue(textColor);
        dest.writeValue(textStyle);
        dest.writeValue(iconResId);
        dest.writeValue(hintResId);
        dest.writeValue(fontResId);
        dest.writeValue(iconTint);
        dest.writeValue(gravity);
        dest.writeValue(marginStart);
        dest.writeValue(marginEnd);
        dest.writeValue(paddingEnd);
        dest.writeValue(maxLines);
        dest.writeValue(maxWidth);
    }

    public static int getStyleResId(ViewAttributes attributes) {
        return attributes.styleResId;
    }

    public static void setStyleResId(ViewAttributes attributes, int value) {
        attributes.styleResId = value;
    }

    public static int getAlpha(ViewAttributes attributes) {
        return attributes.alpha;
    }

    public static void setAlpha(ViewAttributes attributes, int value) {
        attributes.alpha = value;
    }

    public static int getElevation(ViewAttributes attributes) {
        return attributes.elevation;
    }

    public static void setElevation(ViewAttributes attributes, int value) {
        attributes.elevation = value;
    }

    public static int getBackgroundColor(ViewAttributes attributes) {
        return attributes.backgroundColor;
    }

    public static void setBackgroundColor(ViewAttributes attributes, int value) {
        attributes.backgroundColor = value;
    }

    public static int getMinLines(ViewAttributes attributes) {
        return attributes.minLines;
    }

    public static void setMinLines(ViewAttributes attributes, int value) {
        attributes.minLines = value;
    }

    public static int getMinWidthPx(ViewAttributes attributes) {
        return attributes.minWidthPx;
    }

    public static void setMinWidthPx(ViewAttributes attributes, int value) {
        attributes.minWidthPx = value;
    }

    public static Boolean getEnabled(ViewAttributes attributes) {
        return attributes.enabled;
    }

    public static void setEnabled(ViewAttributes attributes, Boolean value) {
        attributes.enabled = value;
    }

    public static CharSequence getTitle(ViewAttributes attributes) {
        return attributes.title;
    }

    public static void setTitle(ViewAttributes attributes, CharSequence value) {
        attributes.title = value;
    }

    public static Locale getLocale(ViewAttributes attributes) {
        return attributes.locale;
    }

    public static void setLocale(ViewAttributes attributes, Locale value) {
        attributes.locale = value;
    }

    public static Integer getTintColor(ViewAttributes attributes) {
        return attributes.tintColor;
    }

    public static void setTintColor(ViewAttributes attributes, Integer value) {
        attributes.tintColor = value;
    }

    public static Integer getStrokeColor(ViewAttributes attributes) {
        return attributes.strokeColor;
    }

    public static void setStrokeColor(ViewAttributes attributes, Integer value) {
        attributes.strokeColor = value;
    }

    public static Integer getTextColor(ViewAttributes attributes) {
        return attributes.textColor;
    }

    public static void setTextColor(ViewAttributes attributes, Integer value) {
        attributes.textColor = value;
    }

    public static Integer getTextStyle(ViewAttributes attributes) {
        return attributes.textStyle;
    }

    public static void setTextStyle(ViewAttributes attributes, Integer value) {
        attributes.textStyle = value;
    }

    public static Integer getIconResId(ViewAttributes attributes) {
        return attributes.iconResId;
    }

    public static void setIconResId(ViewAttributes attributes, Integer value) {
        attributes.iconResId = value;
    }

    public static Integer getHintResId(ViewAttributes attributes) {
        return attributes.hintResId;
    }

    public static void setHintResId(ViewAttributes attributes, Integer value) {
        attributes.hintResId = value;
    }

    public static Integer getFontResId(ViewAttributes attributes) {
        return attributes.fontResId;
    }

    public static void setFontResId(ViewAttributes attributes, Integer value) {
        attributes.fontResId = value;
    }

    public static Integer getIconTint(ViewAttributes attributes) {
        return attributes.iconTint;
    }

    public static void setIconTint(ViewAttributes attributes, Integer value) {
        attributes.iconTint = value;
    }

    public static Integer getGravity(ViewAttributes attributes) {
        return attributes.gravity;
    }

    public static void setGravity(ViewAttributes attributes, Integer value) {
        attributes.gravity = value;
    }

    public static Integer getMarginStart(ViewAttributes attributes) {
        return attributes.marginStart;
    }

    public static void setMarginStart(ViewAttributes attributes, Integer value) {
        attributes.marginStart = value;
    }

    public static Integer getMarginEnd(ViewAttributes attributes) {
        return attributes.marginEnd;
    }

    public static void setMarginEnd(ViewAttributes attributes, Integer value) {
        attributes.marginEnd = value;
    }

    public static Integer getPaddingEnd(ViewAttributes attributes) {
        return attributes.paddingEnd;
    }

    public static void setPaddingEnd(ViewAttributes attributes, Integer value) {
        attributes.paddingEnd = value;
    }

    public static Integer getMaxLines(ViewAttributes attributes) {
        return attributes.maxLines;
    }

    public static void setMaxLines(ViewAttributes attributes, Integer value) {
        attributes.maxLines = value;
    }

    public static Integer getMaxWidth(ViewAttributes attributes) {
        return attributes.maxWidth;
    }

    public static void setMaxWidth(ViewAttributes attributes, Integer value) {
        attributes.maxWidth = value;
    }
}
