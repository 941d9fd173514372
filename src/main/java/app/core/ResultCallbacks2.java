/*
 * Declares callbacks for a ConnectionResult, for saving state into a Bundle, and for a state
 * change carrying an int and a boolean.
 */
package app.core;

import android.os.Bundle;

public interface ResultCallbacks2 {
    void onCommand(ConnectionResult connectionResult);

    void onSaveState(Bundle bundle);

    void onStateChanged(int i, boolean z);
}
