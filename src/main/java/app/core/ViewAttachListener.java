/*
 * Keeps a TransientBar refreshed on global layout of a view, and registers the layout listener
 * only while the view is attached. Both are held weakly. The first callback that finds the bar
 * collected removes the listener from the view.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

public class ViewAttachListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

    public final WeakReference<TransientBar> stateRef;
    public final WeakReference<View> viewRef;

    public static ViewAttachListener attach(TransientBar behavior, View child) {
        ViewAttachListener listener = new ViewAttachListener(behavior, child);
        // A view that is already attached will not fire onViewAttachedToWindow, so the layout
        // listener is registered now.
        if (ViewCompat.isAttachedToWindow(child)) {
            ViewUtils.registerLayoutListener(child, listener);
        }

        child.addOnAttachStateChangeListener(listener);
        return listener;
    }

    public ViewAttachListener(TransientBar behavior, View child) {
        stateRef = new WeakReference<>(behavior);
        viewRef = new WeakReference<>(child);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (isOwnerGone()) return;
        ViewUtils.registerLayoutListener(view, this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (isOwnerGone()) return;
        ViewUtils.unregisterLayoutListener(view, this);
    }

    @Override
    public void onGlobalLayout() {
        if (isOwnerGone()) return;

        if (TransientBar.isReady(stateRef.get()))
            TransientBar.refresh(stateRef.get());
    }

    public View getView() {
        return viewRef.get();
    }

    /**
     * As a side effect, detaches everything when the bar has been collected.
     */
    private boolean isOwnerGone() {
        if (stateRef.get() == null) {
            detach();
            return true;
        }

        return false;
    }

    public void detach() {
        if (viewRef.get() != null) {
            // Both registrations are removed before the references are cleared, because afterwards
            // the view can no longer be reached.
            viewRef.get().removeOnAttachStateChangeListener(this);
            ViewUtils.unregisterLayoutListener(viewRef.get(), this);
        }

        viewRef.clear();
        stateRef.clear();
    }
}
