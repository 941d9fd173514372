/*
 * Makes a linear RecyclerView layout prepare one full owner-sized span of items beyond each edge
 * of the visible area, so nearby items are laid out before they scroll into view.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class ExtraSpaceLinearLayoutManager extends SlowLinearLayoutManager {
    public final ContainerView owner;
    public final int orientation;

    public ExtraSpaceLinearLayoutManager(ContainerView owner, Context context, int layoutOrientation, boolean reverseLayout, int extraSpacePixels) {
        super(context, layoutOrientation, reverseLayout);
        this.owner = owner;
        this.orientation = extraSpacePixels;
    }

    /**
     * extraLayoutSpace[0] is the space before the visible area and [1] the space after it. The
     * value passed as the constructor's last argument chooses the size: 0 gives the owner view's
     * width on both sides, and any other value gives its height.
     */
    @Override
    public void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        if (this.orientation == 0) {
            extraLayoutSpace[0] = ContainerView.viewOf(this.owner).getWidth();
            extraLayoutSpace[1] = ContainerView.viewOf(this.owner).getWidth();
            return;
        }
        extraLayoutSpace[0] = ContainerView.viewOf(this.owner).getHeight();
        extraLayoutSpace[1] = ContainerView.viewOf(this.owner).getHeight();
    }
}
