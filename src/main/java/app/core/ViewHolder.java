package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * The collapsed search bar: a toolbar with a text line that shows the query (or the hint), a navigation
 * icon, a fill colour, rounded corners and the menu that the expanded search view takes over.
 */
public class ViewHolder extends Toolbar {
    public final TextView titleView;

    public int fillColor;

    public float cornerRadius;

    public int menuResId = -1;

    public ViewHolder(Context context) {
        this(context, null);
    }

    public ViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.titleView = new TextView(context);
        addView(this.titleView);
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public CharSequence getQueryText() {
        return this.titleView.getText();
    }

    /** The button that shows the navigation icon, or null when there is none. */
    public View getIconView() {
        Drawable icon = getNavigationIcon();
        if (icon == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == icon) {
                return child;
            }
        }
        return null;
    }

    public int getFillColor() {
        return this.fillColor;
    }

    public float getCornerRadius() {
        return this.cornerRadius;
    }

    public int getMenuResId() {
        return this.menuResId;
    }
}
