/*
 * An AccessibilityHelper that, on every refresh, clears the view's element factory by setting it
 * to null.
 */
package app.core;

public class ResetTask extends AccessibilityHelper {
    public ResetTask(EditorHost editorHost) {
        super(editorHost);
    }

    @Override
    public void onRefresh() {
        this.view.setElementFactory(null);
    }
}
