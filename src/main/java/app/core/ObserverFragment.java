/*
 * Fragment base that keeps value listeners in registration order; adding a listener already
 * present changes nothing, and add and remove report whether the set changed.
 */
package app.core;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class ObserverFragment<S> extends Fragment {
    public final LinkedHashSet<ValueHandler<S>> listeners = new LinkedHashSet<>();

    public boolean addListener(ValueHandler<S> listener) {
        return this.listeners.add(listener);
    }

    public boolean removeListener(ValueHandler<S> listener) {
        return this.listeners.remove(listener);
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public abstract SelectableItem<S> createState();
}
