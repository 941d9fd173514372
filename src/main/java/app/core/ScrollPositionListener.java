/*
 * Keeps a container's bound item and a button's label in step with scrolling, and announces the
 * label for accessibility once scrolling stops.
 */
package app.core;

import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollPositionListener extends RecyclerView.OnScrollListener {

    public final ContainerView mix;
    public final Adapter mediaAdapter;
    public final AppCompatButton mixNameUpdater;

    public ScrollPositionListener(final ContainerView mix,
                                           final Adapter mediaAdapter,
                                           final AppCompatButton mixNameUpdater) {
        this.mix = mix;
        this.mediaAdapter = mediaAdapter;
        this.mixNameUpdater = mixNameUpdater;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        final int firstOrLastCompletelyVisibleItemPosition;
        // A negative dx tracks the first visible item; any other dx, including 0 during vertical
        // movement, tracks the last visible item.
        if (dx < 0) {
            firstOrLastCompletelyVisibleItemPosition = mix.getLayoutManager().findFirstVisibleItemPosition();
        } else {
            firstOrLastCompletelyVisibleItemPosition = mix.getLayoutManager().findLastVisibleItemPosition();
        }
        // The bound item and the label come from the same position, so they always match each
        // other.
        ContainerView.bindPosition(mix, mediaAdapter.itemAt(firstOrLastCompletelyVisibleItemPosition));
        mixNameUpdater.setText(mediaAdapter.labelAt(firstOrLastCompletelyVisibleItemPosition));
    }

    // This is only for a11y
    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        // Announcing only on idle gives one message per gesture, carrying the final label.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            final CharSequence announceText = mixNameUpdater.getText();
            // announceForAccessibility exists from API level 16; older devices get a
            // content-changed event instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.announceForAccessibility(announceText);
            } else { // support backward compatible
                recyclerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            }
        }
    }

}
