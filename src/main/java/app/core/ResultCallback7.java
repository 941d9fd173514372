package app.core;

/**
 * Callback that receives one ErrorResult3 through onResult.
 */
public interface ResultCallback7 {
    void onResult(ErrorResult3 result);
}
