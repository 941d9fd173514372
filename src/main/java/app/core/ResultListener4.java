/*
 * Callback interface that receives one ConnectionResult through onResult.
 */
package app.core;

public interface ResultListener4 {
    void onResult(ConnectionResult result);

}
