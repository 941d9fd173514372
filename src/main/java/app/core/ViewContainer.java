/*
 * Contract for a container that accepts views to add and remove, on top of the DrawableCallbacks
 * methods.
 */
package app.core;

import android.view.View;

public interface ViewContainer extends DrawableCallbacks {
    void add(View view);

    void remove(View view);
}
