/*
 * Static helpers that pick a BaseShape by integer type and adjust a view's background only when it
 * is a BackgroundDrawable; any other background is left untouched.
 */
package app;

import android.graphics.drawable.Drawable;
import app.core.ArcShape2;
import app.core.ArcShape3;
import app.core.BackgroundDrawable;
import app.core.BaseShape;
import app.core.Renderer;
import app.core.ViewUtils;
import android.view.View;

public class ShapeUtils {
   public static BaseShape createByType(int type) {
      BaseShape shape;
      // Type 1 gives ArcShape3; type 0 and every other value give ArcShape2, either directly or
      // through createDefault.
      if (type != 0) {
         if (type != 1) {
            shape = createDefault();
         } else {
            shape = new ArcShape3();
         }
      } else {
         shape = new ArcShape2();
      }

      return shape;
   }

   public static BaseShape createDefault() {
      return new ArcShape2();
   }

   public static Renderer createDefaultEdge() {
      return new Renderer();
   }

   public static void refreshBackground(View view) {
      Drawable background = view.getBackground();
      if (background instanceof BackgroundDrawable) {
         applyBackgroundState(view, (BackgroundDrawable)background);
      }

   }

   public static void setBackgroundAlpha(View view, float value) {
      Drawable background = view.getBackground();
      if (background instanceof BackgroundDrawable) {
         ((BackgroundDrawable)background).setAlpha(value);
      }

   }

   public static void applyBackgroundState(View view, BackgroundDrawable drawable) {
      // Only a drawable reporting needsRefresh is updated, taking the parent's absolute elevation
      // from ViewUtils as its new target value.
      if (drawable.needsRefresh()) {
         drawable.setTargetColor(ViewUtils.getParentAbsoluteElevation(view));
      }

   }
}
