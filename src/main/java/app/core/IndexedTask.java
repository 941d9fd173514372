/*
 * A Runnable that delays a call to AnimationTarget.runIndex, with the owner and index fixed in the
 * constructor, so the call can be posted and run later.
 */
package app.core;

public class IndexedTask implements Runnable {

    public final AnimationTarget owner;
    public final int index;

    public IndexedTask(AnimationTarget animationTarget, int i) {
        this.owner = animationTarget;
        this.index = i;
    }

    @Override
    public void run() {
        AnimationTarget.runIndex(this.owner, this.index);
    }
}
