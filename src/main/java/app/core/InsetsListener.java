/*
 * Window-insets callback for a bottom sheet dialog. On each change it detaches the helper from the
 * current behavior. When insets are present, it wraps the container with them, attaches the
 * behavior to the dialog window and reattaches the helper. The insets are returned unchanged.
 */
package app.core;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public class InsetsListener implements OnApplyWindowInsetsListener {
   public final BottomSheetDialogImpl owner;

   public InsetsListener(BottomSheetDialogImpl owner) {
      this.owner = owner;
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      // The detach runs first so the helper is never attached twice when insets arrive again.
      if (BottomSheetDialogImpl.getBehavior(this.owner) != null) {
         BottomSheetDialogImpl.getHelper(this.owner).detach(BottomSheetDialogImpl.getBehavior(this.owner));
      }

      if (insets != null) {
         BottomSheetDialogImpl.setInsets(this.owner, new WindowInsetsWrapper(BottomSheetDialogImpl.getContainer(this.owner), insets, null));
         BottomSheetDialogImpl.getBehavior(this.owner).attach(this.owner.getWindow());
         BottomSheetDialogImpl.getHelper(this.owner).reattach(BottomSheetDialogImpl.getBehavior(this.owner));
      }

      return insets;
   }
}
