/*
 * Animates an ExtendedFloatingActionButton between its shrunk and extended forms, with the
 * direction fixed by expanding. getAnimatorSet sets up to five properties in the spec, each
 * running from a current view value to a SizeProvider value (width, height, start padding, end
 * padding), plus one property that runs between 0 and 1, and then builds the set. onAnimationStart
 * and end switch the measurement override and horizontal scrolling on and off around the run.
 * cancel applies the target size and padding at once, without animating.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

public class ResizeAnimator extends AnimatorTransition {
    public final boolean expanding;
    public final SizeProvider sizer;

    public final ExtendedFloatingActionButton view2;

    public ResizeAnimator(ExtendedFloatingActionButton view2, AnimationCallback spec, SizeProvider sizeProvider, boolean isExpanding) {
        super(view2, spec);
        this.view2 = view2;
        this.sizer = sizeProvider;
        this.expanding = isExpanding;
    }

    @Override
    public void cancel() {
        // Marks the button with the target state before its size is changed.
        ExtendedFloatingActionButton.setExtendEnabled(view2, expanding);
        ViewGroup.LayoutParams lp = view2.getLayoutParams();
        if (lp == null) {
            return;
        }
        // When shrinking, the current layout size is stored as the collapsed width and height
        // before it is replaced; ViewSizeProvider reads the height back through
        // getCollapsedHeight.
        if (!expanding) {
            ExtendedFloatingActionButton.setCollapsedWidth(view2, lp.width);
            ExtendedFloatingActionButton.setCollapsedHeight(view2, lp.height);
        }
        // Each dimension comes from its own createLayoutParams call. For a ViewSizeProvider this
        // gives width -1 (match parent) and the collapsed height, or -2 (wrap content) when the
        // collapsed height is 0.
        lp.width = sizer.createLayoutParams().width;
        lp.height = sizer.createLayoutParams().height;
        // Only the start and end padding change; top and bottom padding keep the view's current
        // values.
        ViewCompat.setPaddingRelative(view2, sizer.getPaddingStart(), view2.getPaddingTop(), sizer.getPaddingEnd(), view2.getPaddingBottom());
        view2.requestLayout();
    }

    @Override
    public void setCallback(EventListener6 callback) {
        // A null callback is ignored; otherwise it is told onExtended or onShrunken according to
        // the direction.
        if (callback == null) {
            return;
        }
        if (expanding) {
            callback.onExtended(view2);
        } else {
            callback.onShrunken(view2);
        }
    }

    @Override
    public int getState() {
        // Chooses the extend or shrink motion resource id by direction.
        return expanding ? ResourceIds18.extendMotion : ResourceIds18.shrinkMotion;
    }

    @Override
    public AnimatorSet getAnimatorSet() {
        AnimatorProvider animationSpec = getAnimationSpec();
        // Decodes the first property name.
        short seed = (short) (SeedProvider.seed() ^ 0xffff9807);
        short step = (short) (SeedProvider.seed() ^ 0xfffff2a5);
        int[] codes = new int["".length()];
        StringScanner scanner = new StringScanner("");
        int i = 0;
        while (scanner.hasMore()) {
            int codePoint = scanner.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            int code = mapper.toCode(codePoint);
            short[] table = ShiftTable.VALUES;
            codes[i] = mapper.fromCode(code - (table[i % table.length] ^ i * step + seed));
            i++;
        }
        String firstProperty = new String(codes, 0, i);
        // Each property is adjusted only when the spec defines it, and only the first holder's
        // values are replaced; this one runs from the view's current width to the sizer's width.
        if (animationSpec.hasPropertyValues(firstProperty)) {
            PropertyValuesHolder[] values = animationSpec.getPropertyValues(firstProperty);
            values[0].setFloatValues((float) view2.getWidth(), (float) sizer.getWidth());
            animationSpec.setPropertyValues(firstProperty, values);
        }
        String secondProperty = Utils2.decodeSingle("", (short) (KeyProviderB.getKey() ^ 0xfffff4da));
        // Same pattern for height: from the current view height to the sizer's height.
        if (animationSpec.hasPropertyValues(secondProperty)) {
            PropertyValuesHolder[] values2 = animationSpec.getPropertyValues(secondProperty);
            values2[0].setFloatValues((float) view2.getHeight(), (float) sizer.getHeight());
            animationSpec.setPropertyValues(secondProperty, values2);
        }
        // Decodes the third property name.
        short key = (short) (KeyProviderB.getKey() ^ 0xfffff002);
        int[] codes2 = new int["".length()];
        StringScanner scanner2 = new StringScanner("");
        int j = 0;
        while (scanner2.hasMore()) {
            int codePoint = scanner2.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            codes2[j] = mapper.fromCode((key ^ j) + mapper.toCode(codePoint));
            j++;
        }
        String thirdProperty = new String(codes2, 0, j);
        if (animationSpec.hasPropertyValues(thirdProperty)) {
            PropertyValuesHolder[] values3 = animationSpec.getPropertyValues(thirdProperty);
            // Start padding runs from the view's current value to the sizer's saved start padding.
            values3[0].setFloatValues((float) ViewCompat.getPaddingStart(view2), (float) sizer.getPaddingStart());
            animationSpec.setPropertyValues(thirdProperty, values3);
        }
        String fourthProperty = CipherReflectionUtil.decodePair("", (short) (SaltProvider.salt() ^ 0xffffa7a2), (short) (SaltProvider.salt() ^ 0xffffd38e));
        if (animationSpec.hasPropertyValues(fourthProperty)) {
            PropertyValuesHolder[] values4 = animationSpec.getPropertyValues(fourthProperty);
            // End padding runs from the view's current value to the sizer's saved end padding.
            values4[0].setFloatValues((float) ViewCompat.getPaddingEnd(view2), (float) sizer.getPaddingEnd());
            animationSpec.setPropertyValues(fourthProperty, values4);
        }
        String fifthProperty = FileExtensions.decodePair("", (short) (MaskProvider.mask() ^ 0x1209), (short) (MaskProvider.mask() ^ 0x4991));
        if (animationSpec.hasPropertyValues(fifthProperty)) {
            PropertyValuesHolder[] values5 = animationSpec.getPropertyValues(fifthProperty);
            // This property runs from 0 to 1 when expanding and from 1 to 0 when shrinking.
            boolean isExtending = expanding;
            float f = 0.0f;
            float[] fArr = new float[2];
            fArr[0] = isExtending ? 0.0f : 1.0f;
            if (isExtending) {
                f = 1.0f;
            }
            fArr[1] = f;
            values5[0].setFloatValues(fArr);
            animationSpec.setPropertyValues(fifthProperty, values5);
        }
        return super.buildAnimatorSet(animationSpec);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // During the run, the button carries the target state and is measured through the
        // override, and horizontal scrolling keeps its text on one line while the width changes.
        ExtendedFloatingActionButton.setExtendEnabled(view2, expanding);
        ExtendedFloatingActionButton.setMeasuredOverride(view2, true);
        view2.setHorizontallyScrolling(true);
    }

    @Override
    public void end() {
        super.end();
        // Undoes the override and horizontal scrolling first; a missing layout params object skips
        // only the final size step.
        ExtendedFloatingActionButton.setMeasuredOverride(view2, false);
        view2.setHorizontallyScrolling(false);
        ViewGroup.LayoutParams lp = view2.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.width = sizer.createLayoutParams().width;
        lp.height = sizer.createLayoutParams().height;
    }

    @Override
    public boolean isRunning() {
        // Returns true when the extend flag already equals the direction, when there is no icon,
        // or when the text is empty.
        return expanding == ExtendedFloatingActionButton.isExtendEnabled(view2) || view2.getIcon() == null || TextUtils.isEmpty(view2.getText());
    }
}
