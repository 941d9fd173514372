package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * A {@link FontLoadCallback} wrapper that applies a loaded typeface to the paint
 * before passing the result on to the delegate.
 */
public class FontCallbackWrapper extends FontLoadCallback {
  public final TextAppearance resources;
  public final Context context;
  public final TextPaint paint;
  public final FontLoadCallback delegate;

  public FontCallbackWrapper(
      TextAppearance resources,
      Context context,
      TextPaint paint,
      FontLoadCallback delegate) {
    this.resources = resources;
    this.context = context;
    this.paint = paint;
    this.delegate = delegate;
  }

  @Override
  public void onFontLoaded(Typeface typeface, boolean fontResolvedSynchronously) {
    resources.applyTextPaint(context, paint, typeface);
    delegate.onFontLoaded(typeface, fontResolvedSynchronously);
  }

  @Override
  public void onFontError(int reason) {
    delegate.onFontError(reason);
  }
}
