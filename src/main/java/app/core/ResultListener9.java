package app.core;

public interface ResultListener9<T> {

	void onSubscribe(RequestException result);
	void onResult(T result, Response response);

	/** The same as {@link #onSubscribe}: the call failed. */
	default void execute(RequestException result) {
		onSubscribe(result);
	}
}
