package app.core;

import android.app.Activity;

/** The precondition that {@link ImageDescriptor} applies by default: colours are always applied. */
public class DefaultResultHandler implements ActivityResultHandler {
    @Override
    public boolean onActivityResult(Activity activity, int resultCode) {
        return true;
    }
}
