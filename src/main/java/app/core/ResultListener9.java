package app.core;

public interface ResultListener9<T> {

	void onSubscribe(RequestException result);
	void onResult(T result, Response response);
}
