package app.core;

import android.view.ViewGroup;

/** The size and the start and end padding that an extended button takes in one of its states. */
public interface SizeProvider {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams createLayoutParams();
}
