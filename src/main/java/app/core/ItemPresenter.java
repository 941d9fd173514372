package app.core;

import android.content.Context;
import android.view.View;

/** Item of a vertical navigation bar ({@link StackLayout}): takes the height that its bar gives it. */
public class ItemPresenter extends AnimationTarget {

    public ItemPresenter(Context context) {
        super(context);
    }

    @Override
    public int getColumnType() {
        return ResourceIds16.COLUMN_TYPE;
    }

    @Override
    public int getDataType() {
        return ResourceIds5.DATA_TYPE;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            int preferredHeight = Math.max(getMeasuredHeight(), View.MeasureSpec.getSize(heightMeasureSpec));
            setMeasuredDimension(getMeasuredWidthAndState(), View.resolveSizeAndState(preferredHeight, heightMeasureSpec, 0));
        }
    }
}
