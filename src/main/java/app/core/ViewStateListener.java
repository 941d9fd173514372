/*
 * Callback that receives a view together with an integer state value.
 */
package app.core;

import android.view.View;

public interface ViewStateListener {
    void onStateChanged(View view, int i);
}
