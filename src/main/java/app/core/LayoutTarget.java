package app.core;

import android.view.View;

/** Holds the view whose layout {@link LayoutRequester} requests again. */
public class LayoutTarget {
    public View view;
}
