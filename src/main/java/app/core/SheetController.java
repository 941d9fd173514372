package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The drag handle at the top of a bottom sheet: it follows the state of the sheet that holds it, and a click on it
 * expands a collapsed sheet or collapses an expanded one.
 */
public class SheetController extends AppCompatImageView implements View.OnClickListener {
    public final SheetCallback sheetCallback = new DragCallback2(this);
    public InsetsHost<?> behavior;
    public int sheetState = 4;

    public SheetController(Context context) {
        this(context, null);
    }

    public SheetController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public static void handleItemSelected(SheetController controller, int state) {
        controller.sheetState = state;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setBehavior(findParentBehavior());
    }

    @Override
    protected void onDetachedFromWindow() {
        setBehavior(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        if (behavior == null) {
            return;
        }
        int state = behavior.getState();
        if (state == 4) {
            behavior.setState(3);
        } else if (state == 3 || state == 6) {
            behavior.setState(4);
        }
    }

    private void setBehavior(InsetsHost<?> behavior) {
        if (this.behavior != null) {
            this.behavior.detach(sheetCallback);
        }
        this.behavior = behavior;
        if (behavior != null) {
            behavior.reattach(sheetCallback);
            sheetState = behavior.getState();
        }
    }

    private InsetsHost<?> findParentBehavior() {
        View view = this;
        while (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
                if (behavior instanceof InsetsHost) {
                    return (InsetsHost<?>) behavior;
                }
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
