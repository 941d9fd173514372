/*
 * Applies a style overlay to a context's theme. When the context is an Activity, the style is also
 * applied to the theme of its decor view's context, which can be a separate theme object. When
 * there is no decor view yet, only the context's own theme changes.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

public final class ThemeUtils
{
  public static void applyThemeStyle(Context context, int style)
  {
    // Passing true for force lets the style override attributes the theme already sets.
    context.getTheme().applyStyle(style, true);
    if ((context instanceof Activity))
    {
      Resources.Theme theme = getActivityTheme((Activity)context);
      if (theme != null) {
        theme.applyStyle(style, true);
      }
    }
  }
  
  public static Resources.Theme getActivityTheme(Activity activity)
  {
    Window window = activity.getWindow();
    if (window != null)
    {
      // peekDecorView returns null instead of creating the decor view, so calling this early has
      // no side effect on the window.
      View decorView = window.peekDecorView();
      if (decorView != null)
      {
        Context context = decorView.getContext();
        if (context != null) {
          return context.getTheme();
        }
      }
    }
    return null;
  }
}
