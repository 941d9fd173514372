package app.core;

import android.os.Bundle;

/**
 * The media session's side of bundles that cross a binder: each is given this code's class loader, so that
 * the parcelled media classes in it can be read back.
 */
public class BundleSanitizer {
    public static void sanitize(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(BundleSanitizer.class.getClassLoader());
        }
    }
}
