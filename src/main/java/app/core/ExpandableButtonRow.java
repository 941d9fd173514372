/*
 * Lays out a label and a button in a row and fades both views in or out. The row switches to a
 * vertical stack when a multi-line label sits beside a button wider than maxWidth. onFinishInflate
 * must run before onMeasure, applyColorFraction or either fade method, since all of them use the
 * label and button it looks up. onMeasure measures once, adjusts orientation and label padding
 * through setOrientationAndPadding, and measures a second time only when that changed something.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

public class ExpandableButtonRow extends LinearLayout implements ExpandableControl {
    public Button button;
    public final TimeInterpolator interpolator;
    public TextView label;
    public int maxWidth;

    public ExpandableButtonRow(Context context) {
        this(context, null);
    }

    public ExpandableButtonRow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The interpolator is resolved once from a theme attribute, falling back to a default, and
        // is shared by every fade animation.
        this.interpolator = SliderInterpolators.resolveInterpolator(context, ResourceIds20.ATTR_INTERPOLATOR, IntInterpolator.DEFAULT_INTERPOLATOR);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.label = (TextView) findViewById(ResourceIds30.LABEL_ID);
        this.button = (Button) findViewById(ResourceIds30.BUTTON_ID);
    }

    public TextView getLabel() {
        return this.label;
    }

    public Button getButton() {
        return this.button;
    }

    /**
     * A fraction of exactly 1 leaves the text color as it is. Any other value blends the themed
     * color with the button's current text color by f.
     */
    public void applyColorFraction(float f) {
        if (f != 1.0f) {
            int currentTextColor = this.button.getCurrentTextColor();
            this.button.setTextColor(ThemeColors.blendColorsWithAlpha(ThemeColors.resolveViewColor(this, ResourceIds20.ATTR_COLOR), currentTextColor, f));
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Only a horizontal row is reconsidered. Once orientation is 1 (vertical), this method
        // never switches the row back.
        if (getOrientation() != 1) {
            int dimensionPixelSize = getResources().getDimensionPixelSize(ResourceIds5.DIMEN_PADDING_MULTILINE);
            int dimensionPixelSize2 = getResources().getDimensionPixelSize(ResourceIds5.DIMEN_PADDING_SMALL);
            Layout layout = this.label.getLayout();
            boolean z = layout != null && layout.getLineCount() > 1;
            boolean claim;
            // A multi-line label with a too wide button stacks the row vertically
            if (z && this.maxWidth > 0 && this.button.getMeasuredWidth() > this.maxWidth) {
                // In the stacked layout, the label's top padding is the multi-line size and its
                // bottom padding is the multi-line size minus the small size.
                claim = setOrientationAndPadding(1, dimensionPixelSize, dimensionPixelSize - dimensionPixelSize2);
            } else {
                // A single-line label gets the small padding on both sides. A multi-line label
                // whose button fits keeps the multi-line padding on both sides.
                if (!z) {
                    dimensionPixelSize = dimensionPixelSize2;
                }
                claim = setOrientationAndPadding(0, dimensionPixelSize, dimensionPixelSize);
            }
            // A second measure pass is needed because the first one used the old orientation or
            // padding.
            if (claim) {
                super.onMeasure(i, i2);
            }
        }
    }

    /**
     * Returns true when the orientation or either label padding changed, which tells onMeasure to
     * measure again. Padding is written only when it differs, so an unchanged layout returns
     * false.
     */
    private boolean setOrientationAndPadding(int i, int i2, int i3) {
        boolean z;
        if (i != getOrientation()) {
            setOrientation(i);
            z = true;
        } else {
            z = false;
        }
        if (this.label.getPaddingTop() == i2 && this.label.getPaddingBottom() == i3) {
            return z;
        }
        setVerticalPadding(this.label, i2, i3);
        return true;
    }

    /**
     * Keeps the existing horizontal padding and replaces only top and bottom. It uses start and
     * end for relative padding, and left and right otherwise.
     */
    public static void setVerticalPadding(View view, int i, int i2) {
        if (ViewCompat.isPaddingRelative(view)) {
            ViewCompat.setPaddingRelative(view, ViewCompat.getPaddingStart(view), i, ViewCompat.getPaddingEnd(view), i2);
        } else {
            view.setPadding(view.getPaddingLeft(), i, view.getPaddingRight(), i2);
        }
    }

    /**
     * i is the start delay and i2 the duration. The button is animated only when its visibility is
     * 0 (VISIBLE), so a hidden button keeps its alpha.
     */
    @Override
    public void fadeIn(int i, int i2) {
        this.label.setAlpha(0.0f);
        this.label.animate().alpha(1.0f).setDuration(i2).setInterpolator(this.interpolator).setStartDelay(i).start();
        if (this.button.getVisibility() == 0) {
            this.button.setAlpha(0.0f);
            this.button.animate().alpha(1.0f).setDuration(i2).setInterpolator(this.interpolator).setStartDelay(i).start();
        }
    }

    /**
     * Mirrors fadeIn. Alpha is first forced to 1, so the fade always starts from fully opaque,
     * even if an earlier animation was cut short.
     */
    @Override
    public void fadeOut(int i, int i2) {
        this.label.setAlpha(1.0f);
        this.label.animate().alpha(0.0f).setDuration(i2).setInterpolator(this.interpolator).setStartDelay(i).start();
        if (this.button.getVisibility() == 0) {
            this.button.setAlpha(1.0f);
            this.button.animate().alpha(0.0f).setDuration(i2).setInterpolator(this.interpolator).setStartDelay(i).start();
        }
    }

    public void setMaxWidth(int i) {
        this.maxWidth = i;
    }
}
