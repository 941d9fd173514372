package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * A search panel that opens over the screen from a search bar ({@link SearchTransition}): a clipped content
 * layout with a header (the toolbars with the title, the search field and the navigation button) and a body,
 * a scrim behind it and a shadow under the header. It keeps its panel state, and its search text unless told
 * to clear it when it closes.
 */
public class SearchHost extends FrameLayout {
    public final View transitionView;
    public final RoundedClipLayout contentView;
    public final FrameLayout topContainer;
    public final FrameLayout bottomContainer;
    public final Toolbar mainToolbar;
    public final Toolbar searchToolbar;
    public final TextView titleView;
    public final EditText searchInput;
    public final ImageButton navButton;
    public final View shadowView;
    public final OverlayTouchLayout iconView;

    public boolean animationEnabled = true;
    public boolean arrowAnimationEnabled = true;
    public boolean menuEnabled = true;
    public boolean retained = true;
    public boolean revealOnShow = true;
    public PanelState panelState = PanelState.HIDDEN;
    /** The search bar that the panel opens from, once {@link ViewDependentBehavior} has found it. */
    public ViewHolder searchBar;

    public SearchHost(Context context) {
        this(context, null);
    }

    public SearchHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.transitionView = new View(context);
        this.contentView = new RoundedClipLayout(context);
        this.topContainer = new FrameLayout(context);
        this.bottomContainer = new FrameLayout(context);
        this.mainToolbar = new Toolbar(context);
        this.searchToolbar = new Toolbar(context);
        this.titleView = new TextView(context);
        this.searchInput = new EditText(context);
        this.navButton = new ImageButton(context);
        this.shadowView = new View(context);
        this.iconView = new OverlayTouchLayout(context);

        addView(this.transitionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(this.contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.searchToolbar.addView(this.searchInput);
        this.mainToolbar.addView(this.titleView);
        this.topContainer.addView(this.mainToolbar);
        this.topContainer.addView(this.searchToolbar);
        this.topContainer.addView(this.navButton);
        this.bottomContainer.addView(this.iconView);
        this.contentView.addView(this.topContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.contentView.addView(this.bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        this.contentView.addView(this.shadowView);
        this.contentView.setVisibility(View.GONE);
    }

    public boolean isAnimationEnabled() {
        return this.animationEnabled;
    }

    public boolean isArrowAnimationEnabled() {
        return this.arrowAnimationEnabled;
    }

    public boolean isMenuEnabled() {
        return this.menuEnabled;
    }

    /** The panel starts to show: the search field takes the focus and the keyboard. */
    public void onShowStart() {
        if (this.searchInput.requestFocus()) {
            InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
            if (imm != null) {
                imm.showSoftInput(this.searchInput, 0);
            }
        }
    }

    /** The panel starts to hide: the search field gives up the focus and the keyboard. */
    public void onHideStart() {
        this.searchInput.clearFocus();
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        }
    }

    public void setPanelState(PanelState state) {
        this.panelState = state;
    }

    public void setState(PanelState state) {
        setPanelState(state);
    }

    /** Whether the search text stays when the panel closes. */
    public boolean isRetained() {
        return this.retained;
    }

    public boolean isPersistent() {
        return isRetained();
    }

    /** Whether the panel has its search bar. */
    public boolean hasDependency() {
        return this.searchBar != null;
    }

    /** Takes the search bar that the panel opens from. */
    public void setDependency(ViewHolder searchBar) {
        this.searchBar = searchBar;
    }

    /** Clears the search text. */
    public void detach() {
        this.searchInput.setText(null);
    }

    public void clear() {
        detach();
    }

    /** Whether the search field was already given the keyboard when the panel started to show. */
    public boolean isRevealed() {
        return !this.revealOnShow;
    }

    /** Gives the search field the keyboard now that the panel has shown. */
    public void reveal() {
        onShowStart();
    }
}
