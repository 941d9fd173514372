/*
 * Creates a BaseConfig for a given View through its single method.
 */
package app.core;

import android.view.View;

public interface ViewFactory {
    BaseConfig create(View view);
}
