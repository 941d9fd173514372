package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.core.view.ViewCompat;

/**
 * The grid of one month's days (seven columns, a {@link MonthGridAdapter}). It tells accessibility services that
 * it is no collection of its own, and it grows to show all its weeks when it sits in a scrolling parent.
 */
public class AccessibilityHost extends GridView {
    public AccessibilityHost(Context context) {
        this(context, null);
    }

    public AccessibilityHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccessibilityHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumColumns(7);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        ViewCompat.setAccessibilityDelegate(this, new CollectionInfoDelegate(this));
    }

    @Override
    public MonthGridAdapter getAdapter() {
        return (MonthGridAdapter) super.getAdapter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter != null && !(adapter instanceof MonthGridAdapter)) {
            throw new IllegalArgumentException(adapter.getClass().getName());
        }
        super.setAdapter(adapter);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expanded = View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expanded);
    }
}
