/*
 * Draws a badge, either a number or a plain dot, over one corner of an anchor view. The
 * ViewOptions state holds every setting: each setter writes one state field, then calls a matching
 * update method that pushes it into the text paint, the BackgroundDrawable or the computed bounds.
 * updateBounds moves the anchor's drawing rect into the anchor layout's coordinates. computeBounds
 * then picks a radius or half-size and a center from the gravity and offsets, and the result is
 * centered into badgeBounds and handed to the shape. The context, anchor view and layout are held
 * through weak references, so the updates that need them return early once they are gone. On
 * legacy API levels, an anchor attached without a layout is wrapped in a new FrameLayout.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;
import androidx.core.view.ViewCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Locale;

import com.zebra.ams.device.R;

public class BadgeDrawable extends Drawable implements BadgeCallback {
    /**
     * Corner gravity values; computeBounds places any other value like TOP_END, since both
     * switches fall to top and end by default.
     */
    public static final int BOTTOM_START = 8388691;
    public static final int TOP_START = 8388659;
    public static final int TOP_END = 8388661;
    public static final int BOTTOM_END = 8388693;
    /**
     * Sentinel for fixedRadius: when the chosen radius equals UNSET, computeBounds sizes the badge
     * from half its configured height and width instead.
     */
    public static final int UNSET = -1;
    public static final int ALIGNMENT_MODE = 1;
    /**
     * Assigned once, in the static initializer below.
     */
    public static final String DEFAULT_TEXT;
    public static final int DEFAULT_THEME_RES = R.style.Widget_MaterialComponents_Badge;
    public static final int DEFAULT_STYLE_RES = R.attr.badgeStyle;
    /**
     * Numbers above this have two or more digits, so computeBounds may widen the badge to fit the
     * measured text.
     */
    public static final int MAX_SINGLE_DIGIT = 9;
    public static final int NONE = 0;

    /**
     * Every setting lives here: setters write into it and the update methods read from it, so the
     * drawn badge always follows this object.
     */
    public final ViewOptions state;

    @NonNull public final WeakReference<Context> contextRef;

    @NonNull public final BackgroundDrawable shapeDrawable;

    @NonNull public final TextHelper textHelper;
    /**
     * Both anchor references are weak, so a collected anchor or layout makes updateAnchor and
     * updateBounds do nothing.
     */
    @Nullable public WeakReference<View> anchorViewRef;
    @Nullable public WeakReference<FrameLayout> anchorLayoutRef;
    /**
     * Last computed badge rectangle. It is also the intrinsic size, and updateBounds compares
     * against it so the shape's bounds are reset only when they change.
     */
    public final Rect badgeBounds;
    /**
     * Geometry written by computeBounds and read by updateBounds, getTotalOffsetY and
     * drawBadgeText.
     */
    public float fixedRadius;
    public float badgeCenterY;
    public float badgeCenterX;
    public float halfHeight;
    public float halfWidth;
    /**
     * Largest number shown in full, set by updateMaxNumber from the max character count; a count
     * of 4 gives 999, and anything larger uses the overflow format.
     */
    public int maxNumber;

    static {
        // decode the stored text
        short key = (short) (SeedProvider.get() ^ 0x3377);
        // Each input code point is turned into an int by its CharCodec, shifted by a KeyTable.KEY
        // entry (cycled by position) XORed with twice the seed-derived key plus the index, and
        // converted back. The array is sized by the input's char count, which is never below its
        // code point count.
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toInt(codePoint);
            short[] table = KeyTable.KEY;
            codePoints[length] = codec.fromInt((table[length % table.length] ^ key + key + length) + value);
            length++;
        }
        DEFAULT_TEXT = new String(codePoints, 0, length);
    }

    @NonNull
    public ViewAttributes getBadgeState() {
        return state.getOptions();
    }

    /**
     * Each factory passes NONE or the given style as attrRes, along with the default style
     * attribute and theme; only createWithState supplies prior state.
     */
    public static BadgeDrawable createWithState(
            @NonNull Context context,
            @Nullable ViewAttributes state
    ) {
        return new BadgeDrawable(context, NONE, DEFAULT_STYLE_RES, DEFAULT_THEME_RES, state);
    }

    public static BadgeDrawable create(@NonNull Context context) {
        return new BadgeDrawable(context, NONE, DEFAULT_STYLE_RES, DEFAULT_THEME_RES, null);
    }

    public static BadgeDrawable createWithStyle(
            @NonNull Context context,
            @StyleRes int badgeStyle
    ) {
        return new BadgeDrawable(
                context, badgeStyle, DEFAULT_STYLE_RES, DEFAULT_THEME_RES, null
        );
    }

    /**
     * Stores the flag first, because updateVisibility reads it back from state.
     */
    public void setBadgeVisible(boolean visible) {
        state.setEnabled(visible);
        updateVisibility();
    }

    /**
     * Mirrors the stored flag into Drawable visibility without restarting animations. On legacy
     * API, hiding also invalidates the wrapping layout's parent so it redraws without the badge.
     */
    private void updateVisibility() {
        boolean isVisible = state.isEnabled();
        setVisible(isVisible, false);
        if (ViewOverlayUtils.isLegacyApi && getAnchorLayout() != null && !isVisible) {
            ((ViewGroup) getAnchorLayout().getParent()).invalidate();
        }
    }

    /**
     * Applies every stored setting in one pass. updateMaxCount runs before refreshNumber so that
     * maxNumber is set before text and bounds depend on it, and the bounds and visibility updates
     * come last because they read what the earlier steps set.
     */
    private void initialize() {
        updateShape();
        updateTextAppearance();
        updateMaxCount();
        refreshNumber();
        updateAlpha();
        updateBackgroundColor();
        updateTextColor();
        updateAnchor();
        updateBounds();
        updateVisibility();
    }

    /**
     * The text paint is center-aligned so drawBadgeText can pass the badge center X straight
     * through. The shape model comes from two of four style values depending on whether a number
     * is set, the same choice updateShape makes later.
     */
    public BadgeDrawable(
            Context context,
            int attrRes,
            @StyleRes int defStyleAttr,
            @StyleRes int defStyleRes,
            ViewAttributes customState
    ) {
        this.contextRef = new WeakReference<>(context);
        // Runs before ViewOptions reads styled attributes from the context.
        ThemedArrayFactory.ensureTheme(context);
        badgeBounds = new Rect();
        textHelper = new TextHelper(this);
        textHelper.getPaint().setTextAlign(Paint.Align.CENTER);
        state = new ViewOptions(context, attrRes, defStyleAttr, defStyleRes, customState);
        shapeDrawable =
                new BackgroundDrawable(
                        BaseConfig.resolve(context, state.hasBackground() ? state.getHintResId() : state.getTextStyle(), state.hasBackground() ? state.getFontResId() : state.getIconResId())
                                .toShapeModel());
        initialize();
    }

    /**
     * Accepts only a FrameLayout group and throws IllegalArgumentException otherwise; after that
     * it behaves like attachWithLayout.
     */
    @Deprecated
    public void attachToGroup(
            @NonNull View anchorView,
            @NonNull ViewGroup anchorViewGroup) {
        if (!(anchorViewGroup instanceof FrameLayout)) {
            throw new IllegalArgumentException(SimpleStringDecoder.decode("",
                    (short) (SeedProvider.get() ^ 0x5bbc)));
        }
        attachWithLayout(anchorView, (FrameLayout) anchorViewGroup);
    }

    public void attachToView(@NonNull View anchorView) {
        attachWithLayout(anchorView, null);
    }

    /**
     * On legacy API with no layout given, the anchor is wrapped in a new FrameLayout; otherwise
     * the given layout, possibly null, is stored. On newer API the anchor's parent stops clipping,
     * because the badge center lies past the anchor's edge. Bounds are then recomputed for the new
     * anchor.
     */
    public void attachWithLayout(
            @NonNull View anchorView,
            @Nullable FrameLayout anchorViewLayout) {
        anchorViewRef = new WeakReference<>(anchorView);
        if (ViewOverlayUtils.isLegacyApi && anchorViewLayout == null) {
            wrapAnchorInLayout(anchorView);
        } else {
            anchorLayoutRef = new WeakReference<>(anchorViewLayout);
        }
        if (!ViewOverlayUtils.isLegacyApi) {
            disableClipping(anchorView);
        }
        updateBounds();
        invalidateSelf();
    }

    @Nullable
    public FrameLayout getAnchorLayout() {
        return anchorLayoutRef != null ? anchorLayoutRef.get() : null;
    }

    /**
     * Skips wrapping when the parent already carries CONTAINER_ID or is the stored layout, so
     * repeated attaches don't nest frames. Otherwise it puts a non-clipping FrameLayout into the
     * anchor's slot in its parent, with the anchor's layout params and current size as its
     * minimum.
     */
    private void wrapAnchorInLayout(View anchorView) {
        ViewGroup anchorViewParent = (ViewGroup) anchorView.getParent();
        if (anchorViewParent != null && anchorViewParent.getId() == ViewIds.CONTAINER_ID) {
            return;
        }
        if (anchorLayoutRef != null && anchorLayoutRef.get() == anchorViewParent) {
            return;
        }
        disableClipping(anchorView);
        FrameLayout frameLayout = new FrameLayout(anchorView.getContext());
        frameLayout.setId(ViewIds.CONTAINER_ID);
        frameLayout.setClipChildren(false);
        frameLayout.setClipToPadding(false);
        frameLayout.setLayoutParams(anchorView.getLayoutParams());
        frameLayout.setMinimumWidth(anchorView.getWidth());
        frameLayout.setMinimumHeight(anchorView.getHeight());
        // Index is read before removal so the frame takes the anchor's exact position among its
        // siblings.
        int anchorIndex = anchorViewParent.indexOfChild(anchorView);
        anchorViewParent.removeViewAt(anchorIndex);
        // -1 is MATCH_PARENT, so the anchor fills the new frame.
        anchorView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        frameLayout.addView(anchorView);
        anchorViewParent.addView(frameLayout, anchorIndex);
        anchorLayoutRef = new WeakReference<>(frameLayout);
        // post queues the AttachRunnable on the frame's message queue, so it runs after this
        // method returns.
        frameLayout.post(new AttachRunnable(this, anchorView, frameLayout));
    }

    /**
     * Requires the anchor to already have a parent ViewGroup.
     */
    public static void disableClipping(View anchorView) {
        ViewGroup parent = (ViewGroup) anchorView.getParent();
        parent.setClipChildren(false);
        parent.setClipToPadding(false);
    }

    public int getBackgroundColor() {
        return shapeDrawable.getFillColorList().getDefaultColor();
    }

    public void setBackgroundColor(@ColorInt int backgroundColor) {
        state.setTintColor(backgroundColor);
        updateBackgroundColor();
    }

    /**
     * Applies the stored tint as the shape's fill and redraws when the new ColorStateList is a
     * different object from the current one.
     */
    private void updateBackgroundColor() {
        ColorStateList backgroundColor = ColorStateList.valueOf(state.getTintColor());
        if (shapeDrawable.getFillColorList() != backgroundColor) {
            shapeDrawable.setFillColorList(backgroundColor);
            invalidateSelf();
        }
    }

    @ColorInt
    public int getTextColor() {
        return textHelper.getPaint().getColor();
    }

    /**
     * Compares against the live paint color, stores the new color in state, and lets
     * updateTextColor copy it back into the paint.
     */
    public void setTextColor(@ColorInt int textColor) {
        if (textHelper.getPaint().getColor() != textColor) {
            state.setStrokeColor(textColor);
            updateTextColor();
        }
    }

    private void updateTextColor() {
        textHelper.getPaint().setColor(state.getStrokeColor());
        invalidateSelf();
    }

    public Locale getLocale() {
        return state.getLocale();
    }

    public void setLocale(Locale locale) {
        if (!locale.equals(state.getLocale())) {
            state.setLocale(locale);
            invalidateSelf();
        }
    }

    /**
     * Whether a number is set. This flag also chooses between the number-mode and dot-mode values
     * for sizing, offsets and shape.
     */
    public boolean hasNumber() {
        return state.hasBackground();
    }

    /**
     * Returns 0 when no number is set, even if a stored value remains.
     */
    public int getNumber() {
        return hasNumber() ? state.getBackgroundColor() : 0;
    }

    /**
     * Negative input is clamped, so -3 is stored as 0; nothing is refreshed if the value is
     * unchanged.
     */
    public void setNumber(int number) {
        number = Math.max(0, number);
        if (state.getBackgroundColor() != number) {
            state.setBackgroundColor(number);
            refreshNumber();
        }
    }

    public void clearNumber() {
        if (hasNumber()) {
            state.resetBackgroundColor();
            refreshNumber();
        }
    }

    /**
     * A number change can alter the digit count and switch between dot and number mode, so the
     * text is remeasured, the shape reselected and the bounds recomputed before the redraw.
     */
    private void refreshNumber() {
        textHelper.invalidateText(true);
        updateShape();
        updateBounds();
        invalidateSelf();
    }

    public int getMaxCharacterCount() {
        return state.getElevation();
    }

    public void setMaxCharacterCount(int maxCharacterCount) {
        if (state.getElevation() != maxCharacterCount) {
            state.setElevation(maxCharacterCount);
            updateMaxCount();
        }
    }

    /**
     * maxNumber must be updated before the text is invalidated and the bounds recomputed, since
     * both go through getDisplayText.
     */
    private void updateMaxCount() {
        updateMaxNumber();
        textHelper.invalidateText(true);
        updateBounds();
        invalidateSelf();
    }

    @BadgeGravity
    public int getGravity() {
        return state.getIconTint();
    }

    /**
     * Reattaching to the same anchor and layout ends in updateBounds, which moves the badge to the
     * new corner.
     */
    public void setGravity(@BadgeGravity int gravity) {
        if (state.getIconTint() != gravity) {
            state.setIconTint(gravity);
            updateAnchor();
        }
    }

    /**
     * Does nothing until a view is attached, or after the anchor has been collected.
     */
    private void updateAnchor() {
        if (anchorViewRef != null && anchorViewRef.get() != null) {
            View anchorView = anchorViewRef.get();
            FrameLayout anchorLayout = anchorLayoutRef != null ? anchorLayoutRef.get() : null;
            attachWithLayout(anchorView, anchorLayout);
        }
    }

    @Override
    public int getAlpha() {
        return state.getAlpha();
    }

    @Override
    public void setAlpha(int alpha) {
        state.setAlpha(alpha);
        updateAlpha();
    }

    /**
     * Only the text paint takes the alpha; draw skips everything when it is 0.
     */
    private void updateAlpha() {
        textHelper.getPaint().setAlpha(getAlpha());
        invalidateSelf();
    }

    /**
     * Intrinsic size is the last computed badge rect, so it stays 0 until bounds have been
     * computed against an anchor.
     */
    @Override
    public int getIntrinsicHeight() {
        return badgeBounds.height();
    }

    @Override
    public int getIntrinsicWidth() {
        return badgeBounds.width();
    }

    /**
     * Skips drawing when the bounds are empty, alpha is 0 or the badge is hidden. The shape goes
     * first so the text lands on top, and in dot mode only the shape is drawn.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        if (getBounds().isEmpty() || getAlpha() == 0 || !isVisible()) {
            return;
        }

        shapeDrawable.draw(canvas);

        if (hasNumber()) {
            drawBadgeText(canvas);
        }
    }

    /**
     * Ignores color filters; colors come only from the stored state.
     */
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * BadgeCallback hook that just requests a redraw of this drawable.
     */
    @Override
    public void invalidate2() {
        invalidateSelf();
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    @Override
    public boolean isStateful() {
        return false;
    }

    public void setContentDescription(CharSequence contentDescription) {
        state.setTitle(contentDescription);
    }

    public void setInnerPadding(@Px int innerPadding) {
        state.setMinLines(innerPadding);
    }

    public void setOuterPadding(@Px int outerPadding) {
        state.setMinWidthPx(outerPadding);
    }

    /**
     * Null when hidden. In number mode it needs a nonzero plural resource (stored as minLines) and
     * a live context. Numbers up to maxNumber use that quantity string with the number as both
     * count and argument; larger numbers use the string resource stored as minWidthPx, formatted
     * with maxNumber. In dot mode it returns the stored title.
     */
    @Nullable
    public CharSequence getContentText() {
        if (!isVisible()) {
            return null;
        }
        if (hasNumber()) {
            if (state.getMinLines() != NONE) {
                Context context = contextRef.get();
                if (context == null) {
                    return null;
                }
                if (getNumber() <= maxNumber) {
                    return context
                            .getResources()
                            .getQuantityString(
                                    state.getMinLines(),
                                    getNumber(),
                                    getNumber());
                } else {
                    return context.getString(state.getMinWidthPx(), maxNumber);
                }
            } else {
                return null;
            }
        }
        return state.getTitle();
    }

    /**
     * Applies one value as both the horizontal and vertical offset.
     */
    public void setOffset(@Px int offsetXY) {
        setHorizontalOffset(offsetXY);
        setVerticalOffset(offsetXY);
    }

    public int getHorizontalOffset() {
        return state.getGravity();
    }

    /**
     * Each offset and padding setter stores its value, then recomputes the bounds at once so the
     * badge moves without waiting for another update.
     */
    public void setHorizontalOffset(@Px int offset) {
        state.setGravity(offset);
        updateBounds();
    }

    public int getVerticalOffset() {
        return state.getGravity();
    }

    public void setVerticalOffset(@Px int offset) {
        state.setMarginEnd(offset);
        updateBounds();
    }

    public int getLargeOffsetX() {
        return state.getMarginEnd();
    }

    public void setLargeOffsetX(@Px int largeOffsetX) {
        state.setMaxLines(largeOffsetX);
        updateBounds();
    }

    public int getLargeOffsetY() {
        return state.getMaxLines();
    }

    /**
     * Applies one value to both settings, each recomputing the bounds.
     */
    public void setLargeOffset(@Px int largeOffsetXY) {
        setPaddingX(largeOffsetXY);
        setMinWidth(largeOffsetXY);
    }

    public int getPaddingX() {
        return state.getMarginStart();
    }

    public void setPaddingX(@Px int paddingX) {
        state.setMarginStart(paddingX);
        updateBounds();
    }

    public int getMinWidth() {
        return state.getMarginStart();
    }

    public void setMinWidth(@Px int minBadgeWidth) {
        state.setPaddingEnd(minBadgeWidth);
        updateBounds();
    }

    public int getPaddingY() {
        return state.getPaddingEnd();
    }

    public void setPaddingY(@Px int paddingY) {
        state.setMaxWidth(paddingY);
        updateBounds();
    }

    public int getExtraOffsetY() {
        return state.getMaxWidth();
    }

    public void setTextAppearance(@StyleRes int value) {
        state.setTextColor(value);
        updateTextAppearance();
    }

    /**
     * Returns early once the context is gone. After applying the new appearance, it reapplies the
     * stored text color so the state's color takes precedence, then recomputes bounds for the new
     * text metrics.
     */
    private void updateTextAppearance() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        TextAppearance textAppearance = new TextAppearance(context, state.getTextColor());
        if (textHelper.getTextAppearance() == textAppearance) {
            return;
        }
        textHelper.setTextAppearance(textAppearance, context);
        updateTextColor();
        updateBounds();
        invalidateSelf();
    }

    /**
     * All four border setters feed updateShape, which rebuilds the shape model from state.
     */
    public void setBorderWidth(@Px int value) {
        state.setTextStyle(value);
        updateShape();
    }

    public void setBorderColor(@ColorInt int value) {
        state.setIconResId(value);
        updateShape();
    }

    public void setBorderRadius(@Px int radius) {
        state.setHintResId(radius);
        updateShape();
    }

    public void setBorderStrokeWidth(@Px int strokeWidth) {
        state.setFontResId(strokeWidth);
        updateShape();
    }

    /**
     * Number mode resolves the shape from hintResId and fontResId, dot mode from textStyle and
     * iconResId.
     */
    private void updateShape() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        shapeDrawable.setShapeModel(
                BaseConfig
                        .resolve(context, state.hasBackground() ? state.getHintResId() : state.getTextStyle(),
                                state.hasBackground() ? state.getFontResId() : state.getIconResId())
                        .toShapeModel());
        invalidateSelf();
    }

    /**
     * Needs both a live context and an anchor. The anchor's drawing rect is moved into the stored
     * layout's coordinates, or on legacy API into the direct parent's; otherwise it stays in the
     * anchor's own coordinates. computeBounds then sets the center and half sizes that become the
     * rect.
     */
    private void updateBounds() {
        Context context = contextRef.get();
        View anchorView = anchorViewRef != null ? anchorViewRef.get() : null;
        if (context == null || anchorView == null) {
            return;
        }
        Rect originalBadgeBounds = new Rect();
        originalBadgeBounds.set(badgeBounds);

        Rect anchorRect = new Rect();
        anchorView.getDrawingRect(anchorRect);
        ViewGroup anchorLayout = anchorLayoutRef != null ? anchorLayoutRef.get() : null;
        if (anchorLayout != null || ViewOverlayUtils.isLegacyApi) {
            if (anchorLayout == null) {
                anchorLayout = (ViewGroup) anchorView.getParent();
            }
            anchorLayout.offsetDescendantRectToMyCoords(anchorView, anchorRect);
        }

        computeBounds(anchorRect, anchorView);
        ViewOverlayUtils.setRectCentered(
                badgeBounds, badgeCenterX, badgeCenterY, halfWidth, halfHeight);
        // A fixed radius rounds the corners to exactly half the badge height, since it also sets
        // both half sizes.
        if (fixedRadius != UNSET) {
            shapeDrawable.setCornerSize(fixedRadius);
        }
        if (!originalBadgeBounds.equals(badgeBounds)) {
            shapeDrawable.setBounds(badgeBounds);
        }
    }

    /**
     * Vertical inset from the anchor edge: number mode uses paddingEnd and dot mode marginStart;
     * gravityMode 0 subtracts half the height; maxWidth is then added. For example, 4 with
     * halfHeight 8 and maxWidth 2 gives 4 - 8 + 2 = -2.
     */
    private int getTotalOffsetY() {
        int offsetAdjustment = NONE;
        if (hasNumber()) {
            offsetAdjustment = state.getPaddingEnd();
        } else {
            offsetAdjustment = state.getMarginStart();
        }
        if (state.gravityMode == 0) {
            offsetAdjustment -= Math.round(halfHeight);
        }

        return offsetAdjustment + state.getMaxWidth();
    }

    /**
     * Horizontal inset: number mode uses marginEnd and dot mode gravity; gravityMode 1 adds
     * minHeight or minWidth to match the mode; maxLines is then added.
     */
    private int getTotalOffsetX() {
        int offsetAdjustment = NONE;
        if (hasNumber()) {
            offsetAdjustment = state.getMarginEnd();
        } else {
            offsetAdjustment = state.getGravity();
        }
        if (state.gravityMode == 1) {
            offsetAdjustment +=
                    hasNumber() ? state.minHeight : state.minWidth;
        }
        return offsetAdjustment + state.getMaxLines();
    }

    /**
     * Number mode takes cornerRadius and dot mode paddingStart. If that radius is not UNSET it
     * becomes both half sizes; otherwise each half is the configured size halved and rounded, so
     * 15 gives round(7.5) = 8. The sizes must be set before getTotalOffsetY runs, because it reads
     * halfHeight.
     */
    private void computeBounds(@NonNull Rect anchorRect, @NonNull View anchorView) {
        fixedRadius =
                !hasNumber()
                        ? state.paddingStart
                        : state.cornerRadius;
        if (fixedRadius != UNSET) {
            halfHeight = fixedRadius;
            halfWidth = fixedRadius;
        } else {
            halfHeight =
                    Math.round(
                            (!hasNumber()
                                    ? state.iconSize
                                    : state.iconPadding)
                                    / 2f);
            halfWidth =
                    Math.round(
                            (!hasNumber()
                                    ? state.strokeWidth
                                    : state.textSize)
                                    / 2f);
        }
        // Widens only: halfWidth becomes half the measured text plus paddingEnd when that exceeds
        // the current value.
        if (getNumber() > MAX_SINGLE_DIGIT) {
            String numberText = getDisplayText();
            halfWidth = Math.max(halfWidth, (textHelper.measureText(numberText) / 2f) + state.paddingEnd);
        }
        // Bottom gravities measure up from the anchor's bottom edge; the rest measure down from
        // its top.
        int totalVerticalOffset = getTotalOffsetY();
        switch (state.getIconTint()) {
            case BOTTOM_START:
            case BOTTOM_END:
                badgeCenterY = anchorRect.bottom - totalVerticalOffset;
                break;
            case TOP_START:
            case TOP_END:
            default:
                badgeCenterY = anchorRect.top + totalVerticalOffset;
                break;
        }
        // START and END swap with layout direction. For LTR END with right 100, halfWidth 10 and
        // offset 4, the center X is 100 + 10 - 4 = 106; RTL mirrors this to the left edge.
        int totalHorizontalOffset = getTotalOffsetX();
        switch (state.getIconTint()) {
            case TOP_START:
            case BOTTOM_START:
                badgeCenterX =
                        ViewCompat.getLayoutDirection(anchorView) == ViewCompat.LAYOUT_DIRECTION_LTR
                                ? anchorRect.left - halfWidth + totalHorizontalOffset
                                : anchorRect.right + halfWidth - totalHorizontalOffset;
                break;
            case TOP_END:
            case BOTTOM_END:
            default:
                badgeCenterX =
                        ViewCompat.getLayoutDirection(anchorView) == ViewCompat.LAYOUT_DIRECTION_LTR
                                ? anchorRect.right + halfWidth - totalHorizontalOffset
                                : anchorRect.left - halfWidth + totalHorizontalOffset;
                break;
        }
    }

    /**
     * The paint's CENTER alignment centers the text horizontally. Adding half the text height
     * (integer division) to the center Y moves the baseline down so the glyphs sit around the
     * center.
     */
    private void drawBadgeText(@NonNull Canvas canvas) {
        Rect textBounds = new Rect();
        String badgeText = getDisplayText();
        textHelper.getPaint().getTextBounds(badgeText, 0, badgeText.length(), textBounds);
        canvas.drawText(badgeText, badgeCenterX, badgeCenterY + textBounds.height() / 2, textHelper.getPaint());
    }

    /**
     * Numbers up to maxNumber are formatted with the locale's NumberFormat. Larger ones use a
     * format string given maxNumber and a suffix built below. With no context it returns no text.
     */
    @NonNull
    private String getDisplayText() {
        if (getNumber() <= maxNumber) {
            return NumberFormat.getInstance(state.getLocale()).format(getNumber());
        }
        Context context = contextRef.get();
        if (context == null) {
            return "";
        }
        Locale locale = state.getLocale();
        String format = context.getString(R.string.qr_error_unsupported_format_params);
        // decode the suffix shown after the maximum number
        short key = (short) (SaltProvider.get() ^ 0xffffddef);
        // Each input code point is converted by its CharCodec, shifted by the salt-derived key
        // plus its index, and converted back.
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[length] = codec.fromInt(key + length + codec.toInt(codePoint));
            length++;
        }
        return String.format(
                locale, format, maxNumber, new String(codePoints, 0, length));
    }

    /**
     * 10^(count - 1) - 1: a count of 4 gives 999, 1 gives 0, and 0 gives (int) 0.1 - 1 = -1.
     */
    private void updateMaxNumber() {
        maxNumber = (int) Math.pow(10, (getMaxCharacterCount() - 1)) - 1;
    }

    /**
     * Marks ints that carry one of the gravity constants; SOURCE retention means it has no
     * run-time effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BadgeGravity {
    }
}
