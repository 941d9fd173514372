package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Overlay re-parenting, start-side corners, appear/disappear transitions, the calendar's previous-month button and
 * the general settings accessors.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewSettingsTest {

    @Test
    public void overlayTakesAViewWhoseOldParentRunsALayoutTransition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout host = new FrameLayout(activity);
        FrameLayout source = new FrameLayout(activity);
        root.addView(host);
        root.addView(source);
        activity.setContentView(root);
        // Robolectric leaves the window hidden, and a hidden window runs no layout transition.
        ((ViewRootImpl) root.getRootView().getParent()).dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        View child = new View(activity);
        source.addView(child);
        source.setLayoutTransition(new LayoutTransition());

        DrawableOverlayView overlay = new DrawableOverlayView(activity, host, host, null);
        overlay.attachView(child);

        assertSame(overlay, child.getParent());
    }

    @Test
    public void floatSettingReadsAsMissingWhenNoGeneralSettings() {
        assertNull(new FloatFieldAccessor().readFrom(new ConfigBundle()));
    }

    @Test
    public void startCornersAreTheLeftEdgeLeftToRight() {
        RectSizer topLeft = new FixedFloatValue(1F);
        RectSizer bottomLeft = new FixedFloatValue(3F);
        CornerSet corners = new CornerSet(topLeft, new FixedFloatValue(2F), bottomLeft, new FixedFloatValue(4F));
        CornerSet start = CornerSet.selectStart(corners, new View(RuntimeEnvironment.getApplication()));
        assertSame(bottomLeft, start.bottomLeft);
        assertSame(CornerSet.ZERO_CORNER, start.topRight);
    }

    @Test
    public void convexQuadIsDrawnAsItsTwoLinesOnce() {
        PathBuilder path = new PathBuilder();
        path.quadTo(10F, 0F, 20F, 10F);
        assertEquals(2, path.segments.size());
    }

    @Test
    public void imageLoaderShowsAResourceInTheView() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        new ImageLoader(RuntimeEnvironment.getApplication(), false).loadResource(view, android.R.drawable.ic_delete);
        assertNotNull(view.getDrawable());
    }

    @Test
    public void paletteTakesNoMoreSeedsThanItsColors() {
        int[] colors = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
        assertEquals(2, PaletteQuantizer.quantize(colors, colors, 2).size());
    }

    @Test
    public void booleanSettingFallsBackToTheGivenDefault() {
        OptionalValue.initialize(RuntimeEnvironment.getApplication());
        assertTrue(OptionalValue.getBoolean("absent", true));
    }

    @Test
    public void appearingViewFadesAndSlidesIn() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        root.addView(view);
        AnimatorSet fade = (AnimatorSet) new DefaultConfig().createAnimator(root, view, true);
        for (Animator child : fade.getChildAnimations()) {
            ((ValueAnimator) child).setCurrentFraction(0f);
        }
        assertEquals(0f, view.getAlpha(), 0.001f);

        SlideTransition2 slide = new SlideTransition2(Gravity.TOP);
        slide.setCustomDistance(10);
        ((ValueAnimator) slide.createEnterAnimator(root, view)).setCurrentFraction(0f);
        assertEquals(-10f, view.getTranslationY(), 0.001f);
    }

    @Test
    public void previousMonthButtonGoesBackFromTheFirstVisibleMonth() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DateRange range = new DateRange(IntPair.of(2020, 0), IntPair.of(2020, 11), new TimeMark(0L),
                IntPair.of(2020, 5), 0);
        ContainerView<Long> calendar = ContainerView.newInstance(new DateField2(), range);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendar).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = ContainerView.viewOf(calendar);
        // Mid-swipe: June is the first visible page, July the last.
        pages.scrollBy(pages.getWidth() / 2, 0);
        ViewGroup header = (ViewGroup) ((ViewGroup) calendar.getView()).getChildAt(0);
        header.getChildAt(1).performClick();
        assertEquals(IntPair.of(2020, 4).second, calendar.getCurrent().second);
    }
}
