/*
 * View that can be shown and given progress as an integer percentage.
 */
package app.core;

public interface ProgressView {

    public void show();
    public void setProgress(int percentage);
}
