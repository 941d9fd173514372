package app.core;

public interface OnCheckedChangeListener {
    void onCheckedChanged(CheckableView checkableView, boolean isChecked);
}
