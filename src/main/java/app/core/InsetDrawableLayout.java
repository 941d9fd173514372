/*
 * A FrameLayout that paints one drawable over the window-inset areas around its content. After the
 * children are drawn, it fills a full-width strip at the top and one at the bottom, and left and
 * right strips between them. Each strip has its own on/off flag. Nothing is painted until both the
 * insets rect and the drawable are set. The drawable's callback is tied to this view only while
 * the view is attached to a window.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class InsetDrawableLayout
  extends FrameLayout
{
  public Drawable drawable;
  
  /**
   * This stays null until something assigns it; this class never sets it, and draw paints nothing
   * while it is null.
   */
  public Rect insets;
  
  /**
   * A scratch rectangle reused for each strip, so draw allocates nothing per frame.
   */
  public Rect bounds;
  
  /**
   * Each of the four side flags starts as true in the constructor.
   */
  public boolean drawTop;
  
  public boolean drawBottom;
  
  public boolean drawLeft;
  
  public boolean drawRight;
  
  public InsetDrawableLayout(Context context)
  {
    this(context, null);
  }
  
  public InsetDrawableLayout(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public InsetDrawableLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.bounds = new Rect();
    this.drawTop = true;
    this.drawBottom = true;
    this.drawLeft = true;
    this.drawRight = true;
    // Attributes are resolved against the Widget_InsetDrawableLayout default style. The TypedArray
    // is recycled straight after the drawable is read, and must not be used after that.
    TypedArray a = ThemedArrayFactory.obtain(context, attrs, 
      ButtonStyleable.InsetDrawableLayout, defStyle, ResourceIds23.Widget_InsetDrawableLayout);
    this.drawable = a.getDrawable(ButtonStyleable.InsetDrawableLayout_drawable);
    a.recycle();
    setWillNotDraw(true);
    ViewCompat.setOnApplyWindowInsetsListener(this, new InsetDrawableInsetsListener(this));
  }
  
  public void setDrawable(Drawable drawable)
  {
    // The setters do not invalidate the view, so a change only shows on the next draw pass.
    this.drawable = drawable;
  }
  
  public void setDrawTop(boolean drawTop)
  {
    this.drawTop = drawTop;
  }
  
  public void setDrawBottom(boolean drawBottom)
  {
    this.drawBottom = drawBottom;
  }
  
  public void setDrawLeft(boolean drawLeft)
  {
    this.drawLeft = drawLeft;
  }
  
  public void setDrawRight(boolean drawRight)
  {
    this.drawRight = drawRight;
  }
  
  public void draw(Canvas canvas)
  {
    // Children are drawn first, so the inset strips end up on top of them.
    super.draw(canvas);
    int width = getWidth();
    int height = getHeight();
    if ((this.insets != null) && (this.drawable != null))
    {
      int count = canvas.save();
      // Shifting by the scroll offset keeps the strips fixed to the visible edges while the
      // content scrolls.
      canvas.translate(getScrollX(), getScrollY());
      if (this.drawTop)
      {
        // With width 1080 and insets.top 63, the top strip is (0, 0, 1080, 63).
        this.bounds.set(0, 0, width, this.insets.top);
        this.drawable.setBounds(this.bounds);
        this.drawable.draw(canvas);
      }
      if (this.drawBottom)
      {
        this.bounds.set(0, height - this.insets.bottom, width, height);
        this.drawable.setBounds(this.bounds);
        this.drawable.draw(canvas);
      }
      if (this.drawLeft)
      {
        // The side strips run only between the top and bottom insets, so the corners are not
        // painted twice. With height 1920, top 63 and bottom 126, the left strip spans y 63 to
        // 1794.
        this.bounds.set(0, this.insets.top, this.insets.left, height - this.insets.bottom);
        this.drawable.setBounds(this.bounds);
        this.drawable.draw(canvas);
      }
      if (this.drawRight)
      {
        this.bounds.set(width - this.insets.right, this.insets.top, width, height - this.insets.bottom);
        this.drawable.setBounds(this.bounds);
        this.drawable.draw(canvas);
      }
      // Restoring to the saved count undoes the scroll translation before the method returns.
      canvas.restoreToCount(count);
    }
  }
  
  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    if (this.drawable != null) {
      // With the callback set, an animated or changing drawable can invalidate this view. It is
      // cleared on detach so the drawable no longer points at this view.
      this.drawable.setCallback(this);
    }
  }
  
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    if (this.drawable != null) {
      this.drawable.setCallback(null);
    }
  }
  
  /**
   * This is an empty hook; inset handling is left to the listener installed in the constructor.
   */
  public void onApplyWindowInsets(WindowInsetsCompat insets) {}
}
