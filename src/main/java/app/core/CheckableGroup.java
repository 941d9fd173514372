/*
 * Tracks checkable items keyed by id, along with the set of ids currently checked, and keeps each
 * item's own checked state in step with that set. Items are registered through addItem, which
 * installs a ChangeNotifier on each one. Id-based calls and uncheckAll notify the listener with a
 * copy of the checked ids, but only when the set actually changed. While the group is enabled,
 * checking an item first unchecks the one getCheckedId reports.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CheckableGroup<T extends CheckableItem<T>> {
    /**
     * While false, getCheckedId returns -1, so check does not displace an earlier checked item.
     * Toggling this clears every check.
     */
    public boolean enabled;
    public SelectionListener2 listener;
    /**
     * When true, uncheckById will not uncheck the last remaining checked item.
     */
    public boolean singleChoice;
    /**
     * Keyed by item id, so a later item with the same id replaces the earlier entry.
     */
    public final Map<Integer, T> items = new HashMap();
    public final Set<Integer> checkedIds = new HashSet();

    // Entry points for the listener that each item reports its checked-state changes to.
    public static void notifyListenerOf(CheckableGroup checkableGroup) {
        checkableGroup.notifyListener();
    }

    /**
     * keepOne goes straight to uncheck, which keeps a sole checked item checked.
     */
    public static boolean uncheckIn(CheckableGroup checkableGroup, CheckableItem item, boolean keepOne) {
        return checkableGroup.uncheck(item, keepOne);
    }

    public static boolean checkIn(CheckableGroup checkableGroup, CheckableItem item) {
        return checkableGroup.check(item);
    }

    public static boolean isSingleChoiceIn(CheckableGroup checkableGroup) {
        return checkableGroup.singleChoice;
    }

    public void setEnabled(boolean enabled) {
        // Only a real change clears the checks, and uncheckAll notifies only if something was
        // checked.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            uncheckAll();
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public boolean isSingleChoice() {
        return this.singleChoice;
    }

    public void setListener(SelectionListener2 selectionListener) {
        this.listener = selectionListener;
    }

    public void addItem(T item) {
        this.items.put(Integer.valueOf(item.getId()), item);
        // An item added while already checked goes through check, so it can displace the current
        // choice. No listener notification is sent here.
        if (item.isChecked()) {
            check(item);
        }
        item.setCheckedChangeListener(new ChangeNotifier(this));
    }

    public void removeItem(T item) {
        // Detached before removal, so the dropped item keeps no notifier pointing at this group.
        // Removing a checked item sends no notification.
        item.setCheckedChangeListener(null);
        this.items.remove(Integer.valueOf(item.getId()));
        this.checkedIds.remove(Integer.valueOf(item.getId()));
    }

    public void checkById(int i) {
        T item = this.items.get(Integer.valueOf(i));
        if (item == null) {
            return;
        }
        // The listener fires only if the id was newly added. An id that is already checked is a
        // no-op.
        if (check(item)) {
            notifyListener();
        }
    }

    public void uncheckById(int i) {
        T item = this.items.get(Integer.valueOf(i));
        if (item == null) {
            return;
        }
        // In single-choice mode, unchecking the only checked item leaves it checked and sends
        // nothing.
        if (uncheck(item, this.singleChoice)) {
            notifyListener();
        }
    }

    public void uncheckAll() {
        // Sampled before the loop because the loop empties the set. Passing false means no item is
        // kept checked.
        boolean hadChecked = !this.checkedIds.isEmpty();
        Iterator<T> it = this.items.values().iterator();
        while (it.hasNext()) {
            uncheck(it.next(), false);
        }
        if (hadChecked) {
            notifyListener();
        }
    }

    public int getCheckedId() {
        // Returns the first id in HashSet order, which is arbitrary when several ids are checked.
        // -1 means the group is disabled or nothing is checked.
        return (!this.enabled || this.checkedIds.isEmpty()) ? -1 : this.checkedIds.iterator().next().intValue();
    }

    public Set<Integer> getCheckedIds() {
        // A copy, so neither callers nor listeners can change the internal set.
        return new HashSet(this.checkedIds);
    }

    /**
     * Orders the checked ids by child position and keeps only children that implement
     * CheckableItem. Checked ids with no matching child are dropped.
     */
    public List<Integer> getCheckedChildIds(ViewGroup viewGroup) {
        Set<Integer> checkedIds = getCheckedIds();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if ((childAt instanceof CheckableItem) && checkedIds.contains(Integer.valueOf(childAt.getId()))) {
                arrayList.add(Integer.valueOf(childAt.getId()));
            }
        }
        return arrayList;
    }

    private boolean check(CheckableItem<T> item) {
        int id = item.getId();
        if (this.checkedIds.contains(Integer.valueOf(id))) {
            return false;
        }
        // Example: while enabled with id 5 checked, checking id 7 unchecks 5 and then adds 7.
        // While disabled, the lookup uses -1 instead.
        T previous = this.items.get(Integer.valueOf(getCheckedId()));
        if (previous != null) {
            uncheck(previous, false);
        }
        boolean add = this.checkedIds.add(Integer.valueOf(id));
        // setChecked is called only when the item's state differs, so there is no redundant call.
        if (!item.isChecked()) {
            item.setChecked(true);
        }
        return add;
    }

    private boolean uncheck(CheckableItem<T> item, boolean keepOne) {
        int id = item.getId();
        if (!this.checkedIds.contains(Integer.valueOf(id))) {
            return false;
        }
        // This item is the sole checked one and must be kept: it is forced to checked and no
        // change is reported.
        if (keepOne && this.checkedIds.size() == 1 && this.checkedIds.contains(Integer.valueOf(id))) {
            item.setChecked(true);
            return false;
        }
        boolean remove = this.checkedIds.remove(Integer.valueOf(id));
        // Clears the item's own state only if it is still set, mirroring check.
        if (item.isChecked()) {
            item.setChecked(false);
        }
        return remove;
    }

    private void notifyListener() {
        // The listener is optional and receives a fresh copy of the ids on each call.
        if (this.listener != null) {
            this.listener.onSelectionChanged(getCheckedIds());
        }
    }
}
