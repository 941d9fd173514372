package app.core;

public interface ResultCallback9<T>
{
    void onError(final HttpErrorException p0);
    
    void onSuccess(final T p0);
}
