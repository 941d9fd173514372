package app.core;

import android.view.View;

/**
 * Holds the view that a renderer draws through.
 */
public class RenderHost {
    public View renderer;

    public static View rendererOf(RenderHost host) {
        return host.renderer;
    }
}
