/*
 * Callback that receives an Integer error value through onError.
 */
package app.core;

public interface ErrorListener {
    void onError(Integer num);
}
