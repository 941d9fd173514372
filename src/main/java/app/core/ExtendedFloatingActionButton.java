/*
 * A button that animates between four modes, each handled by its own AnimationController.
 * animateTo sends mode 0 to shrinkStrategy, 1 to extendStrategy, 2 to hideStrategy and 3 to
 * growStrategy, and every public show, hide, extend and shrink call ends up there. shrinkStrategy
 * and extendStrategy share one AnimationCallback, and the two ResizeAnimators share another.
 * Motion specs come from styled attributes at construction and can be replaced per controller
 * later. Static accessors expose the saved padding, original size and state flags to other
 * classes.
 */
package app.core;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class ExtendedFloatingActionButton extends StyledButton implements CoordinatorLayout.AttachedBehavior {
    public static final int ALIGN_START = 0;
    public static final int DEFAULT_MODE = 2;
    public static final int DEF_STYLE_RES = ResourceIds23.defaultStyle;
    public static final int EXTEND_MODE_FLAG = 0;
    public static final Property<View, Float> WIDTH_PROPERTY;
    public static final Property<View, Float> HEIGHT_PROPERTY;
    public static final int HIDE_MODE = 3;
    public static final Property<View, Float> PADDING_END_PROPERTY;
    public static final Property<View, Float> PADDING_START_PROPERTY;
    public static final int SHOW_MODE = 2;
    public static final int SHRINK_MODE_EXTEND = 1;
    public static final int SHRINK_MODE_SHRINK = 0;
    public static final int SHRINK_MODE_FLAG = 1;
    /**
     * Compared with STATE_EXTENDED (1) and STATE_HIDDEN (2) by the two state checks; within this
     * class it is set only through setExtendedState.
     */
    public int extendedState;
    /**
     * Set by setMeasuredFlag. It lets shouldAnimate allow an animation before layout, but only
     * when shouldExtendForState is false.
     */
    public boolean animatingFlag;
    public final CoordinatorLayout.Behavior<ExtendedFloatingActionButton> behavior;
    /**
     * Comes from the collapsedSize attribute and is -1 when that attribute is absent; -1 makes
     * getCollapsedSize compute the size from padding and icon instead.
     */
    public final int collapsedPadding;
    /**
     * Filled by animateTo before a mode-2 animation. It uses the layout params when present, which
     * may hold the negative MATCH_PARENT or WRAP_CONTENT values, and the current size otherwise.
     */
    public int originalHeight;
    public int originalWidth;
    public final AnimationController growStrategy;
    public final AnimationController shrinkStrategy;
    public final AnimationController extendStrategy;
    public final AnimationController hideStrategy;
    /**
     * Comes from sizeMode with a default of 1, and is passed to createStrategy to choose the size
     * source for growStrategy.
     */
    public final int layoutMode;
    /**
     * Start and end padding remembered while extendEnabled is true and measuredOverride is false.
     * They are captured in the constructor and then on each qualifying padding change.
     */
    public int paddingStartSaved;
    public int paddingEndSaved;
    /**
     * Shared by shrinkStrategy and extendStrategy; the two ResizeAnimators use a separate
     * AnimationCallback.
     */
    public final AnimationCallback tracker;
    public boolean extendEnabled;
    public boolean measuredOverride;
    /**
     * The last colors set through the public setTextColor overloads; setTextColorInternal leaves
     * this field unchanged.
     */
    public ColorStateList originalTextColor;
    public static final int STATE_EXTENDED = 1;
    public static final int STATE_HIDDEN = 2;

    static {
        // Computes four property names once at class load. The resulting Property objects are
        // static and shared by every instance.
        short key1 = (short) (StringKeyProvider.getKey() ^ 0xfffffc27);
        short key2 = (short) (StringKeyProvider.getKey() ^ 0xffffc9e1);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[i] = codec.fromValue((i * key2 ^ key1) + codec.toValue(codePoint));
            i++;
        }
        String widthName = new String(codes, 0, i);
        WIDTH_PROPERTY = new WidthProperty(Float.class, widthName);
        short key3 = (short) (TextKeyProvider.getKey() ^ 0x151f);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int i2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[i2] = codec.fromValue(key3 + key3 + i2 + codec.toValue(codePoint));
            i2++;
        }
        String heightName = new String(codes2, 0, i2);
        HEIGHT_PROPERTY = new HeightProperty(Float.class, heightName);
        short key4 = (short) (KeySource.key() ^ 0xffffe2cd);
        short key5 = (short) (KeySource.key() ^ 0xffffe33a);
        int[] codes3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int i3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes3[i3] = codec.fromValue(codec.toValue(codePoint) - (key4 + i3) - key5);
            i3++;
        }
        String paddingStartName = new String(codes3, 0, i3);
        PADDING_START_PROPERTY = new PaddingStartProperty(Float.class, paddingStartName);
        String paddingEndName = Utils2.decodeTriple("", (short) (KeyProviderI.getKey() ^ 0xffffb0f3));
        PADDING_END_PROPERTY = new PaddingEndProperty(Float.class, paddingEndName);
    }

    /**
     * The static setters in this group return the value they store, so a call can be used as an
     * expression.
     */
    public static boolean setExtendEnabled(ExtendedFloatingActionButton button, boolean z) {
        button.extendEnabled = z;
        return z;
    }

    public static boolean shouldExtend(ExtendedFloatingActionButton button) {
        return button.shouldExtendForState();
    }

    public static int getPaddingEndSaved(ExtendedFloatingActionButton button) {
        return button.paddingEndSaved;
    }

    public static int getPaddingStartSaved(ExtendedFloatingActionButton button) {
        return button.paddingStartSaved;
    }

    public static int setExtendedState(ExtendedFloatingActionButton button, int i) {
        button.extendedState = i;
        return i;
    }

    public static boolean shouldCollapse(ExtendedFloatingActionButton button) {
        return button.shouldCollapseForState();
    }

    public static boolean isExtendEnabled(ExtendedFloatingActionButton button) {
        return button.extendEnabled;
    }

    public static boolean setMeasuredOverride(ExtendedFloatingActionButton button, boolean z) {
        button.measuredOverride = z;
        return z;
    }

    public static int setOriginalWidth(ExtendedFloatingActionButton button, int width) {
        button.originalWidth = width;
        return width;
    }

    public static int getOriginalHeight(ExtendedFloatingActionButton button) {
        return button.originalHeight;
    }

    public static void performAnimation(ExtendedFloatingActionButton button, int i, EventListener6 callback) {
        button.animateTo(i, callback);
    }

    public static int getOriginalWidth(ExtendedFloatingActionButton button) {
        return button.originalWidth;
    }

    public static int setOriginalHeight(ExtendedFloatingActionButton button, int height) {
        button.originalHeight = height;
        return height;
    }

    /**
     * Returns originalWidth, the same field getOriginalWidth reads; the collapsed setters below
     * likewise delegate to the original-size setters.
     */
    public static int getCollapsedWidth(ExtendedFloatingActionButton button) {
        return button.originalWidth;
    }

    public static int getCollapsedHeight(ExtendedFloatingActionButton button) {
        return button.originalHeight;
    }

    public static int setCollapsedWidth(ExtendedFloatingActionButton button, int width) {
        return setOriginalWidth(button, width);
    }

    public static int setCollapsedHeight(ExtendedFloatingActionButton button, int height) {
        return setOriginalHeight(button, height);
    }

    /**
     * Reaches shouldExtendForState through shouldExtend.
     */
    public static boolean isExtendedState(ExtendedFloatingActionButton button) {
        return shouldExtend(button);
    }

    /**
     * Takes the same path as performAnimation, since both end in animateTo.
     */
    public static void animateToState(ExtendedFloatingActionButton button, int i, EventListener6 callback) {
        performAnimation(button, i, callback);
    }

    /**
     * When the view is visible (0 is View.VISIBLE), this is true unless the state is 1. Otherwise
     * it is true only for state 2. For example, a gone view with state 1 gives false.
     */
    private boolean shouldExtendForState() {
        if (getVisibility() != 0) {
            return extendedState == 2;
        }
        return extendedState != 1;
    }

    /**
     * Mirrors shouldExtendForState. A visible view gives true only for state 1, and a view that is
     * not visible gives true unless the state is 2.
     */
    private boolean shouldCollapseForState() {
        if (getVisibility() == 0) {
            return extendedState == 1;
        }
        return extendedState != 2;
    }

    /**
     * Builds all three sizers on every call, each later one taking the earlier ones as constructor
     * arguments, and returns one of them. Mode 1 gives ViewSizer, 2 gives ViewSizeProvider, and
     * any other value gives LayoutSizeSpec.
     */
    private SizeProvider createStrategy(int i) {
        ViewSizer ViewSizer = new ViewSizer(this);
        ViewSizeProvider ViewSizeProvider = new ViewSizeProvider(this, ViewSizer);
        LayoutSizeSpec LayoutSizeSpec = new LayoutSizeSpec(this, ViewSizeProvider, ViewSizer);
        if (i == 1) {
            return ViewSizer;
        }
        if (i != 2) {
            return LayoutSizeSpec;
        }
        return ViewSizeProvider;
    }

    @Override
    public void setTextColor(int i) {
        super.setTextColor(i);
        updateTextColor();
    }

    @Override
    public void setTextColor(ColorStateList colorStateList) {
        super.setTextColor(colorStateList);
        updateTextColor();
    }

    private void updateTextColor() {
        this.originalTextColor = getTextColors();
    }

    /**
     * Applies a color without recording it in originalTextColor.
     */
    public void setTextColorInternal(ColorStateList colorStateList) {
        super.setTextColor(colorStateList);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (extendEnabled && TextUtils.isEmpty(getText()) && getIcon() != null) {
            extendEnabled = false;
            hideStrategy.cancel();
        }
    }

    @Override
    public CoordinatorLayout.Behavior<ExtendedFloatingActionButton> getBehavior() {
        return behavior;
    }

    /**
     * When the requested value differs from extendEnabled, this picks growStrategy for true or
     * hideStrategy for false. It calls cancel only if that controller is not running, and does not
     * assign extendEnabled itself.
     */
    public void setExtended(boolean z) {
        if (extendEnabled != z) {
            AnimationController animationController = z ? growStrategy : hideStrategy;
            if (!animationController.isRunning()) {
                animationController.cancel();
            }
        }
    }

    public final boolean isExtended() {
        return extendEnabled;
    }

    public void setMeasuredFlag(boolean measured) {
        animatingFlag = measured;
    }

    @Override
    public void setPaddingRelative(int i, int i2, int i3, int i4) {
        super.setPaddingRelative(i, i2, i3, i4);
        if (extendEnabled && !measuredOverride) {
            paddingStartSaved = i;
            paddingEndSaved = i3;
        }
    }

    @Override
    public void setPadding(int i, int i2, int i3, int i4) {
        // Reads start and end back through ViewCompat, so left and right values are resolved
        // against layout direction before they are saved.
        super.setPadding(i, i2, i3, i4);
        if (extendEnabled && !measuredOverride) {
            paddingStartSaved = ViewCompat.getPaddingStart(this);
            paddingEndSaved = ViewCompat.getPaddingEnd(this);
        }
    }

    /**
     * Each add and remove pair targets a fixed controller: show listeners go to shrinkStrategy,
     * extend listeners to extendStrategy, hide listeners to hideStrategy and collapse listeners to
     * growStrategy.
     */
    public void addShowListener(Animator.AnimatorListener animatorListener) {
        shrinkStrategy.addAnimatorListener(animatorListener);
    }

    public void removeShowListener(Animator.AnimatorListener animatorListener) {
        shrinkStrategy.removeAnimatorListener(animatorListener);
    }

    public void addExtendListener(Animator.AnimatorListener animatorListener) {
        extendStrategy.addAnimatorListener(animatorListener);
    }

    public void removeExtendListener(Animator.AnimatorListener animatorListener) {
        extendStrategy.removeAnimatorListener(animatorListener);
    }

    public void addHideListener(Animator.AnimatorListener animatorListener) {
        hideStrategy.addAnimatorListener(animatorListener);
    }

    public void removeHideListener(Animator.AnimatorListener animatorListener) {
        hideStrategy.removeAnimatorListener(animatorListener);
    }

    public void addCollapseListener(Animator.AnimatorListener animatorListener) {
        growStrategy.addAnimatorListener(animatorListener);
    }

    public void removeCollapseListener(Animator.AnimatorListener animatorListener) {
        growStrategy.removeAnimatorListener(animatorListener);
    }

    /**
     * extend uses mode 1, shrink mode 0, hide mode 3 and show mode 2. The callback variants pass
     * their listener on to animateTo.
     */
    public void extend() {
        animateTo(1, null);
    }

    public void extendWithCallback(EventListener6 callback) {
        animateTo(1, callback);
    }

    public void shrink() {
        animateTo(0, null);
    }

    public void shrinkWithCallback(EventListener6 callback) {
        animateTo(0, callback);
    }

    public void hide() {
        animateTo(3, null);
    }

    public void hideWithCallback(EventListener6 callback) {
        animateTo(3, callback);
    }

    public void show() {
        animateTo(2, null);
    }

    public void showWithCallback(EventListener6 callback) {
        animateTo(2, callback);
    }

    /**
     * The spec accessors map show to shrinkStrategy, extend to extendStrategy, hide to
     * growStrategy and collapse to hideStrategy.
     */
    public AnimatorProvider getShowStrategy() {
        return shrinkStrategy.getSpec();
    }

    public void setShowStrategy(AnimatorProvider spec) {
        shrinkStrategy.setAnimationSpec(spec);
    }

    /**
     * Each resource variant loads an AnimatorProvider for the given id through the view's context
     * before storing it.
     */
    public void setShowMotionSpecResource(int i) {
        setShowStrategy(AnimatorProvider.fromResource(getContext(), i));
    }

    public AnimatorProvider getExtendStrategy() {
        return extendStrategy.getSpec();
    }

    public void setExtendStrategy(AnimatorProvider spec) {
        extendStrategy.setAnimationSpec(spec);
    }

    public void setExtendMotionSpecResource(int i) {
        setExtendStrategy(AnimatorProvider.fromResource(getContext(), i));
    }

    public AnimatorProvider getHideStrategy() {
        return growStrategy.getSpec();
    }

    public void setHideStrategy(AnimatorProvider spec) {
        growStrategy.setAnimationSpec(spec);
    }

    public void setHideMotionSpecResource(int i) {
        setHideStrategy(AnimatorProvider.fromResource(getContext(), i));
    }

    public AnimatorProvider getCollapseStrategy() {
        return hideStrategy.getSpec();
    }

    public void setCollapseStrategy(AnimatorProvider spec) {
        hideStrategy.setAnimationSpec(spec);
    }

    public void setCollapseMotionSpecResource(int i) {
        setCollapseStrategy(AnimatorProvider.fromResource(getContext(), i));
    }

    /**
     * A request is ignored while the chosen controller is running, and its callback is dropped. If
     * animation is not allowed, the controller is cancelled and given the callback, and no
     * animator starts. Otherwise mode 2 records the original size first, then the view is measured
     * without constraints. The controller's animator set then gets its listeners and is started.
     */
    private void animateTo(int i, EventListener6 callback) {
        AnimationController animationController;
        if (i == 0) {
            animationController = shrinkStrategy;
        } else if (i == 1) {
            animationController = extendStrategy;
        } else if (i == 2) {
            animationController = hideStrategy;
        } else if (i != 3) {
            // Any mode outside 0–3 throws IllegalStateException with the mode appended to the
            // message.
            StringBuilder sb = new StringBuilder();
            short key = (short) (KeyProviderI.getKey() ^ 0xffffb11f);
            int[] iArr = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i2 = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = DecodeTable.table;
                iArr[i2] = codec.fromValue(value - (table[i2 % table.length] ^ (key + i2)));
                i2++;
            }
            throw new IllegalStateException(sb.append(new String(iArr, 0, i2)).append(i).toString());
        } else {
            animationController = growStrategy;
        }
        if (!animationController.isRunning()) {
            if (!shouldAnimate()) {
                animationController.cancel();
                animationController.setCallback(callback);
                return;
            }
            // Only mode 2 takes this snapshot, and it happens before the measure call below.
            if (i == 2) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams != null) {
                    originalWidth = layoutParams.width;
                    originalHeight = layoutParams.height;
                } else {
                    originalWidth = getWidth();
                    originalHeight = getHeight();
                }
            }
            // measure(0, 0) passes UNSPECIFIED specs of size 0, so the measured width and height
            // reflect the unconstrained content size before the animator set is fetched.
            measure(0, 0);
            Animator animatorSet = animationController.getAnimatorSet();
            // The strategy listener is added ahead of the registered listeners, so it is notified
            // first for each event.
            animatorSet.addListener(new StrategyAnimatorListener(this, animationController, callback));
            for (Animator.AnimatorListener listener : animationController.getAnimatorListeners()) {
                animatorSet.addListener(listener);
            }
            animatorSet.start();
        }
    }

    /**
     * True when the view is laid out, or when it is not laid out but shouldExtendForState is false
     * and animatingFlag is set. It is always false in edit mode.
     */
    private boolean shouldAnimate() {
        return (ViewCompat.isLaidOut(this) || (!shouldExtendForState() && animatingFlag)) && !isInEditMode();
    }

    /**
     * For example, with collapsedPadding -1, start padding 16, end padding 20 and icon size 24,
     * this gives min(16, 20) * 2 + 24 = 56.
     */
    public int getCollapsedSize() {
        int i = collapsedPadding;
        if (i >= 0) {
            return i;
        }
        return Math.min(ViewCompat.getPaddingStart(this), ViewCompat.getPaddingEnd(this)) * 2 + getIconSize();
    }

    /**
     * With the 56 above and an icon of 24 this is (56 - 24) / 2 = 16; integer division drops an
     * odd leftover pixel.
     */
    public int getExtendedPadding() {
        return (getCollapsedSize() - getIconSize()) / 2;
    }

    public ExtendedFloatingActionButton(Context context) {
        this(context, null);
    }

    public ExtendedFloatingActionButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, ResourceIds20.extendedFabStyle);
    }

    public ExtendedFloatingActionButton(Context context, AttributeSet attributeSet, int i) {
        // The context is wrapped with the theme from the style attribute and DEF_STYLE_RES before
        // it reaches super.
        super(ThemeUtils2.createThemeContext(context, attributeSet, i, DEF_STYLE_RES), attributeSet, i);
        this.tracker = new AnimationCallback();
        this.shrinkStrategy = new ViewShowState(this, this.tracker);
        this.extendStrategy = new ExtendAnimationStrategy(this, this.tracker);
        // These flags are assigned only after super returns. While the super constructor runs they
        // are still false, so the setPadding override saves nothing then, and the padding is read
        // explicitly afterwards.
        extendEnabled = true;
        measuredOverride = false;
        animatingFlag = false;
        Context context2 = getContext();
        this.behavior = new AnchorDodgeBehavior<>(context2, attributeSet);
        TypedArray array = ThemedArrayFactory.obtain(context2, attributeSet, ButtonStyleable.extendedFab, i, DEF_STYLE_RES);
        AnimatorProvider shrinkSpec = AnimatorProvider.fromAttribute(context2, array, ButtonStyleable.shrinkMotionSpec);
        AnimatorProvider extendSpec = AnimatorProvider.fromAttribute(context2, array, ButtonStyleable.extendMotionSpec);
        AnimatorProvider growSpec = AnimatorProvider.fromAttribute(context2, array, ButtonStyleable.growMotionSpec);
        AnimatorProvider hideSpec = AnimatorProvider.fromAttribute(context2, array, ButtonStyleable.hideMotionSpec);
        this.collapsedPadding = array.getDimensionPixelSize(ButtonStyleable.collapsedSize, -1);
        this.layoutMode = array.getInt(ButtonStyleable.sizeMode, 1);
        this.paddingStartSaved = ViewCompat.getPaddingStart(this);
        this.paddingEndSaved = ViewCompat.getPaddingEnd(this);
        AnimationCallback animationCallback = new AnimationCallback();
        // growStrategy takes its sizes from createStrategy(layoutMode) with true, and hideStrategy
        // from CollapsedSizeSpec with false. Both use animationCallback, not tracker.
        this.growStrategy = new ResizeAnimator(this, animationCallback, createStrategy(this.layoutMode), true);
        this.hideStrategy = new ResizeAnimator(this, animationCallback, new CollapsedSizeSpec(this), false);
        this.shrinkStrategy.setAnimationSpec(shrinkSpec);
        this.extendStrategy.setAnimationSpec(extendSpec);
        this.growStrategy.setAnimationSpec(growSpec);
        this.hideStrategy.setAnimationSpec(hideSpec);
        // Recycling comes after every read, because a recycled TypedArray must not be used again.
        array.recycle();
        // The shape model is built from the same attributes, style attribute and default style.
        setShapeModel(BaseConfig.builder(context2, attributeSet, i, DEF_STYLE_RES, BaseConfig.defaultValue).build());
        // Records the initial text colors, so originalTextColor is set even if setTextColor is
        // never called.
        updateTextColor();
    }
}
