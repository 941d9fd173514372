/*
 * Orders views by ascending top edge, using the difference of their getTop values.
 */
package app.core;

import android.view.View;

import java.util.Comparator;

public class ViewTopComparator implements Comparator<View> {
    @Override
    public int compare(View view, View view2) {
        return view.getTop() - view2.getTop();
    }
}
