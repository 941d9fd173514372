/*
 * Resolves a view's options once, at construction, from a caller-supplied ViewAttributes, the
 * styled attributes in a TypedArray and resource defaults, and stores the result in a separate
 * ViewAttributes. The caller's object is kept as source and is what getOptions returns, while
 * every other getter reads the resolved copy. Every setter writes the same value to both objects,
 * so they stay in step. Unset caller values are marked by null, 0 or -2 depending on the field,
 * and each marker selects a styled or resource fallback. The dimension fields are final, and
 * gravityMode is the only field that is not.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import java.util.Locale;

// Resolves view options from the given attributes, the style and theme defaults and keeps
// every change in both the resolved options and the options passed to the constructor.
public final class ViewOptions {

    /**
     * Has the same value as the elevation fallback in the constructor, but the constructor uses
     * its own literal 4 rather than reading this constant.
     */
    public static final int DEFAULT_ELEVATION = 4;
    public static final String TAG;

    static {
        // Decode the stored tag text
        short key = (short) (RandomState.getSeed() ^ (0x3d26cabd ^ 0x3d26dccc));
        short step = (short) (RandomState.getSeed() ^ (0x4b2d5d19 ^ 0x2860d345 ^ 0x634da3e3));
        int[] codes = new int["".length()];
        CharStream chars = new CharStream("");
        int i = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Each code is shifted down by the position times step, XORed with key, so the shift
            // changes from character to character.
            codes[i] = codec.fromCode(codec.toCode(ch) - (i * step ^ key));
            i++;
        }
        TAG = new String(codes, 0, i);
    }


    /**
     * Created here and never replaced; the constructor fills it and the setters change it in
     * place.
     */
    public final ViewAttributes options = new ViewAttributes();   // The resolved settings
    /**
     * Never null after construction, because a null argument is replaced by a fresh ViewAttributes
     * before it is stored here.
     */
    public final ViewAttributes source;    // The settings passed to the constructor


    /**
     * paddingStart and paddingEnd are whole-pixel ints from the TypedArray, widened to float.
     */
    public final float paddingStart, paddingEnd;
    /**
     * Read directly from dimension resources, so no style or attribute can change them.
     */
    public final int minWidth, minHeight;
    /**
     * Also a whole-pixel size, and -1 when the style sets no corner radius.
     */
    public final float cornerRadius;
    public final float strokeWidth;
    public final float textSize;
    public final float iconSize;
    public final float iconPadding;
    /**
     * Defaults to 1 when the style gives no gravityMode.
     */
    public int gravityMode;



    /**
     * Builds the TypedArray the constructor reads. With a nonzero styleId it resolves an
     * AttributeSet for that style resource, and a style attribute named in that set replaces
     * defStyleId. With styleId 0 the set stays null and defStyleId is used as given. The caller
     * must recycle the returned array.
     */
    private TypedArray obtainStyledAttributes(Context context, int styleId, int attrId, int defStyleId) {

        AttributeSet set = null;
        int style = 0;
        if (styleId != 0) {
            // Decode the stored resource type name
            short key = (short) (KeySource.getKey() ^ 0xffffaccb);
            int[] codes = new int["".length()];
            CharStream chars = new CharStream("");
            int i = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Each code drops by the key XORed with the position.
                codes[i] = codec.fromCode(codec.toCode(ch) - (key ^ i));
                i++;
            }
            // set is dereferenced on the next line, so resolveAttributeSet must return a non-null
            // set here.
            set =  TintHelper.resolveAttributeSet(context, styleId, new String(codes, 0, i));
            style = set.getStyleAttribute();
        }
        // Example: a style attribute of 0 keeps the passed defStyleId, and any nonzero one
        // overrides it.
        if (style != 0)
            defStyleId = style;
        return ThemedArrayFactory.obtain(context, set, ButtonStyleable.Options, attrId, defStyleId);

    }


    /**
     * defStyleId is written into the caller's object before its style id is read back, so a
     * nonzero defStyleId wins over any style id already stored there.
     */
    public ViewOptions(Context context, int defStyleId, int defStyleAttrs, int defStyleRes, ViewAttributes options) {

        if (options == null) {
            options = new ViewAttributes();
        }

        if (defStyleId != 0)
            ViewAttributes.setStyleResId(options, defStyleId);

        // The array must stay unrecycled until every read below has finished; it is recycled only
        // after the last styled value is taken.
        TypedArray a = this.obtainStyledAttributes(context, ViewAttributes.getStyleResId(options), defStyleAttrs, defStyleRes);

        Resources r = context.getResources();

        // -1 marks that the style sets no start padding, while paddingEnd falls back to a
        // dimension resource instead.
        this.paddingStart         = a.getDimensionPixelSize(ButtonStyleable.Options_paddingStart, -1);
        this.paddingEnd           = a.getDimensionPixelSize(ButtonStyleable.Options_paddingEnd, r.getDimensionPixelSize(DimenIds.defaultPaddingEnd));
        this.minWidth             = context.getResources().getDimensionPixelSize(DimenIds.minWidth);
        this.minHeight            = context.getResources().getDimensionPixelSize(DimenIds.minHeight);
        this.cornerRadius         = a.getDimensionPixelSize(ButtonStyleable.Options_cornerRadius, -1);
        this.strokeWidth          = a.getDimension(ButtonStyleable.Options_strokeWidth, r.getDimension(DimenIds.defaultStrokeWidth));
        this.textSize             = a.getDimension(ButtonStyleable.Options_textSize, r.getDimension(DimenIds.defaultTextSize));
        // iconSize falls back to the same resource as strokeWidth, and iconPadding to the same
        // resource as textSize.
        this.iconSize             = a.getDimension(ButtonStyleable.Options_iconSize, r.getDimension(DimenIds.defaultStrokeWidth));
        this.iconPadding          = a.getDimension(ButtonStyleable.Options_iconPadding, r.getDimension(DimenIds.defaultTextSize));

        this.gravityMode          = a.getInt(ButtonStyleable.Options_gravityMode, 1);


        // Values passed in options take priority over the styled attributes
        ViewAttributes.setAlpha(this.options, ViewAttributes.getAlpha(options) == -2 ? 255 : ViewAttributes.getAlpha(options));
        // A null title loads the default title string from resources.
        ViewAttributes.setTitle(this.options, ViewAttributes.getTitle(options) == null ? (context.getString(StateStringIds.defaultTitle)) : ViewAttributes.getTitle(options));
        // Zero counts as unset for minLines and minWidthPx, so passing 0 through options gets the
        // default instead.
        ViewAttributes.setMinLines(this.options, ViewAttributes.getMinLines(options) == 0 ? DefaultResources.minLines : ViewAttributes.getMinLines(options));
        ViewAttributes.setMinWidthPx(this.options, ViewAttributes.getMinWidthPx(options) == 0 ? StateStringIds.defaultMinWidth : ViewAttributes.getMinWidthPx(options));
        // Enabled is a nullable Boolean here: null and true both resolve to true, and only an
        // explicit false disables.
        ViewAttributes.setEnabled(this.options, ViewAttributes.getEnabled(options) == null || ViewAttributes.getEnabled(options));
        // -2 marks an unset elevation, which then takes the styled value or 4; for example, caller
        // -2 with no elevation in the style gives 4.
        ViewAttributes.setElevation(this.options, ViewAttributes.getElevation(options) == -2 ? a.getInt(ButtonStyleable.Options_elevation, 4) : ViewAttributes.getElevation(options));
        // Background color has three tiers: a caller value other than -2, then a styled
        // backgroundColor, otherwise -1, which hasBackground reads as no background.
        if (ViewAttributes.getBackgroundColor(options) != -2)
            ViewAttributes.setBackgroundColor(this.options, ViewAttributes.getBackgroundColor(options));
        else if (a.hasValue(ButtonStyleable.Options_backgroundColor))
            ViewAttributes.setBackgroundColor(this.options, a.getInt(ButtonStyleable.Options_backgroundColor, 0));
        else
            ViewAttributes.setBackgroundColor(this.options, -1);
        // For these resource ids null means unset, so the styled id is used, falling back to the
        // given default id (0 for the icon and the font).
        ViewAttributes.setTextStyle(this.options, ViewAttributes.getTextStyle(options) == null ? (a.getResourceId(ButtonStyleable.Options_textStyle, StyleIds.defaultStyle)) : ViewAttributes.getTextStyle(options));
        ViewAttributes.setIconResId(this.options, ViewAttributes.getIconResId(options) == null ? (a.getResourceId(ButtonStyleable.Options_iconResId, 0)) : ViewAttributes.getIconResId(options));
        ViewAttributes.setHintResId(this.options, ViewAttributes.getHintResId(options) == null ? (a.getResourceId(ButtonStyleable.Options_hintResId, StyleIds.defaultStyle)) : ViewAttributes.getHintResId(options));
        ViewAttributes.setFontResId(this.options, ViewAttributes.getFontResId(options) == null ? (a.getResourceId(ButtonStyleable.Options_fontResId, 0)) : ViewAttributes.getFontResId(options));
        // When unset, the tint is the default color of the styled color state list, found through
        // resolveColor.
        ViewAttributes.setTintColor(this.options, ViewAttributes.getTintColor(options) == null ? (resolveColor(context, a, ButtonStyleable.Options_tintColor)) : ViewAttributes.getTintColor(options));
        ViewAttributes.setTextColor(this.options, ViewAttributes.getTextColor(options) == null ? (a.getResourceId(ButtonStyleable.Options_textColor, StyleIds.defaultTextAppearance)) : ViewAttributes.getTextColor(options));

        // Stroke color comes from the caller's value, else the styled strokeColor, else the
        // default color of a TextAppearance built from the resolved textColor. That is why
        // textColor must be resolved before this step.
        if (ViewAttributes.getStrokeColor(options) != null)
            ViewAttributes.setStrokeColor(this.options, ViewAttributes.getStrokeColor(options));
        else if (a.hasValue(ButtonStyleable.Options_strokeColor))
          ViewAttributes.setStrokeColor(this.options, resolveColor(context, a, ButtonStyleable.Options_strokeColor));
        else
          ViewAttributes.setStrokeColor(this.options, new TextAppearance(context, ViewAttributes.getTextColor(this.options)).getTextColor().getDefaultColor());
        ViewAttributes.setIconTint(this.options, ViewAttributes.getIconTint(options) == null ? (a.getInt(ButtonStyleable.Options_iconTint, 8388661)) : ViewAttributes.getIconTint(options));
        // Gravity, margins and paddingEnd are read as pixel offsets, defaulting to 0 unless stated
        // otherwise.
        ViewAttributes.setGravity(this.options, ViewAttributes.getGravity(options) == null ? (a.getDimensionPixelOffset(ButtonStyleable.Options_gravity, 0)) : ViewAttributes.getGravity(options));
        ViewAttributes.setMarginStart(this.options, ViewAttributes.getMarginStart(options) == null ? (a.getDimensionPixelOffset(ButtonStyleable.Options_marginStart, 0)) : ViewAttributes.getMarginStart(options));
        // When unset, marginEnd falls back to the gravity value already resolved, so gravity must
        // be resolved first.
        ViewAttributes.setMarginEnd(this.options, ViewAttributes.getMarginEnd(options) == null ? (a.getDimensionPixelOffset(ButtonStyleable.Options_marginEnd, ViewAttributes.getGravity(this.options))) : ViewAttributes.getMarginEnd(options));
        // Likewise, when unset, paddingEnd falls back to the marginStart already resolved.
        ViewAttributes.setPaddingEnd(this.options, ViewAttributes.getPaddingEnd(options) == null ? (a.getDimensionPixelOffset(ButtonStyleable.Options_paddingEndOffset, ViewAttributes.getMarginStart(this.options))) : ViewAttributes.getPaddingEnd(options));
        // maxLines and maxWidth have no styled attribute; when unset they become 0.
        ViewAttributes.setMaxLines(this.options, ViewAttributes.getMaxLines(options) == null ? 0 : ViewAttributes.getMaxLines(options));
        ViewAttributes.setMaxWidth(this.options, ViewAttributes.getMaxWidth(options) == null ? 0 : ViewAttributes.getMaxWidth(options));

        // Recycle gathered theme attributes
        a.recycle();


        // The locale needs no styled attribute, so it is resolved after the recycle. Without a
        // caller locale, API 24 and above use the FORMAT-category default and older versions use
        // the plain default.
        if (ViewAttributes.getLocale(options) == null) {
            Locale global = Build.VERSION.SDK_INT >= 24
                    ? Locale.getDefault(Locale.Category.FORMAT)
                    : Locale.getDefault();
            ViewAttributes.setLocale(this.options, global);
        }
        else
          ViewAttributes.setLocale(this.options, ViewAttributes.getLocale(options));

        // Link to parameters passed in constructor, returned by getOptions()
        this.source = options;

    }


    /**
     * Returns the caller's object, not the resolved copy, so fields left unset there remain unset.
     * Use the other getters for resolved values.
     */
    public ViewAttributes getOptions() {
        return source;
    }


    public boolean isEnabled() {
        // Unboxes the resolved Boolean, which the constructor and setEnabled always set to true or
        // false.
        return ViewAttributes.getEnabled(this.options);
    }

    /**
     * Writing both objects means a ViewOptions later built from getOptions() starts with this same
     * value.
     */
    public void setEnabled(boolean value) {
        ViewAttributes.setEnabled(this.source, value);
        ViewAttributes.setEnabled(this.options, value);
    }


    /**
     * -1 is the no-background marker, set by the constructor's last fallback and by
     * resetBackgroundColor.
     */
    public boolean  hasBackground() {
        return ViewAttributes.getBackgroundColor(options) != -1;
    }

    public int getBackgroundColor() {
        return ViewAttributes.getBackgroundColor(this.options);
    }
    public void setBackgroundColor(int color) {
        ViewAttributes.setBackgroundColor(this.source, color);
        ViewAttributes.setBackgroundColor(this.options, color);
    }
    /**
     * Stores -1 in both objects, so hasBackground becomes false. A ViewOptions rebuilt from source
     * also takes -1 as an explicit color, because only -2 triggers the styled fallback.
     */
    public void resetBackgroundColor() {
        this.setBackgroundColor(-1);
    }


    public int getAlpha() {
        return ViewAttributes.getAlpha(this.options);
    }

    /**
     * The constructor maps -2 to 255, but this setter stores any value as given, -2 included.
     */
    public void setAlpha(int value) {
        ViewAttributes.setAlpha(this.source, value);
        ViewAttributes.setAlpha(this.options, value);
    }




    public int getElevation() {
        return ViewAttributes.getElevation(this.options);
    }

    /**
     * Unlike the constructor, a -2 stored here is kept as is rather than replaced by the styled
     * elevation.
     */
    public void setElevation(int elevation) {
        ViewAttributes.setElevation(this.source, elevation);
        ViewAttributes.setElevation(this.options, elevation);
    }

    // region Colors
    public int getTintColor() {
        return ViewAttributes.getTintColor(this.options);
    }


    public void setTintColor(int color) {

        ViewAttributes.setTintColor(this.source, color);
        ViewAttributes.setTintColor(this.options, color);
    }


    public int getStrokeColor() {
        return ViewAttributes.getStrokeColor(this.options);
    }

    public void setStrokeColor(int color) {

        ViewAttributes.setStrokeColor(this.source, color);
        ViewAttributes.setStrokeColor(this.options, color);
    }


    public int getTextColor() {
        return ViewAttributes.getTextColor(this.options);
    }
    /**
     * Changing textColor does not recompute a stroke color that was derived from it during
     * construction.
     */
    public void setTextColor(int textColor) {
        ViewAttributes.setTextColor(this.source, textColor);
        ViewAttributes.setTextColor(this.options, textColor);
    }


    public int getTextStyle() {
        return ViewAttributes.getTextStyle(this.options);
    }

    public void setTextStyle(int textStyle) {
        ViewAttributes.setTextStyle(this.source, textStyle);
        ViewAttributes.setTextStyle(this.options, textStyle);
    }


    public int getIconResId() {
        return ViewAttributes.getIconResId(this.options);
    }

    public void setIconResId(int iconRes) {
        ViewAttributes.setIconResId(this.source, iconRes);
        ViewAttributes.setIconResId(options, iconRes);
    }


    public int getHintResId() {
        return ViewAttributes.getHintResId(this.options);
    }

    public void setHintResId(int hintRes) {
        ViewAttributes.setHintResId(this.source, hintRes);
        ViewAttributes.setHintResId(this.options, hintRes);
    }


    public int getFontResId() {
        return ViewAttributes.getFontResId(this.options);
    }

    public void setFontResId(int fontRes) {
        ViewAttributes.setFontResId(this.source, fontRes);
        ViewAttributes.setFontResId(this.options, fontRes);
    }


    public int getIconTint() {
        return ViewAttributes.getIconTint(this.options);
    }

    public void setIconTint(int iconTint) {
        ViewAttributes.setIconTint(this.source, iconTint);
        ViewAttributes.setIconTint(this.options, iconTint);
    }


    public int getGravity() {
        return ViewAttributes.getGravity(this.options);
    }

    /**
     * Changing gravity does not update a marginEnd that took its value from gravity during
     * construction.
     */
    public void setGravity(int gravity) {
        ViewAttributes.setGravity(this.source, gravity);
        ViewAttributes.setGravity(this.options, gravity);
    }

    public int getMarginStart() {
        return ViewAttributes.getMarginStart(this.options);
    }

    /**
     * Changing marginStart does not update a paddingEnd that took its value from marginStart
     * during construction.
     */
    public void setMarginStart(int paddingStart) {
        ViewAttributes.setMarginStart(this.source, paddingStart);
        ViewAttributes.setMarginStart(this.options, paddingStart);
    }

    public int getMarginEnd() {
        return ViewAttributes.getMarginEnd(this.options);
    }

    public void setMarginEnd(int paddingEnd) {
        ViewAttributes.setMarginEnd(this.source, paddingEnd);
        ViewAttributes.setMarginEnd(this.options, paddingEnd);
    }



    public int getPaddingEnd() {
        return ViewAttributes.getPaddingEnd(this.options);
    }

    public void setPaddingEnd(int paddingEnd) {
        ViewAttributes.setPaddingEnd(this.source, paddingEnd);
        ViewAttributes.setPaddingEnd(this.options, paddingEnd);
    }


    public int getMaxLines() {
        return ViewAttributes.getMaxLines(this.options);
    }

    public void setMaxLines(int maxLines) {
        ViewAttributes.setMaxLines(this.source, maxLines);
        ViewAttributes.setMaxLines(this.options, maxLines);
    }

    public int getMaxWidth() {
        return ViewAttributes.getMaxWidth(this.options);
    }

    public void setMaxWidth(int maxWidth) {
        ViewAttributes.setMaxWidth(this.source, maxWidth);
        ViewAttributes.setMaxWidth(this.options, maxWidth);
    }


    public CharSequence getTitle() {
        return ViewAttributes.getTitle(this.options);
    }

    public void setTitle(CharSequence title) {
        ViewAttributes.setTitle(this.source, title);
        ViewAttributes.setTitle(options, title);
    }


    public int getMinLines() {
        return ViewAttributes.getMinLines(this.options);
    }

    /**
     * 0 is stored as is here, although the constructor treats 0 as unset and would replace it when
     * rebuilding from source.
     */
    public void setMinLines(int minLines) {
        ViewAttributes.setMinLines(this.source, minLines);
        ViewAttributes.setMinLines(options, minLines);
    }

    public int getMinWidthPx() {
        return ViewAttributes.getMinWidthPx(this.options);
    }

    /**
     * As with minLines, 0 is kept here but would be replaced by the default in a ViewOptions
     * rebuilt from source.
     */
    public void setMinWidthPx(int minWidthPx) {
        ViewAttributes.setMinWidthPx(this.source, minWidthPx);
        ViewAttributes.setMinWidthPx(options, minWidthPx);
    }


    public Locale getLocale() {
        return ViewAttributes.getLocale(this.options);
    }

    /**
     * A null locale is stored in both objects; a ViewOptions rebuilt from source would then fall
     * back to the platform default locale.
     */
    public void setLocale(Locale locale) {
        ViewAttributes.setLocale(this.source, locale);
        ViewAttributes.setLocale(options, locale);
    }

    // endregion


    public static int resolveColor(Context context, TypedArray a, int index) {
        // Resolves the attribute at index to a color state list through TintResolver and keeps
        // only its default-state color, dropping the colors for other states.
        return (TintResolver.resolve(context, a, index)).getDefaultColor();
    }
}
