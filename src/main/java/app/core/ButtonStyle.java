/*
 * Holds a button's text, background and stroke colors, stroke width, shape and insets, and applies
 * them to a TextView as its background. fromAttributes reads one style resource into an instance.
 * applyTo builds a shaped fill drawable, wraps it in a ripple on Lollipop and later, then insets
 * the result. Fields are final, but the insets Rect is kept as passed in and is not copied.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.widget.TextView;

import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;

public final class ButtonStyle {
    public final ColorStateList textColor;
    public final ColorStateList backgroundColor;
    public final Rect insets;
    public final ColorStateList strokeColor;
    public final int strokeWidth;
    public final BaseConfig shapeAppearance;

    /**
     * Each inset must be nonnegative, or Preconditions throws IllegalArgumentException. Because
     * the Rect is stored as given, later edits to it by the caller show up here.
     */
    public ButtonStyle(ColorStateList backgroundColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth, BaseConfig shapeAppearance, Rect insets) {
        Preconditions.checkArgumentNonnegative(insets.left);
        Preconditions.checkArgumentNonnegative(insets.top);
        Preconditions.checkArgumentNonnegative(insets.right);
        Preconditions.checkArgumentNonnegative(insets.bottom);
        this.insets = insets;

        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.shapeAppearance = shapeAppearance;
    }

    public static ButtonStyle fromAttributes(Context context, int defStyleAttr) {
        // A style id of 0 is rejected before any attributes are read.
        Preconditions.checkArgument(defStyleAttr != 0, Utils2.decodeShifted("", (short) (KeySource.key() ^ 0xffffa6b8)));
        // This overload reads attributes from the given style resource itself, not from the
        // current theme.
        TypedArray a = context.obtainStyledAttributes(defStyleAttr, ButtonStyleable.ATTRS);

        // A missing inset attribute defaults to 0. getDimensionPixelOffset truncates to whole
        // pixels, while strokeWidth below uses getDimensionPixelSize, which rounds.
        int insetLeft = a.getDimensionPixelOffset(ButtonStyleable.insetLeft, 0);
        int insetTop = a.getDimensionPixelOffset(ButtonStyleable.insetTop, 0);
        int insetRight = a.getDimensionPixelOffset(ButtonStyleable.insetRight, 0);
        int insetBottom = a.getDimensionPixelOffset(ButtonStyleable.insetBottom, 0);
        Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);

        ColorStateList backgroundColor = TintResolver.resolveColorStateList(context, a, ButtonStyleable.backgroundColor);
        ColorStateList textColor = TintResolver.resolveColorStateList(context, a, ButtonStyleable.textColor);
        ColorStateList strokeColor = TintResolver.resolveColorStateList(context, a, ButtonStyleable.strokeColor);
        int strokeWidth = a.getDimensionPixelSize(ButtonStyleable.strokeWidth, 0);

        BaseConfig shapeAppearance = BaseConfig.create(context,
                a.getResourceId(ButtonStyleable.shapeAppearance, 0),
                        a.getResourceId(ButtonStyleable.shapeAppearanceOverlay, 0))
                .build();

        // Recycled only after every read; the TypedArray must not be used after this call.
        a.recycle();

        return new ButtonStyle(backgroundColor, textColor, strokeColor, strokeWidth, shapeAppearance, insets);
    }

    public void applyDefaultTo(TextView textView) {
        applyTo(textView, null);
    }

    /**
     * A null fillColor falls back to the style's backgroundColor. A non-null one overrides the
     * fill only; stroke and text colors still come from the style.
     */
    public void applyTo(TextView textView, ColorStateList fillColor) {
        BackgroundDrawable backgroundDrawable = new BackgroundDrawable();
        // The mask shares the shape appearance, so the ripple is confined to the button's outline.
        BackgroundDrawable mask = new BackgroundDrawable();
        backgroundDrawable.setShapeAppearanceModel(shapeAppearance);
        mask.setShapeAppearanceModel(shapeAppearance);

        backgroundDrawable.setFillColor(fillColor != null ? fillColor : backgroundColor);
        backgroundDrawable.setStroke(strokeWidth, strokeColor);
        textView.setTextColor(textColor);

        Drawable background;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The ripple uses the text color at alpha (int)(0.12 * 255) = 30 out of 255.
            background = new RippleDrawable(textColor.withAlpha((int) (0.12f * 255)), backgroundDrawable, mask);
        } else {
            background = backgroundDrawable;
        }

        // The inset wraps whichever background was chosen, so insets apply on every API level.
        background = new InsetDrawable(background, insets.left, insets.top, insets.right, insets.bottom);
        ViewCompat.setBackground(textView, background);
    }

    public int getInsetLeft() {
        return insets.left;
    }

    public int getInsetRight() {
        return insets.right;
    }

    public int getInsetTop() {
        return insets.top;
    }

    /**
     * Alias of getInsetTop; getBottomInset likewise returns getInsetBottom.
     */
    public int getTopInset() {
        return getInsetTop();
    }

    public int getBottomInset() {
        return getInsetBottom();
    }

    public int getInsetBottom() {
        return insets.bottom;
    }
}
