package app.core;

public final class StateChangeHandler implements ResultCallback7 {
    public final SourceCombiner combiner;

    public StateChangeHandler(SourceCombiner sourceCombiner) {
        this.combiner = sourceCombiner;
    }

    @Override
    public final void onResult(ErrorResult3 errorResult3) {
        synchronized (SourceCombiner.getLock(this.combiner)) {
            if (this.combiner.isDone()) {
            } else {
                if (errorResult3.isFailure()) {
                    SourceCombiner.setHadFailure(this.combiner, true);
                } else if (!errorResult3.isCancelled()) {
                    SourceCombiner.setDone(this.combiner, true);
                }
                SourceCombiner.decrementRemaining(this.combiner);
                if (SourceCombiner.getRemaining(this.combiner) == 0) {
                    if (SourceCombiner.isFailed(this.combiner)) {
                        SourceCombiner.invokeSuperStart(this.combiner);
                    } else {
                        this.combiner.setResult(new CombinedResult(SourceCombiner.hadFailure(this.combiner) ? new ErrorResult3(13) : ErrorResult3.SUCCESS_RESULT, SourceCombiner.getSources(this.combiner)));
                    }
                }
            }
        }
    }
}
