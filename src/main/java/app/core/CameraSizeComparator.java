/*
 * Orders camera sizes by pixel area, largest first.
 */
package app.core;

import android.hardware.Camera;

import java.util.Comparator;

public final class CameraSizeComparator implements Comparator<Camera.Size> {
        public CameraSizeComparator() {}

        public CameraSizeComparator(AccessTag access) {
            this();
        }

        @Override
        public int compare(Camera.Size size1, Camera.Size size2) {
            // Arguments are swapped so larger areas sort earlier, e.g. 1920x1080 (2073600)
            // precedes 1280x720 (921600).
            return Integer.compare(size2.height * size2.width, size1.height * size1.width);
        }
    }
