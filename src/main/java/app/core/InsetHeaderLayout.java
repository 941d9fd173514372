/*
 * Frame-based layout that holds an optional header view at the top and a StackLayout content view.
 * Construction reads styled attributes for the header layout, content gravity, max child height
 * and optional fitsSystemWindows and clipToPadding overrides, then installs an insets listener.
 * onMeasure can narrow the width and limits the content to the height left under a visible header.
 * onLayout then shifts the content down past the header plus headerOverlap. setScrimColor and
 * setScrimAlpha forward to the content's gravity and max child height.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

public class InsetHeaderLayout extends BaseContentLayout {
    /**
     * 49 is Gravity.TOP (48) combined with Gravity.CENTER_HORIZONTAL (1).
     */
    public static final int DEFAULT_GRAVITY = 49;
    public static final int GRAVITY_TOP = 49;
    public static final int HEADER_POSITION = 7;
    public static final int UNSET_SIZE = -1;
    /**
     * A pixel size used both as the header's top margin and as the gap kept between the header's
     * bottom and the content.
     */
    public final int headerOverlap;
    /**
     * When null, resolveFitsSystemWindows falls back to the view's own fitsSystemWindows value.
     */
    public Boolean fitsSystemWindowsOverride = null;
    public View headerView;
    public Boolean clipToPaddingOverride = null;

    public static Boolean getFitsSystemWindowsOverride(InsetHeaderLayout layout) {
        return layout.fitsSystemWindowsOverride;
    }

    public static boolean resolveFitsSystemWindowsFor(InsetHeaderLayout layout, Boolean override) {
        return layout.resolveFitsSystemWindows(override);
    }

    public static Boolean getClipToPaddingOverride(InsetHeaderLayout layout) {
        return layout.clipToPaddingOverride;
    }

    public InsetHeaderLayout(Context context) {
        this(context, null);
    }

    public InsetHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, ResourceIds20.insetHeaderLayoutStyle);
    }

    public InsetHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, ResourceIds23.defaultHeaderStyle);
    }

    public InsetHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Read first because setHeaderView, reached from setHeaderLayoutRes below, uses it as the
        // header's top margin.
        this.headerOverlap = getResources().getDimensionPixelSize(ResourceIds5.headerOverlap);
        TintTypedArray attributes = ThemedArrayFactory.obtainTinted(getContext(), attrs, ButtonStyleable.InsetHeaderLayout, defStyleAttr, defStyleRes);
        int headerLayoutResId = attributes.getResourceId(ButtonStyleable.InsetHeaderLayout_headerLayout, 0);
        if (headerLayoutResId != 0) {
            setHeaderLayoutRes(headerLayoutResId);
        }
        setScrimColor(attributes.getInt(ButtonStyleable.InsetHeaderLayout_gravity, DEFAULT_GRAVITY));
        if (attributes.hasValue(ButtonStyleable.InsetHeaderLayout_maxChildHeight)) {
            // Applied only when the attribute is present, so the content keeps its own max child
            // height otherwise.
            setScrimAlpha(attributes.getDimensionPixelSize(ButtonStyleable.InsetHeaderLayout_maxChildHeight, UNSET_SIZE));
        }
        if (attributes.hasValue(ButtonStyleable.InsetHeaderLayout_fitsSystemWindows)) {
            this.fitsSystemWindowsOverride = attributes.getBoolean(ButtonStyleable.InsetHeaderLayout_fitsSystemWindows, false);
        }
        if (attributes.hasValue(ButtonStyleable.InsetHeaderLayout_clipToPadding)) {
            this.clipToPaddingOverride = attributes.getBoolean(ButtonStyleable.InsetHeaderLayout_clipToPadding, false);
        }
        attributes.recycle();
        setupInsets();
    }

    private void setupInsets() {
        ViewUtils.setInsetsListener(this, new HeaderInsetsListener(this));
    }

    private boolean resolveFitsSystemWindows(Boolean override) {
        if (override != null) {
            return override;
        }
        return ViewCompat.getFitsSystemWindows(this);
    }

    /**
     * Despite its name, heightMode holds the suggested minimum width. An EXACTLY spec (1073741824)
     * or a non-positive minimum passes through unchanged. Otherwise the result is EXACTLY the
     * smaller of the offered size and minimum plus horizontal padding; for example, AT_MOST 1080
     * with minimum 600 and padding 16 + 16 gives EXACTLY 632.
     */
    private int clampWidthSpec(int widthMeasureSpec) {
        int heightMode = getSuggestedMinimumWidth();
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824 || heightMode <= 0) {
            return widthMeasureSpec;
        }
        int clampedWidth = heightMode + (getPaddingLeft() + getPaddingRight());
        return View.MeasureSpec.makeMeasureSpec(Math.min(View.MeasureSpec.getSize(widthMeasureSpec), clampedWidth), 1073741824);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureSpec2 = clampWidthSpec(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec2, heightMeasureSpec);
        if (hasHeaderView()) {
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST. The content is re-measured to fit what
            // remains below the header; for example, 1000 − 200 header − 16 overlap allows at most
            // 784.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((getMeasuredHeight() - this.headerView.getMeasuredHeight()) - this.headerOverlap, Integer.MIN_VALUE);
            StackLayout contentView = getContentLayout();
            measureChild(contentView, widthMeasureSpec2, heightMeasureSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        StackLayout contentView = getContentLayout();
        int extraHeight = 0;
        if (hasHeaderView()) {
            // With a visible header, the content must start at or below the header's bottom plus
            // the overlap; for example, header bottom 200, overlap 16 and content top 100 give a
            // shift of 116.
            int headerBottom = this.headerView.getBottom() + this.headerOverlap;
            if (contentView.getTop() < headerBottom) {
                extraHeight = headerBottom - contentView.getTop();
            }
        } else if (contentView.isTop()) {
            extraHeight = this.headerOverlap;
        }
        if (extraHeight > 0) {
            // Both top and bottom move by the same amount, so the content keeps the height it was
            // measured with.
            contentView.layout(contentView.getLeft(), contentView.getTop() + extraHeight, contentView.getRight(), contentView.getBottom() + extraHeight);
        }
    }

    public void setHeaderLayoutRes(int headerLayoutResId) {
        // The inflation is parented to this view only for layout params, not attached;
        // setHeaderView adds the view itself.
        setHeaderView(LayoutInflater.from(getContext()).inflate(headerLayoutResId, this, false));
    }

    public void setHeaderView(View headerView) {
        // Any previous header is removed first, so at most one header view is attached at a time.
        removeHeaderView();
        this.headerView = headerView;
        // -2 is WRAP_CONTENT for both dimensions.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = DEFAULT_GRAVITY;
        layoutParams.topMargin = this.headerOverlap;
        // The header is inserted at index 0 and so is drawn beneath the children that follow it.
        addView(headerView, 0, layoutParams);
    }

    public View getHeaderView() {
        return this.headerView;
    }

    public void removeHeaderView() {
        if (this.headerView != null) {
            removeView(this.headerView);
            this.headerView = null;
        }
    }

    public void setScrimColor(int scrimColor) {
        getContentLayout().setGravity(scrimColor);
    }

    public int getScrimColor() {
        return getContentLayout().getGravity();
    }

    public int getScrimAlpha() {
        return getContentLayout().getMaxChildHeight();
    }

    public void setScrimAlpha(int scrimAlpha) {
        getContentLayout().setMaxChildHeight(scrimAlpha);
    }

    private StackLayout getContentLayout() {
        return (StackLayout) getContentView();
    }

    @Override
    public StackLayout createContentView(Context context) {
        return new StackLayout(context);
    }

    private boolean hasHeaderView() {
        // 8 is View.GONE; an INVISIBLE header still counts as present and still takes its space.
        return this.headerView != null && this.headerView.getVisibility() != 8;
    }

    @Override
    public int getHeaderPosition() {
        return HEADER_POSITION;
    }

}
