package app.core;

import android.widget.FrameLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

/** Posted to a toolbar: once its menu is laid out, attaches a badge to the action item of the given id. */
public class ToolbarBadgeAttacher implements Runnable {
    public final Toolbar toolbar;
    public final int menuItemId;
    public final BadgeDrawable badgeDrawable;
    public final FrameLayout customBadgeParent;

    public ToolbarBadgeAttacher(Toolbar toolbar, int menuItemId, BadgeDrawable badgeDrawable,
            FrameLayout customBadgeParent) {
        this.toolbar = toolbar;
        this.menuItemId = menuItemId;
        this.badgeDrawable = badgeDrawable;
        this.customBadgeParent = customBadgeParent;
    }

    @Override
    public void run() {
        ActionMenuItemView menuView = ToolbarUtils.findActionMenuItemView(toolbar, menuItemId);
        if (menuView != null) {
            ViewOverlayUtils.setPaddingFromResources(badgeDrawable, toolbar.getResources());
            ViewOverlayUtils.attachToView(badgeDrawable, menuView, customBadgeParent);
            ViewOverlayUtils.applyAccessibility(badgeDrawable, menuView);
        }
    }
}
