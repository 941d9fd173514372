/*
 * A callback that receives a CheckableButton and its new checked state.
 */
package app.core;

public interface OnCheckedChangeListener {
    void onCheckedChanged(CheckableButton checkableView, boolean isChecked);
}
