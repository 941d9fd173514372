package app.core;

import android.view.View;

/** Hears of a view swiped away ({@code onViewHidden}, also called {@code onDismissed}) and of the swipe's drag state. */
public interface OnDismissListener {
    void onViewHidden(View view);

    void onStateChanged(int state);

    default void onDismissed(View view) {
        onViewHidden(view);
    }
}
