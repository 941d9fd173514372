/*
 * Gives a view the outline from the owner's provider when there is one, and a fully transparent
 * outline otherwise.
 */
package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class OutlineClipProvider2 extends ViewOutlineProvider {
    public final OutlineOwner owner;

    public OutlineClipProvider2(OutlineOwner outer) {
        this.owner = outer;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (OutlineOwner.getProvider(owner) != null) {
            OutlineOwner.getProvider(owner).getOutline(outline);
        } else {
            // With alpha 0, any shadow drawn from this outline is invisible.
            outline.setAlpha(0f);
        }
    }
}
