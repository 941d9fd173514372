/*
 * Draws a host view either normally or clipped to a reveal circle, using one of three drawing
 * strategies picked once per process from the platform version. The host calls draw. While a
 * circle is set and not at full size, draw does one of three things: it fills the circle with a
 * shader over a snapshot bitmap, it clips the canvas to a circle path and lets the host draw
 * itself through draw3, or it lets the host draw unclipped. An overlay colour and a centred
 * drawable are layered on top. On the bitmap strategy, buildBitmapCache must run before a reveal
 * shows anything, because isRevealing also requires cacheReady.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A helper class for implementing circular revealing for views.
 */
public class CircularRevealHelper {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Strategy {
    }
    public static final int STRATEGY_BITMAP_CACHE = 0;
    public static final int STRATEGY_CLIP_PATH = 1;
    public static final int STRATEGY_NATIVE = 2;
    public static int strategy;
    public static final boolean DEBUG = false;

    static {
        // The choice is made once, when the class loads, and is shared by every helper: API 21 and
        // up gets STRATEGY_NATIVE, API 18 to 20 gets STRATEGY_CLIP_PATH, and older versions get
        // STRATEGY_BITMAP_CACHE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            strategy = STRATEGY_NATIVE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            strategy = STRATEGY_CLIP_PATH;
        } else {
            strategy = STRATEGY_BITMAP_CACHE;
        }
    }

    public final ViewComponent host;
    public final View view;
    public final Paint bitmapPaint;
    public Paint strokePaint;
    public final Paint overlayPaint;
    public RevealCircle revealCircle;
    public final Path clipPath;
    /**
     * This is true only while buildBitmapCache draws the view into the snapshot, so
     * shouldDrawOverlay and shouldDrawDrawable return false during that time.
     */
    public boolean building;
    public Drawable drawable;
    // true if bitmap cache has been created
    public boolean cacheReady;

    public CircularRevealHelper(ViewComponent host) {
        this.host = host;
        this.view = (View) host;
        // A view flagged will-not-draw can skip onDraw, so the flag is cleared to let the reveal
        // drawing run.
        view.setWillNotDraw(false);

        clipPath = new Path();

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Colour 0 has zero alpha, so shouldDrawOverlay stays false until setOverlayColor supplies
        // a colour with non-zero alpha.
        overlayPaint.setColor(0);
    }

    /**
     * Only the bitmap strategy uses this. It snapshots the view into a bitmap that bitmapPaint
     * paints through a clamped BitmapShader, so the drawCircle call in draw shows the view's
     * pixels inside the circle.
     */
    public void buildBitmapCache() {
        if (strategy != STRATEGY_BITMAP_CACHE) {
            return;
        }

        building = true;
        cacheReady = false;

        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        // When the drawing cache returns null, this falls back to drawing the view into a new
        // ARGB_8888 bitmap of its size. A zero width or height leaves the bitmap null and the
        // shader unchanged, and cacheReady still becomes true below.
        if (bitmap == null && view.getWidth() != 0 && view.getHeight() != 0) {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        }

        if (bitmap != null) {
            bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }

        building = false;
        cacheReady = true;
    }

    public void destroyBitmapCache() {
        if (strategy != STRATEGY_BITMAP_CACHE) {
            return;
        }

        // Clearing cacheReady first makes isRevealing false, so the invalidated frame draws the
        // host normally instead of a circle with no shader.
        cacheReady = false;
        view.destroyDrawingCache();
        bitmapPaint.setShader(null);
        view.invalidate();
    }

    /**
     * Keeps its own RevealCircle instance, filled from the argument, instead of holding the
     * caller's object. A null argument removes the reveal, and draw returns to normal drawing.
     */
    public void setRevealCircle(RevealCircle circle) {
        if (circle == null) {
            revealCircle = null;
        } else {
            if (revealCircle == null) {
                revealCircle = new RevealCircle(circle);
            } else {
                revealCircle.copyFrom(circle);
            }

            // A radius within 0.0001 of computeMaxRadius is stored as Float.MAX_VALUE. That is the
            // full-size marker which getRevealCircle turns back into a real radius.
            if (MathUtils2.reachesThreshold(circle.radius, computeMaxRadius(circle), 0.0001F)) {
                revealCircle.radius = Float.MAX_VALUE;
            }
        }

        updateClipPath();
    }

    /**
     * @return the revealed circle values or null if no circle is defined
     */
    public RevealCircle getRevealCircle() {
        if (revealCircle == null) {
            return null;
        }

        // Returns a separate instance so callers cannot change the stored circle. The full-size
        // marker is replaced by the radius computed for the view's current size.
        RevealCircle revealCircle = new RevealCircle(this.revealCircle);
        if (revealCircle.isMaxRadius()) {
            revealCircle.radius = computeMaxRadius(revealCircle);
        }

        return revealCircle;
    }

    public void setOverlayColor(int color) {
        overlayPaint.setColor(color);
        view.invalidate();
    }

    public int getOverlayColor() {
        return overlayPaint.getColor();
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        view.invalidate();
    }

    /**
     * Only the clip-path strategy needs the path; rewind empties it, and with no circle it stays
     * empty. Invalidation runs for every strategy so the new circle appears on the next frame.
     */
    private void updateClipPath() {
        if (strategy == STRATEGY_CLIP_PATH) {
            clipPath.rewind();
            if (revealCircle != null) {
                clipPath.addCircle(revealCircle.centerX, revealCircle.centerY,
                        revealCircle.radius, Path.Direction.CW);
            }
        }

        view.invalidate();
    }

    private float computeMaxRadius(RevealCircle circle) {
        return MathUtils2.maxCornerDistance(circle.centerX, circle.centerY, 0, 0, view.getWidth(), view.getHeight());
    }

    /**
     * The drawable is drawn after every branch, so it sits above both the content and the overlay.
     */
    public void draw(Canvas canvas) {
        if (isRevealing()) {
            switch (strategy) {
                case STRATEGY_BITMAP_CACHE:
                    // The circle is filled with the snapshot shader instead of the live view being
                    // drawn, so nothing outside the circle is painted.
                    canvas.drawCircle(revealCircle.centerX, revealCircle.centerY, revealCircle.radius, bitmapPaint);
                    if (shouldDrawOverlay()) {
                        canvas.drawCircle(revealCircle.centerX, revealCircle.centerY, revealCircle.radius, overlayPaint);
                    }
                    break;

                case STRATEGY_CLIP_PATH:
                    // The save and restoreToCount pair limits the clip to this case, so
                    // drawDrawable, which runs after the switch, is not clipped.
                    final int state = canvas.save();
                    canvas.clipPath(clipPath);
                    host.draw3(canvas);
                    if (shouldDrawOverlay()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), overlayPaint);
                    }
                    canvas.restoreToCount(state);
                    break;

                case STRATEGY_NATIVE:
                    // On this strategy the helper does no clipping itself: the host draws in full
                    // and the overlay covers the whole view.
                    host.draw3(canvas);
                    if (shouldDrawOverlay()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), overlayPaint);
                    }
                    break;

                default: {
                    // This is reached only for an unknown strategy value. The message is built by
                    // a keyed code-point transform of a string constant, followed by the strategy
                    // number.
                    StringBuilder builder = new StringBuilder();
                    short key = (short) (0x20a9 ^ StringKeyBase.getKey());
                    short stride = (short) (0x1923 ^ StringKeyBase.getKey());
                    int[] codePoints = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int i = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        codePoints[i] = mapper.fromOffset(mapper.toOffset(codePoint) - (i * stride ^ key));
                        i++;
                    }
                    throw new IllegalStateException(builder.append(new String(codePoints, 0, i)).append(strategy).toString());
                }
            }
        } else {
            host.draw3(canvas);
            if (shouldDrawOverlay()) {
                canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), overlayPaint);
            }
        }

        drawDrawable(canvas);
    }

    /**
     * Centres the drawable's bounds on the circle centre by translating the canvas, then
     * translating back. For example, 40 by 20 bounds at centre (100,50) are drawn from (80,40).
     */
    private void drawDrawable(Canvas canvas) {
        if (shouldDrawDrawable()) {
            final Rect bounds = drawable.getBounds();
            final float drawableLeft = revealCircle.centerX - bounds.width() / 2.0f;
            final float drawableTop = revealCircle.centerY - bounds.height() / 2.0f;
            canvas.translate(drawableLeft, drawableTop);
            drawable.draw(canvas);
            canvas.translate(-drawableLeft, -drawableTop);
        }
    }

    /**
     * While revealing, pixels outside the circle are not painted, so the view must not report
     * itself as opaque.
     */
    public boolean isOpaque() {
        return host.isOpaque2() && !isRevealing();
    }

    /**
     * A reveal is active only when a circle is set and not at full size. On the bitmap strategy a
     * snapshot must also be ready.
     */
    private boolean isRevealing() {
        final boolean circularRevealFinished = revealCircle == null || revealCircle.isMaxRadius();
        if (strategy == STRATEGY_BITMAP_CACHE) {
            return !circularRevealFinished && cacheReady;
        } else {
            return !circularRevealFinished;
        }
    }

    private boolean shouldDrawOverlay() {
        return !building && Color.alpha(overlayPaint.getColor()) != 0;
    }

    private boolean shouldDrawDrawable() {
        return !building && drawable != null && revealCircle != null;
    }

    /**
     * This variant draws the host, then the overlay as a circle, then, while revealing, a black
     * 10-pixel ring under a red 5-pixel ring at the circle edge.
     */
    private void drawWithStroke(Canvas canvas) {
        host.draw3(canvas);
        if (shouldDrawOverlay()) {
            canvas.drawCircle(revealCircle.centerX, revealCircle.centerY, revealCircle.radius, overlayPaint);
        }
        if (isRevealing()) {
            drawStroke(canvas, 0xFF000000, 10);
            drawStroke(canvas, 0xFFFF0000, 5);
        }

        drawDrawable(canvas);
    }

    private void drawStroke(Canvas canvas, int color, float strokeSize) {
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(strokeSize);
        // The radius is reduced by half the stroke width so the stroke lies inside the circle. For
        // example, a 10-pixel stroke on radius 100 is centred at 95 and spans 90 to 100.
        canvas.drawCircle(revealCircle.centerX, revealCircle.centerY, revealCircle.radius - strokeSize / 2, strokePaint);
    }

    // The same operations under the names that some of the views call them by.
    public void uGW() { buildBitmapCache(); }
    public void mGW() { destroyBitmapCache(); }
    public void bGW(RevealCircle circle) { setRevealCircle(circle); }
    public RevealCircle yGW() { return getRevealCircle(); }
    public void nGW(int color) { setOverlayColor(color); }
    public int lGW() { return getOverlayColor(); }
    public Drawable rGW() { return getDrawable(); }
    public void PGW(Drawable drawable) { setDrawable(drawable); }
    public void GGW(Canvas canvas) { draw(canvas); }
    public boolean CGW() { return isOpaque(); }
}
