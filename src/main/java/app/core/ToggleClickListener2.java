/*
 * On a click, enables the owner's action view only when its state source is active, then flips the
 * toggle, applies the new toggle state and refreshes the owner.
 */
package app.core;

import android.view.View;

public class ToggleClickListener2 implements View.OnClickListener {

  public final IconPresenter owner;

  public ToggleClickListener2(IconPresenter owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View item) {
    IconPresenter.getActionView(owner).setEnabled(IconPresenter.getStateSource(owner).isActive());
    // The toggle flips before applyToggle, so applyToggle sees the new state.
    IconPresenter.getToggle(owner).toggle();
    IconPresenter.applyToggle(owner, IconPresenter.getToggle(owner));
    IconPresenter.refresh(owner);
  }
}
