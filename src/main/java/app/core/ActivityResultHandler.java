/*
 * Lets an implementer handle an activity result code and answer with a boolean.
 */
package app.core;

import android.app.Activity;

public interface ActivityResultHandler {
    boolean onActivityResult(Activity activity, int resultCode);
}
