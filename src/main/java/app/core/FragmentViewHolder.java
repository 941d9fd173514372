/*
 * A deferred action that puts a fragment's view into a FrameLayout when attach is called. It uses
 * the inflater, parent and saved state captured at construction, and it reports view type 2.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FragmentViewHolder implements ViewAttachAction {
    public final LifecycleHelper fragment;
    public final FrameLayout container;
    public final LayoutInflater inflater;
    public final ViewGroup parent;
    public final Bundle savedState;

    public FragmentViewHolder(LifecycleHelper lifecycleHelper, FrameLayout frameLayout, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.fragment = lifecycleHelper;
        this.container = frameLayout;
        this.inflater = layoutInflater;
        this.parent = viewGroup;
        this.savedState = bundle;
    }

    @Override
    public final void attach(LifecycleCallbacks lifecycleCallbacks) {
        // Clearing the container first means that repeated attaches leave only the newest view
        // instead of stacking views.
        this.container.removeAllViews();
        // The view is created by the delegate taken from the fragment helper, using the inflater,
        // parent and bundle stored at construction.
        this.container.addView(LifecycleHelper.getDelegate(this.fragment).onCreateView(this.inflater, this.parent, this.savedState));
    }

    @Override
    public final int getViewType() {
        return 2;
    }
}
