package app.core;

public abstract class EventListener6 {

    public void onChanged(ActionButton button) {

    }

    public void onRestored(ActionButton button) {

    }

    public void onExpanded(ActionButton button) {

    }

    public void onCollapsed(ActionButton button) {

    }
}
