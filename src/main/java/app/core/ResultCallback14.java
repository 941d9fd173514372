/*
 * Callback that receives one result whose type is bounded by SessionProvider2.
 */
package app.core;

public interface ResultCallback14<R extends SessionProvider2> {
   void onResult(R result);
}
