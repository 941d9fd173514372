/*
 * Adds itself to a parent group at the parent's size, then paints views moved into it and
 * drawables registered with it inside the anchor view's bounds. Drawing and invalidation are
 * shifted by the anchor's screen position relative to the parent, and touches always pass through.
 * When the last view and drawable are removed it takes itself out of the parent and sets detached;
 * after that, adding anything throws IllegalStateException, so a new instance is needed.
 */
package app.core;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class DrawableOverlayView extends ViewGroup {
    /**
     * Null when the static lookup finds no matching method; invokeParentOffset then does nothing.
     */
    public static Method overlayMethod;
    public View anchorView;
    /**
     * Set once by removeIfEmpty and never cleared.
     */
    public boolean detached;
    public ArrayList<Drawable> drawables = null;
    public DrawableOverlayManager owner;
    public ViewGroup parentGroup;

    public DrawableOverlayView(Context context, ViewGroup viewGroup, View view, DrawableOverlayManager drawableOverlayManager) {
        super(context);
        this.parentGroup = viewGroup;
        this.anchorView = view;
        // Set to the parent's current size before adding, since onLayout below positions nothing.
        setRight(viewGroup.getWidth());
        setBottom(viewGroup.getHeight());
        viewGroup.addView(this);
        this.owner = drawableOverlayManager;
    }

    public void addDrawable(Drawable drawable) {
        ensureAttached();
        if (this.drawables == null) {
            this.drawables = new ArrayList<>();
        }
        // A drawable already present is ignored, so adding it twice needs only one removal.
        if (!this.drawables.contains(drawable)) {
            this.drawables.add(drawable);
            invalidate(drawable.getBounds());
            // With this view as the callback, the drawable's own invalidations arrive at
            // invalidateDrawable and redraw its bounds here.
            drawable.setCallback(this);
        }
    }

    public void removeDrawable(Drawable drawable) {
        if (this.drawables != null) {
            this.drawables.remove(drawable);
            invalidate(drawable.getBounds());
            drawable.setCallback(null);
            removeIfEmpty();
        }
    }

    @Override
    public boolean verifyDrawable(Drawable drawable) {
        // Reporting the overlay's own drawables as verified lets View accept their invalidation
        // and scheduling calls.
        if (super.verifyDrawable(drawable)) {
            return true;
        }
        if (this.drawables == null || !this.drawables.contains(drawable)) {
            return false;
        }
        return true;
    }

    public void attachView(View view) {
        ensureAttached();
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            // The shift applies only when the old parent differs from the overlay's parent and is
            // attached with a parent of its own; for example, an old parent at (100, 200) and an
            // overlay parent at (0, 50) move the view by (100, 150).
            if (!(viewGroup == this.parentGroup || viewGroup.getParent() == null || !ViewCompat.isAttachedToWindow(viewGroup))) {
                int[] iArr = new int[2];
                int[] iArr2 = new int[2];
                viewGroup.getLocationOnScreen(iArr);
                this.parentGroup.getLocationOnScreen(iArr2);
                ViewCompat.offsetLeftAndRight(view, iArr[0] - iArr2[0]);
                ViewCompat.offsetTopAndBottom(view, iArr[1] - iArr2[1]);
            }
            viewGroup.removeView(view);
            // A running transition can leave the view's parent set after removeView, and addView
            // throws for a view that still has a parent, so the transition is cancelled and the
            // removal repeated.
            if (viewGroup.getLayoutTransition() != null) {
                viewGroup.getLayoutTransition().cancel(LayoutTransition.DISAPPEARING);
            }
            if (view.getParent() != null) {
                viewGroup.removeView(view);
            }
        }
        super.addView(view);
    }

    public void detachView(View view) {
        super.removeView(view);
        removeIfEmpty();
    }

    private void removeIfEmpty() {
        if (getChildCount() == 0 && (this.drawables == null || this.drawables.size() == 0)) {
            this.detached = true;
            this.parentGroup.removeView(this);
        }
    }

    private void ensureAttached() {
        if (this.detached) {
            // decode the embedded string
            short s = (short) (RandomState.getSeed() ^ 0x62f6);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                int index = mapper.toIndex(codePoint);
                short[] table = ShiftTable.values;
                is[i] = mapper.fromIndex((table[i % table.length] ^ s + s + i) + index);
                i++;
            }
            String s1 = new String(is, 0, i);
            throw new IllegalStateException(s1);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        invalidate(drawable.getBounds());
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int[] iArr = new int[2];
        int[] iArr2 = new int[2];
        this.parentGroup.getLocationOnScreen(iArr);
        this.anchorView.getLocationOnScreen(iArr2);
        // Children and drawables are drawn in anchor-relative coordinates and clipped to the
        // anchor's size; for example, a parent at (0, 50) and an anchor at (20, 130) shift the
        // canvas by (20, 80).
        canvas.translate((float) (iArr2[0] - iArr[0]), (float) (iArr2[1] - iArr[1]));
        canvas.clipRect(new Rect(0, 0, this.anchorView.getWidth(), this.anchorView.getHeight()));
        // Child views are drawn first, so drawables paint above them, in insertion order.
        super.dispatchDraw(canvas);
        int size = this.drawables == null ? 0 : this.drawables.size();
        for (int i = 0; i < size; i++) {
            this.drawables.get(i).draw(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without dispatching means no child ever receives touches, and the event
        // is left for views beneath.
        return false;
    }

    private void computeOffset(int[] offset) {
        int[] parentLocation = new int[2];
        int[] anchorLocation = new int[2];
        this.parentGroup.getLocationOnScreen(parentLocation);
        this.anchorView.getLocationOnScreen(anchorLocation);
        offset[0] = anchorLocation[0] - parentLocation[0];
        offset[1] = anchorLocation[1] - parentLocation[1];
    }

    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        // The dirty rect is moved by the child's location, the location is reset to zero, and the
        // anchor offset is added, so the parent invalidates the child's area in its own
        // coordinates; with no parent group, null is returned.
        if (this.parentGroup != null) {
            dirty.offset(location[0], location[1]);
            if (this.parentGroup != null) {
                location[0] = 0;
                location[1] = 0;
                int[] childOffset = new int[2];
                computeOffset(childOffset);
                dirty.offset(childOffset[0], childOffset[1]);
                return super.invalidateChildInParent(location, dirty);
            }
            invalidate(dirty);
        }
        return null;
    }

    public ViewParent invokeParentOffset(int l, int t, Rect rect) {
        if (this.parentGroup != null && overlayMethod != null) {
            try {
                int[] iArr = new int[2];
                computeOffset(iArr);
                // Invocation errors are printed and ignored, and the method always returns null.
                overlayMethod.invoke(this.parentGroup, Integer.valueOf(l), Integer.valueOf(t), rect);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    static {
        // decode the reflected method name
        short s = (short) (ReflectionKeySource.key() ^ 0x5c97);
        short s1 = (short) (ReflectionKeySource.key() ^ 0x203d);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            is[i] = mapper.fromIndex(s + i + mapper.toIndex(codePoint) + s1);
            i++;
        }
        String s2 = new String(is, 0, i);
        try {
            // A missing method leaves overlayMethod null instead of failing class loading.
            overlayMethod = ViewGroup.class.getDeclaredMethod(s2, int.class, int.class, Rect.class);
        } catch (NoSuchMethodException e) {
        }
    }
}
