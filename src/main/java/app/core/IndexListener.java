/*
 * Declares a callback that is told which indexes changed in a GridLayoutView, as a list of
 * Integer.
 */
package app.core;

import java.util.List;

public interface IndexListener {
    void onIndexesChanged(GridLayoutView gridLayoutView, List<Integer> list);
}
