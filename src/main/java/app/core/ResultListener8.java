/*
 * Two-outcome callback: completion with no value, or failure carrying a GeneralException.
 */
package app.core;

public interface ResultListener8 {

    void onComplete();

    void onFailure(GeneralException exception);

}
