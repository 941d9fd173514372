package app.core;

/**
 * Holds the progress of an animation, as a fraction that a property animator sets.
 */
public class ProgressHolder {
    public float progress;

    public static Float progressOf(ProgressHolder holder) {
        return holder.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
