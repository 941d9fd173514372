/*
 * Callback that receives a loaded child list or a load error, each with a Bundle.
 */
package app.core;

import android.os.Bundle;

import java.util.List;

public interface ChildrenCallback extends DataListener {
    void onChildrenLoaded(String str, List<?> list, Bundle bundle);

    void onLoadError(String str, Bundle bundle);
}
