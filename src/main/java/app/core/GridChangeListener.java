package app.core;

/**
 * Told which item of a single-choice group is checked now.
 */
public interface GridChangeListener {
    void onCheckedChanged(GridLayoutView group, int checkedId);
}
