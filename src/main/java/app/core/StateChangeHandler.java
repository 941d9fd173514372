/*
 * Counts down results from several sources into one combiner under its lock. A canceled result
 * marks it failed and any other unsuccessful one sets its done flag. When the last result arrives,
 * the combiner is either canceled or given a combined status with its permits.
 */
package app.core;

public final class StateChangeHandler implements ResultCallback7 {
    public final SourceCombiner combiner;

    public StateChangeHandler(SourceCombiner sourceCombiner) {
        this.combiner = sourceCombiner;
    }

    @Override
    public final void onResult(ErrorResult3 errorResult3) {
        synchronized (SourceCombiner.getLock(this.combiner)) {
            // Results that arrive after the combiner has finished are dropped without changing the
            // count.
            if (this.combiner.isDone()) {
            } else {
                if (errorResult3.isCanceled()) {
                    SourceCombiner.markFailed(this.combiner, true);
                } else if (!errorResult3.isSuccess()) {
                    SourceCombiner.markDone(this.combiner, true);
                }
                SourceCombiner.decrementRemaining(this.combiner);
                if (SourceCombiner.getRemaining(this.combiner) == 0) {
                    if (SourceCombiner.isFailed(this.combiner)) {
                        SourceCombiner.cancelSelf(this.combiner);
                    } else {
                        // Example: with three sources where one fails without being canceled, the
                        // count reaches 0 on the third result, so the combined result carries
                        // status 13. If all three succeed, it carries SUCCESS_RESULT.
                        this.combiner.setResult(new CombinedResult(SourceCombiner.isDone(this.combiner) ? new ErrorResult3(13) : ErrorResult3.SUCCESS_RESULT, SourceCombiner.getPermits(this.combiner)));
                    }
                }
            }
        }
    }
}
