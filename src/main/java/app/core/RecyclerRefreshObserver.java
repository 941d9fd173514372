/*
 * Calls populateTabs on the TabPagerMediator after every kind of adapter data change: full changes
 * and range updates, inserts, removals and moves. Positions, counts and payloads are ignored.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerRefreshObserver extends RecyclerView.AdapterDataObserver {

  public final TabPagerMediator listener;

  public RecyclerRefreshObserver(TabPagerMediator listener) {
    this.listener = listener;
  }

  @Override
  public void onChanged() {
    listener.populateTabs();
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount) {
    listener.populateTabs();
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    // Payload-only updates also trigger a full rebuild.
    listener.populateTabs();
  }

  @Override
  public void onItemRangeInserted(int positionStart, int itemCount) {
    listener.populateTabs();
  }

  @Override
  public void onItemRangeRemoved(int positionStart, int itemCount) {
    listener.populateTabs();
  }

  @Override
  public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    listener.populateTabs();
  }

}
