package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

/** Row of checkable buttons of which one at most is checked; tells its listener of each change. */
public class ToggleView extends LinearLayout {

    /** Told when a button of the group is checked or unchecked. */
    public interface OnToggleListener {
        void onToggle(ToggleView view, int id, boolean checked);
    }

    public OnToggleListener listener;
    public int checkedId = View.NO_ID;

    public ToggleView(Context context) {
        this(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child.getId() == View.NO_ID) {
            child.setId(View.generateViewId());
        }
        child.setOnClickListener(v -> setSelection(v.getId()));
    }

    /** Checks the button with this id and unchecks the one checked before. */
    public void setSelection(int id) {
        if (id == checkedId) {
            return;
        }
        int previous = checkedId;
        checkedId = id;
        if (previous != View.NO_ID) {
            setChildChecked(previous, false);
        }
        if (id != View.NO_ID) {
            setChildChecked(id, true);
        }
    }

    private void setChildChecked(int id, boolean checked) {
        View child = findViewById(id);
        if (child == null) {
            return;
        }
        if (child instanceof Checkable) {
            ((Checkable) child).setChecked(checked);
        } else {
            child.setSelected(checked);
        }
        if (listener != null) {
            listener.onToggle(this, id, checked);
        }
    }

    public int getCheckedId() {
        return checkedId;
    }
}
