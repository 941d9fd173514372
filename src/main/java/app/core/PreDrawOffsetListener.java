package app.core;

import android.view.ViewTreeObserver;

/** Lays the items of a {@link PickerView} out once the view is first shown, then removes itself. */
public class PreDrawOffsetListener implements ViewTreeObserver.OnPreDrawListener {
    public final PickerView view;

    public PreDrawOffsetListener(PickerView view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        if (!view.isShown()) {
            return true;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        view.showItems();
        return true;
    }
}
