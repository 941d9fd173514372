/*
 * Forwards sheet item-selection events to the owning SheetController by index, and ignores offset
 * changes.
 */
package app.core;

import android.view.View;

public class DragCallback2 extends SheetCallback {
    public final SheetController owner;

    public DragCallback2(SheetController sheetController) {
        this.owner = sheetController;
    }

    @Override // app.core.SheetCallback
    public void onItemSelected(View view, int i) {
        SheetController.handleItemSelected(this.owner, i);
    }

    @Override // app.core.SheetCallback
    public void onOffsetChanged(View view, float f) {
    }
}
