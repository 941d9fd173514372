/*
 * Linear layout manager whose smooth scrolls go through a DpiSmoothScroller made for each call, so
 * scroll behaviour comes from that scroller rather than the default.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** Linear layout manager that smooth-scrolls with its own scroller. */
public class SlowLinearLayoutManager extends LinearLayoutManager {
  public static final float SMOOTH_SCROLL_SPEED = 100.0f;

  public SlowLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
    // The scroller is bound to this manager and the view's context, and gets its target position
    // before it starts.
    LinearSmoothScroller linearSmoothScroller =
        new DpiSmoothScroller(this, recyclerView.getContext());

    linearSmoothScroller.setTargetPosition(position);
    startSmoothScroll(linearSmoothScroller);
  }
}
