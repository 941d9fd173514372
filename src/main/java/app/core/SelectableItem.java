/*
 * Contract for a selectable item that can be saved as a Parcelable, holds a value of type S, and
 * builds its own editing view. Some default methods are just other names for required ones.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Collection;

public interface SelectableItem<S> extends Parcelable {
    Collection<Long> getIds();

    /**
     * The default simply returns getIds(), so both names give the same collection.
     */
    default Collection<Long> getSelectedDays() {
        return getIds();
    }

    default Collection<Pair<Long, Long>> ranges() {
        return getRanges();
    }

    default boolean isActive() {
        return isEnabled();
    }
    void setId(long id);
    S getItem();
    void setItem(S item);
    String getTitle(Context context);
    String getSubtitle(Context context);
    String getDescription();
    Collection<Pair<Long, Long>> getRanges();
    int getColumnCount();
    int getIconRes(Context context);
    boolean isEnabled();
    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, DateRange dateRange, ValueHandler<S> widgetListener);
    void setDateFormat(SimpleDateFormat format);

    /**
     * All fields share one focus listener. The keyboard is hidden only when none of them still has
     * focus, so moving between them keeps it open. Then the first field is focused.
     */
    static void watchFocus(EditText... editTexts) {
        // An empty argument list returns before any listener is set or any focus request is made.
        if (editTexts.length == 0) {
            return;
        }

        final View.OnFocusChangeListener listener = (view, hasFocus) -> {
            for (EditText editText : editTexts) {
                if (editText.hasFocus()) {
                    return;
                }
            }
            ViewUtils.hideKeyboard(view);
        };

        for (EditText editText : editTexts) {
            editText.setOnFocusChangeListener(listener);
        }

        ViewUtils.requestFocus(editTexts[0]);
    }

}
