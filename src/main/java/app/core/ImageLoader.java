/*
 * Loads images into ImageViews or listeners. Each public load method wraps its arguments in an
 * ImageTarget and passes it to submit. submit runs a main-thread precondition check with a decoded
 * string, then runs an ImageLoadTask for that target. The loader owns request maps keyed by target
 * and by URI, timestamps, statistics, an executor created with a size argument of 4, and a
 * main-looper handler. The static get methods hand this state to other classes, and the static
 * lock and pending-URI set are shared by all loaders.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageLoader {

  public static ImageLoader instance;

  public static final Object lock = new Object();
  public static HashSet<Uri> pendingUris = new HashSet<Uri>();
  public final Context appContext;
  public final Map<ImageTarget, ServiceResultReceiver> requests;
  public final Map<Uri, ServiceResultReceiver> resultsByUri;
  public final ExecutorService executor;
  public final Handler mainHandler;
  public final Map<Uri, Long> timestamps;
  public final StubLruCache downloader;
  public final RequestStats stats;

  public static ImageLoader getInstance(Context appContext) {
    if (instance == null) {
      // The shared loader is created lazily on the first call. Later calls ignore their context
      // argument and return the same instance.
      instance = new ImageLoader(appContext, false);
    }
    return instance;
  }

  public ImageLoader(Context context, boolean congregate) {
    // Only the application context is kept, so the long-lived shared loader holds no reference to
    // the caller's context.
    this.appContext = context.getApplicationContext();
    this.mainHandler = new MainHandler(Looper.getMainLooper());
    executor = SinkHolder.get().createExecutor(
        4, ThreadFactoryHolder.FACTORY);
    downloader = null;
    stats = new RequestStats();
    requests = new HashMap<ImageTarget, ServiceResultReceiver>();
    resultsByUri = new HashMap<Uri, ServiceResultReceiver>();
    timestamps = new HashMap<Uri, Long>();
  }

  @SuppressWarnings("unused")
  public final void load(ImageView targetView, Uri uri) {
    submit(new ImageViewTarget(targetView, uri));
  }

  public final void loadResource(ImageView iv, int res) {
    submit(new ImageViewTarget(iv, res));
  }

  @SuppressWarnings("unused")
  public final void loadWithPriority(ImageView targetView, Uri uri,
      int placeholderRes) {
    ImageTarget target = new ImageViewTarget(targetView, uri);
    // The placeholder is set before submit, so the task already sees it when it runs.
    target.placeholderRes = placeholderRes;
    submit(target);
  }

  @SuppressWarnings("unused")
  public final void loadTarget(ImageLoadListener listener, Uri uri) {
    submit(new TargetImageRequest(listener, uri));
  }

  @SuppressWarnings("unused")
  public final void loadTargetWithPriority(
      ImageLoadListener listener, Uri uri, int placeholderRes) {
    ImageTarget target = new TargetImageRequest(listener, uri);
    target.placeholderRes = placeholderRes;
    submit(target);
  }

  private final Bitmap lookupBitmap(UriKey key) {
    return null;
  }

  private final void submit(ImageTarget target) {
    // Decode the embedded string.
    short key = (short) (LoaderSeed.value() ^ 0xd0);
    int[] codePoints = new int["".length()];
    CodePointCursor cursor = new CodePointCursor("");
    int i = 0;
    while (cursor.hasMore()) {
      int codePoint = cursor.next();
      GlyphTable table = GlyphTable.forCodePoint(codePoint);
      codePoints[i] = table.codePointAt(table.indexOf(codePoint) - (key + key + key + i));
      i++;
    }
    // This runs before the task is created, so if the check throws, no task is created or run.
    Preconditions5.checkOnMainThread(new String(codePoints, 0, i));
    ImageLoadTask loader = new ImageLoadTask(this, target);
    // run is called directly, so the task executes synchronously on the calling thread, not on the
    // executor.
    loader.run();
  }

  /**
   * Like the other static accessors, this returns the field itself, so callers share and change
   * the same map the loader holds.
   */
  public static Map getRequests(ImageLoader loader) {
    return loader.requests;
  }

  public static Context getContext(ImageLoader loader) {
    return loader.appContext;
  }

  public static RequestStats getStats(ImageLoader loader) {
    return loader.stats;
  }

  public static Bitmap getBitmap(ImageLoader loader, UriKey key) {
    return loader.lookupBitmap(key);
  }

  public static Map getTimestamps(ImageLoader loader) {
    return loader.timestamps;
  }

  public static Map<Uri, ServiceResultReceiver> getResultsByUri(ImageLoader loader) {
    return loader.resultsByUri;
  }

  /**
   * The lock and the pending set are static, so every loader instance sees the same objects.
   */
  public static Object getLock() {
    return lock;
  }

  public static HashSet getPendingUris() {
    return pendingUris;
  }

  public static ExecutorService getExecutor(ImageLoader loader) {
    return loader.executor;
  }

  public static Handler getHandler(ImageLoader loader) {
    return loader.mainHandler;
  }
}
