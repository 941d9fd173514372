/*
 * Sends every touch event to a GestureDetector driven by SwipeGestureListener and offers empty
 * hooks for subclasses. By default each swipe hook calls a tap-style hook, so overriding
 * onSingleTap also changes right swipes unless onSwipeRight is overridden too.
 */
package app.core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener implements View.OnTouchListener {
  
  public final GestureDetector gestureDetector;

  public GestureTouchListener(Context context) {
    gestureDetector = new GestureDetector(context, new SwipeGestureListener(this, null));
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The detector's result decides whether the event counts as consumed.
    return gestureDetector.onTouchEvent(event);
  }

  public void onSingleTap() { }

  public void onDoubleTap() { }

  public void onLongPress() { }

  public void onFling() { }

  /**
   * Default mapping: right to single tap, left to double tap, down to long press, up to fling.
   */
  public void onSwipeRight() { onSingleTap(); }

  public void onSwipeLeft() { onDoubleTap(); }

  public void onSwipeDown() { onLongPress(); }

  public void onSwipeUp() { onFling(); }


}
