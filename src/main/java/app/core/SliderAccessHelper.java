/*
 * Exposes each thumb of a slider to accessibility services as a virtual view whose id is the
 * thumb's index in getValues. Hit-testing returns the first thumb whose bounds contain the touch
 * point. Node population reports the range, the allowed actions, a content description and the
 * thumb bounds. Scroll and set-progress actions move the thumb through
 * AnimationOwner.snapThumbToValue, and a real change is followed by a change dispatch, a redraw
 * and a refresh of that virtual node. One shared Rect is reused for every bounds lookup.
 */
package app.core;

import android.graphics.Rect;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.core.math.MathUtils;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import java.util.List;
import java.util.Locale;

public class SliderAccessHelper extends ExploreByTouchHelper {
    public final AnimationOwner<?, ?, ?> slider;
    /**
     * Scratch rectangle filled by slider.getThumbBounds; its contents hold only for the thumb
     * queried last, so read it right after each fill.
     */
    public final Rect bounds = new Rect();

    public SliderAccessHelper(AnimationOwner<?, ?, ?> view) {
        super(view);
        slider = view;
    }

    @Override
    public int getVirtualViewAt(float x, float y) {
        // Thumbs are tested in index order and the touch coordinates are cut to int, so where
        // thumbs overlap the lower index wins.
        for (int i = 0; i < slider.getValues().size(); i++) {
            slider.getThumbBounds(i, bounds);
            if (bounds.contains((int) x, (int) y)) {
                return i;
            }
        }
        // -1 is ExploreByTouchHelper's host id, so a touch that misses every thumb is reported as
        // the slider itself.
        return -1;
    }

    @Override
    public void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        // Ids 0 to n-1 match the value indexes, which the other callbacks rely on when they index
        // getValues.
        for (int i = 0; i < slider.getValues().size(); i++) {
            virtualViewIds.add(i);
        }
    }

    @Override
    public void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        // Set-progress is always offered. Scroll actions are added only while the slider is
        // enabled and the value has room to move: a value equal to min gets only scroll-forward.
        node.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SET_PROGRESS);
        List<Float> values = slider.getValues();
        float value = values.get(virtualViewId);
        float min = slider.getValueFrom();
        float max = slider.getValueTo();
        if (slider.isEnabled()) {
            if (value > min) {
                node.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
            }
            if (value < max) {
                node.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
            }
        }
        node.setRangeInfo(AccessibilityNodeInfoCompat.RangeInfoCompat.obtain(AccessibilityNodeInfoCompat.RangeInfoCompat.RANGE_TYPE_FLOAT, min, max, value));
        node.setClassName(SeekBar.class.getName());
        StringBuilder contentDescription = new StringBuilder();
        // Text is appended after the slider's own description only when the slider has one.
        if (slider.getContentDescription() != null) {
            contentDescription.append(slider.getContentDescription());
            short key = (short) (RandomState.getSeed() ^ 0x4969);
            short offset = (short) (RandomState.getSeed() ^ 0x2c49);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasMore()) {
                int codePoint = cursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[length] = codec.fromCode(key + length + codec.toCode(codePoint) - offset);
                length++;
            }
            contentDescription.append(new String(codes, 0, length));
        }

        // With one thumb the spoken label is the generic slider-value string. With more thumbs
        // describeItem replaces it with a range-end label.
        String formatString = AnimationOwner.formatValue(slider, value);
        String valueText = slider.getContext().getString(StateStringIds.sliderValue);
        if (values.size() > 1) {
            valueText = describeItem(virtualViewId);
        }

        short formatKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x62ba);
        int[] formatCodes = new int["".length()];
        CharCursor formatCursor = new CharCursor("");
        int formatLength = 0;
        while (formatCursor.hasMore()) {
            int codePoint = formatCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            formatCodes[formatLength] = codec.fromCode(codec.toCode(codePoint) - (formatKey + formatKey + formatLength));
            formatLength++;
        }
        // Formatted with Locale.US, taking the label and the formatted value as its two arguments.
        contentDescription.append(String.format(Locale.US, new String(formatCodes, 0, formatLength),
            valueText, formatString));
        node.setContentDescription(contentDescription.toString());

        slider.getThumbBounds(virtualViewId, bounds);
        node.setBoundsInParent(bounds);
    }

    /**
     * Checks the last index first, so with two thumbs index 1 gets rangeEnd and index 0 gets
     * rangeStart. Middle thumbs of three or more get an empty label.
     */
    private String describeItem(int virtualViewId) {
        String valueText = "";
        if (virtualViewId == slider.getValues().size() - 1) {
            valueText = slider.getContext().getString(StateStringIds.rangeEnd);
        } else if (virtualViewId == 0) {
            valueText = slider.getContext().getString(StateStringIds.rangeStart);
        }
        return valueText;
    }

    @Override
    public boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        // A disabled slider refuses every action, matching the actions that are left out of the
        // node.
        if (!slider.isEnabled()) {
            return false;
        }
        if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD || action == AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD) {
            // The step comes from AnimationOwner.calculateStep with 20. Backward negates it, and
            // RTL negates it again. For example, with a step of 5 and a value of 50, forward in
            // RTL gives 45, which is then clamped to the slider's from and to values.
            float increment = AnimationOwner.calculateStep(slider, 20);
            if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD) {
                increment = -increment;
            }
            if (slider.isRtl()) {
                increment = -increment;
            }
            float finalValue = MathUtils.clamp(slider.getValues().get(virtualViewId) + increment, slider.getValueFrom(), slider.getValueTo());
            // Only a change that snapThumbToValue reports triggers the listener dispatch, the
            // redraw and the node refresh; otherwise the action reports false.
            if (AnimationOwner.snapThumbToValue(slider, virtualViewId, finalValue)) {
                AnimationOwner.dispatchValueChanged(slider);
                slider.postInvalidate();
                invalidateVirtualView(virtualViewId);
                return true;
            }
            return false;
        }

        if (action != android.R.id.accessibilityActionSetProgress) {
            return false;
        }
        // Set-progress needs an arguments bundle that contains the progress key; a missing bundle
        // or key returns false without touching the slider.
        if (arguments != null) {
            String keyProgressValue = AppUtils.decodeStringOffset("", (short) (KeyProviderB.key() ^ 0xffffa2a0));
            if (arguments.containsKey(keyProgressValue)) {
                float value = arguments.getFloat(keyProgressValue);
                if (AnimationOwner.snapThumbToValue(slider, virtualViewId, value)) {
                    AnimationOwner.dispatchValueChanged(slider);
                    slider.postInvalidate();
                    invalidateVirtualView(virtualViewId);
                    return true;
                }
            }
        }
        return false;
    }
}
