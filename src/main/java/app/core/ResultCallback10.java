/*
 * A callback that receives a value together with a flag saying whether the operation succeeded.
 */
package app.core;

public interface ResultCallback10<C> {

    void onResult(C value, boolean isSuccess);

}
