/*
 * Callback interface with two outcomes: a cancel, or a result delivered as a GeneralException.
 */
package app.core;

public interface StateListener2 {
    void onCancel();

    void onResult(GeneralException result);

}
