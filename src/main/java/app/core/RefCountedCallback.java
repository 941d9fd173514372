package app.core;

/**
 * One reference of a {@link RefCountedWrapper}: hands its own result to the callback it was acquired with, and
 * when the last reference has reported back, tells the wrapper's callback that all are done. An error is handed
 * on to the wrapper's callback at once.
 */
public class RefCountedCallback implements Callback6<Object> {
    public final RefCountedWrapper wrapper;
    public final Callback6 callback;

    public RefCountedCallback(RefCountedWrapper wrapper, Callback6 callback) {
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object value) {
        if (this.callback != null) {
            this.callback.onSuccess(value);
        }
        synchronized (this.wrapper) {
            if (RefCountedWrapper.decrementRefCount(this.wrapper) != 1) {
                return;
            }
        }
        RefCountedWrapper.getDelegate(this.wrapper).onSuccess(null);
    }

    @Override
    public void onError(GeneralException error) {
        if (this.callback != null) {
            this.callback.onError(error);
        }
        synchronized (this.wrapper) {
            RefCountedWrapper.decrementRefCount(this.wrapper);
        }
        RefCountedWrapper.getDelegate(this.wrapper).onError(error);
    }
}
