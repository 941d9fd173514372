/*
 * Drives a view's settle animation one frame at a time, reposting itself while the drag helper
 * still moves the view, then reports dismissal when asked to.
 */
package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

public class SettleRunnable implements Runnable 
{
	
	public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean hideOnSettle;
    
    public SettleRunnable(SwipeDismissBehavior behavior, View viewToSettle, boolean hideOnSettle)
    {
        this.behavior = behavior;
        view = viewToSettle;
        this.hideOnSettle = hideOnSettle;
    }
    
    public void run()
    {
        // continueSettling(true) advances the settle and returns true while frames remain, in
        // which case the runnable reposts itself on the next animation frame.
        if(behavior.dragHelper != null && behavior.dragHelper.continueSettling(true))
        {
            ViewCompat.postOnAnimation(view, this);
            return;
        }
        // Dismissal is reported only after settling ends, and only when hideOnSettle was set and a
        // listener exists.
        if(hideOnSettle && behavior.listener != null)
        {
            behavior.listener.onDismissed(view);
        }
    }
}
