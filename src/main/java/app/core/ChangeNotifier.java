/*
 * Turns a boolean result callback into a check-state change on a CheckableGroup: true checks the
 * item, false unchecks it using the group's single-choice setting, and the group's listener is
 * notified only when that change reports success.
 */
package app.core;

public class ChangeNotifier implements ResultCallback10 {
    public final CheckableGroup owner;

    public ChangeNotifier(CheckableGroup owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object object, boolean result) {
        // The object must be a CheckableItem; any other type fails here with ClassCastException.
        notifyChange((CheckableItem) object, result);
    }

    public void notifyChange(CheckableItem characteristic, boolean check) {
        if (check) {
            if (!CheckableGroup.checkIn(this.owner, characteristic)) {
                return;
            }
        } else if (!CheckableGroup.uncheckIn(this.owner, characteristic, CheckableGroup.isSingleChoiceIn(this.owner))) {
            return;
        }
        CheckableGroup.notifyListenerOf(this.owner);
    }
}
