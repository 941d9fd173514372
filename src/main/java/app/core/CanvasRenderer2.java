package app.core;

import android.graphics.Canvas;

//   A renderer that draws through the object obtained from a {@link RenderHost}.
public class CanvasRenderer2 implements CanvasRenderer
{
    public final RenderHost host;

    public CanvasRenderer2(RenderHost host)
    {
        this.host = host;
    }

    /**
     * Draws the object obtained from the {@link RenderHost}.
     *
     * @param canvas the canvas to draw on
     */
    @Override
    public void draw2(Canvas canvas)
    {
        RenderHost.rendererOf(host).draw(canvas);
    }

}
