package app.core;

/**
 * A view that can be checked as a member of a group of checkable views; it tells the group when its
 * checked state changes.
 */
public interface CheckableItem<T> extends android.widget.Checkable {

    int getId();

    void setCheckedChangeListener(ResultCallback10 listener);
}
