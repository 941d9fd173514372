package app.core;

public class ChangeNotifier implements ResultCallback10 {
    public final CheckableGroup owner;

    public ChangeNotifier(CheckableGroup owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object object, boolean result) {
        notifyChange((CharacteristicCallback) object, result);
    }

    public void notifyChange(CharacteristicCallback characteristic, boolean check) {
        if (check) {
            if (!CheckableGroup.checkOf(this.owner, characteristic)) {
                return;
            }
        } else if (!CheckableGroup.uncheckOf(this.owner, characteristic, CheckableGroup.isSingleChoiceOf(this.owner))) {
            return;
        }
        CheckableGroup.fireChanged(this.owner);
    }
}
