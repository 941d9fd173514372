package app.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A navigation drawer's view: the menu list of its {@link NavigationMenuPresenter} in a frame that draws scrims
 * over the system bars ({@link InsetDrawableLayout}). {@link LayoutWatcher} keeps the scrims to the screen edges
 * that the view touches, and the menu's top padding to whether the view lies under the status bar.
 */
public class WatchedView extends InsetDrawableLayout {
    public final int[] tmpLocation = new int[2];
    public final NavigationMenuPresenter presenter = new NavigationMenuPresenter();
    public boolean topInsetScrimEnabled = true;
    public boolean bottomInsetScrimEnabled = true;

    public WatchedView(Context context) {
        super(context);
        MenuBuilder menu = new MenuBuilder(context);
        menu.addMenuPresenter(this.presenter);
        addView((View) this.presenter.getMenuView(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWatcher(this));
    }

    /** The array that the view's position on screen is read into. */
    public static int[] locationOf(WatchedView view) {
        return view.tmpLocation;
    }

    public static NavigationMenuPresenter controllerOf(WatchedView view) {
        return view.presenter;
    }

    public boolean hasTopInset() {
        return this.topInsetScrimEnabled;
    }

    public boolean hasBottomInset() {
        return this.bottomInsetScrimEnabled;
    }

    public void setTopInset(boolean draw) {
        setDrawTop(draw);
    }

    public void setBottomInset(boolean draw) {
        setDrawBottom(draw);
    }

    public void setLeftInset(boolean draw) {
        setDrawLeft(draw);
    }

    public void setRightInset(boolean draw) {
        setDrawRight(draw);
    }
}
