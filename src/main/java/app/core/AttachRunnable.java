package app.core;

import android.view.View;
import android.widget.FrameLayout;

/** Posted once a badge's anchor is wrapped in its own frame layout: places the badge on the laid-out anchor. */
public class AttachRunnable implements Runnable {
    public final BadgeDrawable badge;
    public final View anchorView;
    public final FrameLayout frameLayout;

    public AttachRunnable(BadgeDrawable badge, View anchorView, FrameLayout frameLayout) {
        this.badge = badge;
        this.anchorView = anchorView;
        this.frameLayout = frameLayout;
    }

    @Override
    public void run() {
        badge.attachWithLayout(anchorView, frameLayout);
    }
}
