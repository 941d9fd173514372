/*
 * Abstract hook that subclasses implement to change a view based on its page anchor and a float
 * position.
 */
package app.core;

import android.view.View;

public abstract class ViewTransformer {

    public abstract void transform(Anchor page, View view, float globalPosition);


}
