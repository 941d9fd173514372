/*
 * Listener that, on completion, closes the target obtained from its stored Owner.
 */
package app.core;

public final class CloseAction implements ActionListener {
   public final Owner owner;

   public CloseAction(Owner owner) {
      this.owner = owner;
   }

   @Override
   public final void onComplete() {
      Owner.getTarget(this.owner).close();
   }
}
