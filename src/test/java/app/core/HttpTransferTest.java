package app.core;

import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start-side corners of a view.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTransferTest {

    @Test
    public void startCornersAreTheLeftEdgeLeftToRight() {
        RectSizer topLeft = new FixedFloatValue(1F);
        RectSizer bottomLeft = new FixedFloatValue(3F);
        CornerSet corners = new CornerSet(topLeft, new FixedFloatValue(2F), bottomLeft, new FixedFloatValue(4F));
        CornerSet start = CornerSet.selectStart(corners, new View(RuntimeEnvironment.getApplication()));
        assertSame(bottomLeft, start.bottomLeft);
        assertSame(CornerSet.ZERO_CORNER, start.topRight);
    }
}
