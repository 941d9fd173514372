package app.core;

/** Hands the result or the failure of a cloud call to a {@link ResultCallback9}. */
public class CallbackAdapter2<T> implements Callback<T> {
    public final ResultCallback9<T> callback;

    public CallbackAdapter2(ResultCallback9<T> callback) {
        this.callback = callback;
    }

    @Override
    public void save(T result, Context2 response) {
        this.callback.onSuccess(result);
    }

    @Override
    public void onFailure(HttpClientException error) {
        this.callback.onError(new HttpErrorException(error));
    }
}
