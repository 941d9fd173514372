package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Overlay re-parenting, start-side corners and the general settings accessors.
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
}
