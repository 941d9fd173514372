/*
 * Draws a dial made of a filled handle circle on a ring, a spoke from the center to that circle,
 * and a center dot, and lets touches set its angle. onTouchEvent turns each touch point into an
 * angle with angleAt. handleTouch then decides whether the angle changed and calls animateToAngle,
 * which either applies the angle at once or animates it along the shorter arc. applyAngle stores
 * the angle in degrees and radians, recomputes mHandleBounds and notifies mListeners, and onDraw
 * draws only from that stored state. mHandleMode picks the ring radius, and it follows the finger
 * only while mActive is set.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制旋转角度示意的表盘。
 */
public class AngleDialView extends View {
    /**
     * 默认的动画时长。
     */
    public static final int DEFAULT_DURATION_MS = 200;

    /**
     * 松开手指时是否以动画方式转到触摸的角度。
     */
    public boolean mInteractive;

    /**
     * 监视角度改变的监听器列表。
     */
    public final List<FloatToggleListener> mListeners = new ArrayList<>();

    /**
     * 表盘当前的角度，单位度。
     */
    public float mAngleDeg;

    /**
     * 表盘当前的角度，单位弧度。
     */
    public double mAngleRad;

    /**
     * 用于绘制表盘的画笔。
     */
    public final Paint mPaint = new Paint();

    /**
     * 齿轮转轴所占的矩形区域。
     */
    public final RectF mHandleBounds = new RectF();

    /**
     * 齿轮的渲染模式。
     */
    public int mHandleMode = 1;

    /**
     * 表盘的可视半径。
     */
    public int mRadius;

    /**
     * 当某次点击是否改变了控件时，这一标志变为真。
     */
    public boolean mChanged;

    /**
     * 齿轮转轴的半径。
     */
    public final int mHandleRadius;

    /**
     * 用于模拟动画变化的动画器。
     */
    public final ValueAnimator mAnimator = new ValueAnimator();

    /**
     * 表盘动画时长，单位毫秒。
     */
    public final int mDuration;

    /**
     * 表盘动画插值器。
     */
    public final TimeInterpolator mInterpolator;

    /**
     * 表示表盘是否激活。
     */
    public boolean mActive;

    /**
     * 当前这次交互中，触摸是否已经越过了触摸阈值。
     */
    public boolean mMoved;

    /**
     * 最近一次按下事件的 X 坐标。
     */
    public float mDownX;

    /**
     * 最近一次按下事件的 Y 坐标。
     */
    public float mDownY;

    /**
     * 触摸事件滑动的临界阈值。
     */
    public final int mTouchSlop;

    /**
     * 在用户抬起手指且角度已改变时收到通知的监听器。
     */
    public FloatBooleanListener mStopListener;

    /**
     * 从中心连到转轴的辐条宽度。
     */
    public final int mLiniaPlusu;

    /**
     * 位于齿轮盘中心的同心圆的半径。
     */
    public final float mViduPlusu;

    /**
     * Uses no XML attributes, so every value comes from the default style and theme.
     */
    public AngleDialView(Context context) {
        this(context, null);
    }

    /**
     * Uses ResourceIds.ATTR_DEFAULT_STYLE as the default style attribute.
     */
    public AngleDialView(Context context, AttributeSet attrs) {
        this(context, attrs, ResourceIds.ATTR_DEFAULT_STYLE);
    }

    /**
     * Duration and interpolator are read from theme attributes, not from the TypedArray. Radius,
     * handle radius and color come from the styled attributes and default to 0. Spoke width and
     * center radius come from dimension resources.
     */
    public AngleDialView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);

        // 访问 XML 定义的样式。
        final TypedArray a =
            context.obtainStyledAttributes(attrs, ButtonStyleable.DIAL_STYLEABLE,
                defaultStyle, StyleIds.DEFAULT_STYLE);

        // 动画。
        mDuration = SliderInterpolators.resolveIntAttr(context, ResourceIds.ATTR_DURATION, DEFAULT_DURATION_MS);
        // Falls back to IntInterpolator.DEFAULT when the theme does not define the attribute.
        mInterpolator = SliderInterpolators.resolveInterpolator(context, ResourceIds.ATTR_INTERPOLATOR, IntInterpolator.DEFAULT);

        // 尺寸。
        mRadius = a.getDimensionPixelSize(ButtonStyleable.ATTR_RADIUS, 0);
        // A missing attribute gives 0, which draws a handle circle of zero size.
        mHandleRadius = a.getDimensionPixelSize(ButtonStyleable.ATTR_HANDLE_RADIUS, 0);
        final Resources res = getResources();
        mLiniaPlusu = res.getDimensionPixelSize(DimenIds.STROKE_WIDTH_DIMEN);
        mViduPlusu = res.getDimensionPixelSize(DimenIds.CENTER_RADIUS_DIMEN);

        // 配色。
        final int color = a.getColor(ButtonStyleable.ATTR_COLOR, 0);
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);

        // 初始化角度。
        setAngle(0);

        // The platform's scaled slop; onTouchEvent compares it against the squared drag distance
        // to set mMoved.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Keeps the dial out of the accessibility tree.
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Must come after the last read from a, because a recycled TypedArray can no longer be
        // read.
        a.recycle();
    }

    /**
     * The center depends on width and height, so the current angle is re-applied to move
     * mHandleBounds. This also notifies the listeners with fromUser false. It is skipped while an
     * animation runs, because its next frame recomputes the bounds anyway.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 尺寸可能已改变。
        if (!mAnimator.isRunning())
            setAngle(getAngle());
    }

    /**
     * 设置表盘当前角度，然后更新相关视图状态。
     */
    public void setAngle(float degrees) {
        // Goes through animateToAngle with false, so any running animation is cancelled and the
        // angle is applied at once.
        animateToAngle(degrees, false);
    }

    /**
     * 将角度动画到指定的目标值，然后更新视图状态。
     *
     * @param angle       动画到的目标角度。
     * @param fromUser 为假时直接设置角度，为真时以动画转到该角度。
     */
    public void animateToAngle(float angle, boolean fromUser) {
        // 如果有任何进行中的动画，则取消。
        if (mAnimator != null) {
            // Stops an earlier animation before a new one starts, so its frames cannot overwrite
            // the new angle.
            mAnimator.cancel();
        }

        if (!fromUser) {
            // Applies the angle at once, and listeners receive fromUser false.
            applyAngle(angle, false);
        } else {
            // The start may be raised past 360 to keep the path short. For example, current 350
            // and target 10 become 350 to 370, and applyAngle wraps each frame, so the dial ends
            // at 10.
            final Pair<Float, Float> range = shortestPathAngles(angle);
            final float oldAngle = range.first;
            final float newAngle = range.second;

            // 设置动画。
            mAnimator.setFloatValues(oldAngle, newAngle);
            mAnimator.setDuration(mDuration);
            mAnimator.setInterpolator(mInterpolator);
            // Every animation frame goes through applyAngle with fromUser true, so listeners see
            // each intermediate angle.
            mAnimator.addUpdateListener(a -> applyAngle((float) a.getAnimatedValue(), true));
            mAnimator.addListener(new AnimationCancelListener(this));

            // 执行动画。
            mAnimator.start();
        }
    }

    /**
     * 返回在两个给定角度之间的最短路程中的角度值。
     */
    private Pair<Float, Float> shortestPathAngles(float angle) {
        // The start is always the dial's current angle in degrees.
        float str = getAngle();
        float end = angle;

        // 在 0 或者 360 处的奇点处理。
        final float stridDegas = 180f;
        final float diff = Math.abs(str - end);
        // Only a gap of more than 180 degrees is adjusted, by adding 360 to the smaller side. For
        // example, 10 to 350 becomes 370 to 350, a 20 degree turn. A gap of exactly 180 is left as
        // it is.
        if (diff > stridDegas) {
            if (str > stridDegas && end < stridDegas)
                end += 360f;
            if (str < stridDegas && end > stridDegas)
                str += 360f;
        }

        return new Pair<>(str, end);
    }

    /**
     * 应用角度变化并更新视图。
     */
    private void applyAngle(float angle, boolean fromUser) {
        final float mod = 360f;
        // Wraps values of 360 or more back into range, so an animated 370 becomes 10. A negative
        // input keeps its sign.
        angle %= mod;
        mAngleDeg = angle;
        // Subtracts 90 so that 0 degrees points straight up. At 0, cos is 0 and sin is -1, which
        // on a screen whose y grows downward puts the handle above the center.
        mAngleRad = Math.toRadians(mAngleDeg - 90);
        final int hei = getHeight();
        final int wid = getWidth();
        final int cy = hei / 2;
        final int cx = wid / 2;
        // The ring radius depends on the handle mode, so the same angle can put the handle on the
        // outer or the inner ring.
        final int rad = radiusFor(mHandleMode);
        final float closeX = cx + rad * (float) Math.cos(mAngleRad);
        final float closeY = cy + rad * (float) Math.sin(mAngleRad);
        // A square of side 2 * mHandleRadius centered on the handle, exposed through getBounds.
        mHandleBounds.set(closeX - mHandleRadius, closeY - mHandleRadius, closeX + mHandleRadius, closeY + mHandleRadius);

        // 通知监听器们。
        for (final FloatToggleListener l : mListeners)
            l.onChanged(angle, fromUser);

        invalidate();
    }

    /**
     * 切换表盘的交互模式。
     */
    public void setInteractive(boolean interactive) {
        // Only affects whether releasing the finger animates; setAngle always jumps.
        mInteractive = interactive;
    }

    /**
     * 添加表盘值变化监听器。
     */
    public void addAngleListener(FloatToggleListener l) {
        // Duplicates are not filtered, so a listener added twice is notified twice.
        mListeners.add(l);
    }

    /**
     * 提供一个监视表盘工作的监听器。
     */
    public void setStateListener(FloatBooleanListener l) {
        // Only one stop listener is held. A new call replaces the old one, and null disables the
        // callback.
        mStopListener = l;
    }

    public float getAngle() {
        return mAngleDeg;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHandle(canvas);
    }

    /**
     * 绘制齿轮节点。
     */
    private void drawHandle(Canvas canvas) {
        // 绘制转轴处的实心圆。
        final int hei = getHeight();
        // The same geometry as applyAngle, recomputed from mAngleRad and mRadius at draw time, so
        // a radius change shows up on the next redraw.
        final int wid = getWidth();
        final int cy = hei / 2;
        final int cx = wid / 2;
        final int rad = radiusFor(mHandleMode);
        final float handleX = cx + rad * (float) Math.cos(mAngleRad);
        final float handleY = cy + rad * (float) Math.sin(mAngleRad);
        // The paint's style is left at its default FILL, so the circles are drawn filled.
        mPaint.setStrokeWidth(0);
        canvas.drawCircle(handleX, handleY, mHandleRadius, mPaint);

        // 绘制从中心指向转轴的辐条。
        final double sin = Math.sin(mAngleRad);
        final double cos = Math.cos(mAngleRad);
        // The spoke stops at the edge of the handle circle, not at its center. The end offsets are
        // truncated to whole pixels.
        final float raeu = rad - mHandleRadius;
        final int sy = (int) (raeu * sin);
        final int sx = (int) (raeu * cos);
        // The spoke uses the same paint, and so the same color, as the circles.
        mPaint.setStrokeWidth(mLiniaPlusu);
        canvas.drawLine(cx, cy, cx + sx, cy + sy, mPaint);

        // 绘制中心点。
        canvas.drawCircle(cx, cy, mViduPlusu, mPaint);
    }

    /**
     * Returns the live RectF held by the view, not a copy. Changing it changes the view's handle
     * bounds.
     */
    public RectF getBounds() {
        return mHandleBounds;
    }

    public int getHandleRadius() {
        return mHandleRadius;
    }

    /**
     * 更新表盘半径，然后重绘表盘。
     */
    public void setRadius(int radius) {
        // drawHandle reads mRadius directly, so the redraw uses the new radius. mHandleBounds
        // changes only when the next applyAngle runs.
        mRadius = radius;

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The masked action ignores the pointer index. Actions other than down, move and up leave
        // every flag false but still reach handleTouch.
        final int action = e.getActionMasked();
        final float x = e.getX();
        final float y = e.getY();

        boolean up = false;
        boolean down = false;
        boolean changed = false;

        switch (action) {
            // Each gesture starts by saving its origin and clearing mChanged, so a change is only
            // counted within one gesture.
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mMoved = true;
                mChanged = false;
                down = true;
                break;

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                // Squared distance from the down point, in whole pixels.
                final int xDiff = (int) (x - mDownX);
                final int yDiff = (int) (y - mDownY);
                final int dist = xDiff * xDiff + yDiff * yDiff;
                mMoved = dist > mTouchSlop;
                // Passes on whether an earlier event of this gesture already changed the angle;
                // handleTouch receives it as tapped.
                changed = mChanged;

                if (action == MotionEvent.ACTION_UP) {
                    up = true;
                }

                // 检查齿轮效果。
                if (mActive)
                    updateHandleMode(x, y);

                break;
            }
        }

        // 更新是否已经改变。
        mChanged |= handleTouch(x, y, changed, down, up);

        // Fires only on release, and only if some event of the gesture changed the angle. The
        // listener gets the angle under the finger at release, not the possibly still-animating
        // dial angle.
        if (mChanged && up && mStopListener != null)
            mStopListener.onValueChanged(angleAt(x, y), mMoved);

        // Consuming every event, including the down, keeps the move and up events of the gesture
        // coming to this view.
        return true;
    }

    /**
     * 通过触摸位置更新表盘的齿轮模式。
     */
    private void updateHandleMode(float x, float y) {
        // 触摸点靠近中心时使用内圈半径。
        final int tiControlA = getWidth() / 2;
        // Distance from the view's center to the finger.
        final int tiControlB = getHeight() / 2;
        final float dith = MathUtils2.distance(tiControlA, tiControlB, x, y);
        // The inner ring radius plus 12dp of margin. With mRadius 300 and a density of 2, that is
        // 198 + 24 = 222, so a touch 200 pixels from the center picks mode 2.
        final int PRESS_THRESHOLD = radiusFor(2) + ViewUtils.dpToPx(getContext(), 12);
        mHandleMode = dith <= PRESS_THRESHOLD ? 2 : 1;
    }

    /**
     * 处理触摸事件，并返回表盘当前角度是否已经改变。
     *
     * @param x      触摸事件中，手指位置的 X 坐标。
     * @param y      触摸事件中，手指位置的 Y 坐标。
     * @param tapped 本次触摸过程中表盘此前是否已经改变。
     * @param down   动作是否是一个按下事件。
     * @param up     动作是否是一个释放事件。
     */
    private boolean handleTouch(float x, float y, boolean tapped, boolean down, boolean up) {
        // The whole-degree angle under the finger, compared against the stored float angle.
        final int third = angleAt(x, y);
        final float oldAngle = getAngle();

        // 按下事件只记录角度是否不同，不移动表盘。
        boolean should = third != oldAngle;

        // Returning true here sets mChanged, so the later move and up events of the gesture move
        // the dial even if they do not change the angle.
        if (down && should)
            return true;
        if (should || tapped) {
            // 对于交互的表盘，将它动画到目标值，仅限用户释放手指的时候。
            animateToAngle(third, up && mInteractive);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 给定一个点，确定它在表盘上的位置。
     *
     * @param x 手指位置的 X 坐标。
     * @param y 手指位置的 Y 坐标。
     * @return 一个计算出来的角度，范围在 0 到 360 度之间。
     */
    private int angleAt(float x, float y) {
        // Offsets are measured from the view's center, using integer halves of width and height.
        final int tiControlA = getWidth() / 2;
        final float dx = x - tiControlA;
        final float dy = y - getHeight() / 2;
        final int kucun = 90;
        // atan2 is 0 to the right and grows clockwise on screen, and adding 90 makes the top 0.
        // Straight up gives -90 + 90 = 0, left gives 180 + 90 = 270, and upper-left gives -135 +
        // 90 = -45.
        int dic = (int) Math.toDegrees(Math.atan2(dy, dx)) + kucun;
        if (dic < 0) {
            // Moves negative results into range, for example -45 becomes 315.
            dic += 360;
        }
        return dic;
    }

    public int getHandleMode() {
        return mHandleMode;
    }

    /**
     * 设置齿轮的渲染模式。
     */
    public void setHandleMode(int mode) {
        // Only redraws; mHandleBounds keeps the previous mode's radius until the angle is next
        // applied.
        mHandleMode = mode;

        invalidate();
    }

    /**
     * 设置表盘的激活状态。
     */
    public void setActive(boolean active) {
        // Deactivating resets the handle to the outer ring; activating keeps the current mode.
        if (mActive && !active)
            mHandleMode = 1;
        mActive = active;

        invalidate();
    }

    /**
     * Mode 2 uses 0.66 of mRadius, rounded, so 100 becomes 66. Any other mode uses mRadius
     * unchanged.
     */
    private int radiusFor(int mode) {
        final float modifier = 0.66f;
        return mode == 2 ? Math.round(mRadius * modifier) : mRadius;
    }
}
