/*
 * Continues a drag settle step by step. It clears the settler's pending flag, then checks
 * dragHelper. While the helper reports it is still settling, it asks the settler to post another
 * settle toward the target state. Once settling ends, or if there is no helper, it moves the
 * behavior from state 2 to the settler's target state.
 */
package app.core;

public class SettleRunnable2 implements Runnable {
    public final DragSettler settler;
    
    public SettleRunnable2(final DragSettler settler) {
        this.settler = settler;
    }
    
    @Override
    public void run() {
        DragSettler.setSettlePending(this.settler, false);
        if (this.settler.behavior.dragHelper == null || !this.settler.behavior.dragHelper.continueSettling(true)) {
            // Only state 2 is changed, so any other state set in the meantime is left alone.
            if (this.settler.behavior.state == 2) {
                this.settler.behavior.setStateInternal(DragSettler.getTargetState(this.settler));
            }
        }
        else {
            this.settler.postSettle(DragSettler.getTargetState(this.settler));
        }
    }
}
