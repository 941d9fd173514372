/*
 * Base class for hooks that an editor host calls on focus, click, text-change and accessibility
 * events. Every hook here does nothing or returns a neutral default (a null listener, false, true
 * or 0), so a subclass overrides only what it needs. The constructor captures the host, the host's
 * event view, its context and its checkable helper once, in final fields. bindEditText,
 * beforeChange and afterChange only forward to attachTo, onTextChanged and onAfterTextChanged, so
 * subclasses should override those targets.
 */
package app.core;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public abstract class AccessibilityHelper {

    public final DateInputView owner;
    public final EditorHost view;
    public final Context context;
    public final CheckableIconButton helper;

    /**
     * The parameter is an EditorHost despite its name, and owner is read from its event field, so
     * that field must be set before this constructor runs.
     */
    public AccessibilityHelper(EditorHost TextInputLayout) {
        this.owner = TextInputLayout.event;
        this.view = TextInputLayout;
        this.context = TextInputLayout.getContext();
        this.helper = TextInputLayout.getCheckableHelper();
    }

    public void onRefresh() {
    }

    public void onEnabledChanged(boolean enabled) {
    }

    public View.OnFocusChangeListener getEditFocusListener() {
        return null;
    }

    public View.OnClickListener getClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getFocusListener() {
        return null;
    }

    public void onInitializeNodeInfo(View host, AccessibilityNodeInfoCompat info) {
    }

    public void onSendEvent(View host, AccessibilityEvent event) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public void onAfterTextChanged(Editable editable) {
    }

    public boolean hasPendingUpdate() {
        return false;
    }

    public void attachTo(EditText editText) {
    }

    public void bindEditText(EditText editText) {
        attachTo(editText);
    }

    /**
     * Arguments pass through in order, so onTextChanged receives this method's count and after in
     * its before and count slots.
     */
    public void beforeChange(CharSequence charSequence, int start, int count, int after) {
        onTextChanged(charSequence, start, count, after);
    }

    public void afterChange(Editable editable) {
        onAfterTextChanged(editable);
    }

    /**
     * Final so subclasses keep this behaviour; it turns accessibility off on the host view, not on
     * this helper.
     */
    public final void disableAccessibility() {
        view.setAccessibilityEnabled(false);
    }

    public boolean isHoverEnabled() {
        return false;
    }

    /**
     * By default every action id is accepted.
     */
    public boolean isValidAction(int i) {
        return true;
    }

    public boolean isSpeakOnFocusEnabled() {
        return false;
    }

    public boolean isTouchExplorationEnabled() {
        return false;
    }

    public boolean isClickEnabled() {
        return false;
    }

    public AccessibilityManagerCompat.TouchExplorationStateChangeListener getTouchListener() {
        return null;
    }

    public int getInputType() {
        return 0;
    }

    public void onDetach() {}

    public int getSelectionMode() {
        return 0;
    }
}
