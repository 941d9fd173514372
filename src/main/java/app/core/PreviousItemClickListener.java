/*
 * On click, scrolls the container to the item one position before the first visible item.
 */
package app.core;

import android.view.View;

public class PreviousItemClickListener implements View.OnClickListener {

    public final ContainerView mix;
    public final Adapter mediaAdapter;

    public PreviousItemClickListener(final ContainerView mediaRecyclerView,
                                     final Adapter mediaAdapter) {
        this.mix = mediaRecyclerView;
        this.mediaAdapter = mediaAdapter;
    }

    @Override
    public void onClick(final View view) {
        final int firstVisibleItemPosition = mix.getLayoutManager()
                .findFirstVisibleItemPosition() - 1;
        if (firstVisibleItemPosition >= 0) {
            mix.scrollToItem(mediaAdapter.itemAt(firstVisibleItemPosition));
        }
    }
}
