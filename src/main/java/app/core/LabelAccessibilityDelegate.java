/*
 * Accessibility delegate that marks a host view as labeled by the label EditText of its owning
 * holder.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public class LabelAccessibilityDelegate extends View.AccessibilityDelegate {

    public final LabelHolder owner;

    public LabelAccessibilityDelegate(LabelHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo node) {
        super.onInitializeAccessibilityNodeInfo(host, node);
        // The label is looked up each time node info is built; when it is null the node is left
        // without a labeled-by link.
        EditText labelEditText = LabelHolder.getLabelHelper(this.owner).getLabel();
        if (labelEditText != null) {
            node.setLabeledBy(labelEditText);
        }
    }
}
