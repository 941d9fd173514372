package app.core;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect inset) {
        this.dialog = dialog;
        this.left = inset.left;
        this.top = inset.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View sheet = view.findViewById(android.R.id.content);
        int correctedX = left + sheet.getLeft();
        int correctedWidth = correctedX + sheet.getWidth();
        int correctedY = top + sheet.getTop();
        int correctedHeight = correctedY + sheet.getHeight();
        RectF sheetRect = new RectF(correctedX, correctedY, correctedWidth, correctedHeight);

        if (sheetRect.contains(event.getX(), event.getY())) {
            // Touches in the sheet area go to sheet content
            return false;
        }

        // Time to try to steal this touch from Android, we attempt to do it without failing the
        // gesture, however the fallback will cause the gesture to be cancelled
        MotionEvent modifiedEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A released touch outside the content is reported as an outside touch.
            modifiedEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // If don't know if we'll be able to steal the gesture, try to cause the gesture to
            // be ignored by Android (decoys)
            modifiedEvent.setAction(MotionEvent.ACTION_DOWN);
            modifiedEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        // Run click to satisfy ClickableSpan
        view.performClick();
        return dialog.onTouchEvent(modifiedEvent);
    }
}
