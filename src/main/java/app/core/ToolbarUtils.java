package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/** Finds the parts of a toolbar: its action menu, its navigation button, its children. */
public final class ToolbarUtils {
    private ToolbarUtils() {
    }

    public static ActionMenuView findActionMenuView(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ActionMenuView) {
                return (ActionMenuView) child;
            }
        }
        return null;
    }

    /** The action item view of the given menu item id, or null. */
    public static ActionMenuItemView findActionMenuItemView(Toolbar toolbar, int menuItemId) {
        ActionMenuView actionMenuView = findActionMenuView(toolbar);
        if (actionMenuView != null) {
            for (int i = 0; i < actionMenuView.getChildCount(); i++) {
                View child = actionMenuView.getChildAt(i);
                if (child instanceof ActionMenuItemView
                        && ((ActionMenuItemView) child).getItemData().getItemId() == menuItemId) {
                    return (ActionMenuItemView) child;
                }
            }
        }
        return null;
    }

    /** The image button that shows the toolbar's navigation icon. */
    public static ImageButton findNavButton(Toolbar toolbar) {
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon == null) {
            return null;
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == navigationIcon) {
                return (ImageButton) child;
            }
        }
        return null;
    }

    /** The first item of the action menu when the menu holds more than one. */
    public static View findSecondaryView(Toolbar toolbar) {
        ActionMenuView menu = findActionMenuView(toolbar);
        if (menu != null && menu.getChildCount() > 1) {
            return menu.getChildAt(0);
        }
        return null;
    }

    public static List<View> listChildren(ViewGroup group) {
        List<View> children = new ArrayList<>(group.getChildCount());
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(group.getChildAt(i));
        }
        return children;
    }

    /** Whether the view shows no action menu of its own. */
    public static boolean isMenuHidden(View view) {
        if (!(view instanceof ViewGroup)) {
            return true;
        }
        ActionMenuView menu = findActionMenuView((ViewGroup) view);
        return menu == null || menu.getVisibility() != View.VISIBLE;
    }
}
