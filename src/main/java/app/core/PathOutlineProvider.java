package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Gives a view the outline of its clip path ({@link ClipOutlineView}), when there is one. */
public class PathOutlineProvider extends ViewOutlineProvider {
    public final ClipOutlineView owner;

    public PathOutlineProvider(ClipOutlineView owner) {
        this.owner = owner;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (!owner.clipPath.isEmpty()) {
            outline.setPath(owner.clipPath);
        }
    }
}
