/*
 * Holds text styling read once from a text-appearance style and applies it to a TextPaint.
 * Typeface resolution has two paths. getFont is the synchronous one, used when ResourcesCompat
 * already caches the font. fetchFont is the asynchronous one: it installs a fallback first, then
 * requests the font with a callback. Both paths end with fontLoaded set, so later calls reuse
 * typeface. resolveTypeface builds the fallback from the family name or the numeric family,
 * combined with textStyle. updateDrawState puts typeface, size, letter spacing, color and shadow
 * onto the paint.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

public class TextAppearance {

    public static final String DECODED_TEXT;
    static {
        int a1 = SeedState.getSeed() ^ (0x638a6da5 ^ 0x3d921aff);
        int a2 = SeedState.getSeed() ^ (0x4f58c0dc ^ 0x1140a345);

        DECODED_TEXT = CryptoUtil2.decodeOffsetString("", (short) (OffsetState.getSeed() ^ a1),
                (short) (OffsetState.getSeed() ^ a2));
    }
    /**
     * Values of the numeric typeface attribute. resolveTypeface maps them to the system families,
     * and any other value to Typeface.DEFAULT.
     */
    public static final int FAMILY_SANS_SERIF = 1;
    public static final int FAMILY_SERIF = 2;
    public static final int FAMILY_MONOSPACE = 3;

    /**
     * Null until resolved. Once fontLoaded is true, getFont returns it as is.
     */
    public Typeface typeface;

    public ColorStateList textColor;
    public float textSize;
    /**
     * Set when font resolution has finished, successfully or not, so that getFont stops retrying.
     */
    public boolean fontLoaded = false;

    public final int textStyle;
    public final int fontFamily;
    public final int fontId;
    public final String fontFamilyName;
    public final boolean textAllCaps;

    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList hintColor;
    public final ColorStateList linkColor;

    /**
     * Static accessors; each setter returns the value it stores.
     */
    public static Typeface setTypefaceOf(TextAppearance appearance, Typeface typeface) {
        appearance.typeface = typeface;
        return typeface;
    }

    public static Typeface getTypefaceOf(TextAppearance appearance) {
        return appearance.typeface;
    }

    public static boolean setFontLoadedOf(TextAppearance appearance, boolean fontLoaded) {
        appearance.fontLoaded = fontLoaded;
        return fontLoaded;
    }

    /**
     * Reads every attribute from one obtained TypedArray and recycles it. Letter spacing needs a
     * second array and is read only on API 21 and later; older devices get no spacing.
     */
    public TextAppearance(Context context, int id) {
        TypedArray a = context.obtainStyledAttributes(id, ButtonStyleable.TextAppearance);
        setTextSize(a.getDimension(ButtonStyleable.TextAppearance_textSize, 0));
        setTextColor(TintResolver.getColorStateList(context, a, ButtonStyleable.TextAppearance_textColor));
        hintColor = TintResolver.getColorStateList(context, a, ButtonStyleable.TextAppearance_textColorHint);
        linkColor = TintResolver.getColorStateList(context, a, ButtonStyleable.TextAppearance_textColorLink);
        textStyle = a.getInt(ButtonStyleable.TextAppearance_textStyle, 0);
        // Defaults to sans-serif when the style gives no typeface.
        fontFamily = a.getInt(ButtonStyleable.TextAppearance_typeface, FAMILY_SANS_SERIF);

        // The returned index is used for both fontId and fontFamilyName, so both describe the same
        // attribute.
        int fontFamilyId = TintResolver.getIndexWithValue(a, ButtonStyleable.TextAppearance_fontFamily,
                ButtonStyleable.TextAppearance_fontFamilyFallback);
        // Zero when the attribute is not a resource reference; fetchFont then marks the font
        // loaded without making a request.
        fontId = a.getResourceId(fontFamilyId, 0);
        fontFamilyName = a.getString(fontFamilyId);
        textAllCaps = a.getBoolean(ButtonStyleable.TextAppearance_textAllCaps, false);
        shadowColor = TintResolver.getColorStateList(context, a, ButtonStyleable.TextAppearance_shadowColor);
        shadowDx = a.getFloat(ButtonStyleable.TextAppearance_shadowDx, 0f);
        shadowDy = a.getFloat(ButtonStyleable.TextAppearance_shadowDy, 0f);
        shadowRadius = a.getFloat(ButtonStyleable.TextAppearance_shadowRadius, 0f);
        a.recycle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedArray apiAppearance = context.obtainStyledAttributes(id, ButtonStyleable.LetterSpacingAppearance);
            hasLetterSpacing = apiAppearance.hasValue(ButtonStyleable.LetterSpacingAppearance_letterSpacing);
            letterSpacing = apiAppearance.getFloat(ButtonStyleable.LetterSpacingAppearance_letterSpacing, 0);
            apiAppearance.recycle();
        } else {
            hasLetterSpacing = false;
            letterSpacing = 0;
        }
    }

    /**
     * Returns the typeface from this TextAppearance that applies all of the text style properties,
     * loading it from the font resource first if needed. If getting the font throws an exception or
     * cannot find the resource, the created typeface will still preserve the style properties.
     *
     * @param context The Context that references the font family.
     * @return The font or the fallback typeface with the correct text style applied.
     */
    public Typeface getFont(Context context) {
        // Returns the stored result, so a failed lookup is not retried.
        if (fontLoaded) {
            return typeface;
        }
        try {
            // A restricted context skips the resource lookup and goes straight to the fallback.
            if (!context.isRestricted()) {
                typeface = ResourcesCompat.getFont(context, fontId);
                if (typeface != null) {
                    // Re-created with textStyle so that the appearance's bold or italic applies to
                    // the loaded font.
                    typeface = Typeface.create(typeface, textStyle);
                }
            }
        } catch (UnsupportedOperationException | Resources.NotFoundException e) {
            // Ignored; the fallback typeface is created below.
        } catch (Exception e) {
            // Any other failure is logged at debug level with the family name appended. It then
            // falls through to the fallback, like the ignored exceptions.
            StringBuilder builder = new StringBuilder();
            short key = (short) (LogSeedState.getSeed() ^ 0x1281);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharMapper mapper = CharMapper.of(c);
                codes[i] = mapper.fromCode(mapper.toCode(c) - (key + key + i));
                i++;
            }
            String message = builder.append(new String(codes, 0, i)).append(fontFamilyName).toString();
            Log.d(TextCipher.decryptString("", (short) (LogSeedState.getSeed() ^ 0x1490),
                    (short) (LogSeedState.getSeed() ^ 0x3d5)), message, e);
        }

        // Try to create the fallback typeface
        resolveTypeface();

        // Set even when only the fallback was built. resolveTypeface leaves a font found above in
        // place, since it acts only on a null typeface.
        fontLoaded = true;
        return typeface;
    }

    /**
     * A cached font is resolved synchronously, which sets fontLoaded. Otherwise a fallback is set
     * first, so typeface is not null while the request is pending. A zero font id, or a finished
     * load, reports at once with the current typeface. Otherwise the font is requested through a
     * FontRetrievalCallback. A failed request marks loading finished and reports error 1 when the
     * resource is not found, or -3 for any other exception.
     */
    public void fetchFont(Context context, final FontLoadCallback callback) {
        if (isFontCached(context)) {
            getFont(context);
        } else {
            resolveTypeface();
        }

        if (fontId == 0) { // empty font id
            fontLoaded = true;
        }

        if (fontLoaded) {
            callback.onFontLoaded(typeface, true);
            return;
        }

        try {
            ResourcesCompat.getFont(context, fontId, new FontRetrievalCallback(this, callback), null);
        } catch (Resources.NotFoundException e) {
            fontLoaded = true;
            callback.onFontError(1);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            short key = (short) (SeedState.getSeed() ^ 0xffff96df);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharMapper mapper = CharMapper.of(c);
                codes[i] = mapper.fromCode(mapper.toCode(c) - (key ^ i));
                i++;
            }
            String message = builder.append(new String(codes, 0, i)).append(fontFamilyName).toString();
            Log.d(ReflectionUtil.decryptString("", (short) (TagSeedState.getSeed() ^ 0xfffff494),
                    (short) (TagSeedState.getSeed() ^ 0xffffd798)), message, e);
            fontLoaded = true;
            callback.onFontError(-3);
        }
    }

    /**
     * Applies the fallback typeface to the paint, then fetches the font.
     *
     * @param context the Context to resolve fonts from.
     * @param textPaint textPaint to update.
     * @param callback callback to make when the font has actually been retrieved.
     */
    public void updateDrawStateAsync(
            Context context, TextPaint textPaint, FontLoadCallback callback) {

        // Apply fallback typeface while the font is being loaded
        Typeface fallbackTypeface = getFallbackTypeface();
        applyTextPaint(context, textPaint, fallbackTypeface);

        // Attempt to get the font
        fetchFont(
                context, new FontCallbackWrapper(this, context, textPaint, callback));
    }

    /**
     * Returns the current typeface, which may be a loaded font rather than a fallback, because
     * resolveTypeface leaves a non-null typeface alone.
     */
    public Typeface getFallbackTypeface() {
        resolveTypeface();
        return typeface;
    }

    /**
     * Acts only while typeface is null. It first tries the named family, then the numeric family,
     * each created with textStyle. Example: no name, fontFamily 3 and textStyle BOLD give a bold
     * monospace typeface.
     */
    private void resolveTypeface() {
        if (typeface == null && fontFamilyName != null) {
            typeface = Typeface.create(fontFamilyName, textStyle);
        }
        if (typeface == null) {
            // Choose inner fallback typeface based on fontFamily and textStyle
            switch (fontFamily) {
                case FAMILY_SANS_SERIF:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case FAMILY_SERIF:
                    typeface = Typeface.SERIF;
                    break;
                case FAMILY_MONOSPACE:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    /** Updates the draw state. */
    public void updateDrawState(
            Context context, TextPaint drawState, FontLoadCallback callback) {
        // Typeface, size and letter spacing are set first. Color and shadow follow, using the
        // paint's drawableState to pick per-state colors.
        updateTextPaint(context, drawState, callback);

        if (textColor != null) {
            drawState.setColor(textColor.getColorForState(drawState.drawableState, textColor.getDefaultColor()));
        } else {
            // Black when the text appearance does not specify any color.
            drawState.setColor(Color.BLACK);
        }

        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;
        ColorStateList shadowColor = this.shadowColor;
        // A missing shadow color uses TRANSPARENT, so the shadow layer is set but draws nothing.
        drawState.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                shadowColor != null
                        ? shadowColor.getColorForState(drawState.drawableState, shadowColor.getDefaultColor())
                        : Color.TRANSPARENT);
    }

    /**
     * Applies the font directly when it is cached. Otherwise it applies a fallback now and leaves
     * the fetched font to the callback.
     */
    public void updateTextPaint(
            Context context, TextPaint textPaint, FontLoadCallback callback) {
        if (isFontCached(context)) {
            Typeface font = getFont(context);
            applyTextPaint(context, textPaint, font);
        } else {
            updateDrawStateAsync(context, textPaint, callback);
        }
    }

    public void applyTextPaint(Context context, TextPaint textPaint,
                        Typeface typeface) {
        // A non-null result from TypefaceAdjuster replaces the given typeface.
        Typeface boldItalic = TypefaceAdjuster.adjust(context, typeface);
        if (boldItalic != null) {
            typeface = boldItalic;
        }

        textPaint.setTypeface(typeface);

        // Fake the bold and italic styles that the typeface itself lacks.
        int fake = textStyle & ~typeface.getStyle();

        // Example: textStyle BOLD_ITALIC (3) with a typeface whose style is BOLD (1) gives fake 2,
        // so only italic is simulated, with a -0.25 skew.
        textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);

        textPaint.setTextSize(textSize);
        // Spacing is applied only when the style sets it, so the paint's own spacing is otherwise
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * True when the debug flag is on, which forces the synchronous getFont path. Otherwise true
     * only for a non-zero fontId that ResourcesCompat already holds in its cache.
     */
    private boolean isFontCached(Context context) {
        if (DebugFlags.isEnabled()) {
            // Always fetching font when the flag is enabled.
            return true;
        }
        Typeface cachedFont;
        if (fontId != 0) {
            // Note: This will return null if the font is not cached.
            cachedFont = ResourcesCompat.getCachedFont(context, fontId);
        } else {
            cachedFont = null;
        }

        return cachedFont != null;
    }
}
