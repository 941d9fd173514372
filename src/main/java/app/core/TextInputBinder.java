/*
 * Keeps an EditorHost attached to whichever EditText a DateInputView event carries. The shared
 * text watcher and the presenter's focus listener move from the old field to the new one, then the
 * presenter is bound and attached to the host.
 */
package app.core;

public class TextInputBinder implements Listener {

    public final EditorHost editor;

    public TextInputBinder(EditorHost editor) {
        this.editor = editor;
    }

    @Override
    public void onEvent(DateInputView event) {
        if (EditorHost.editTextOf(editor) == event.getEditText()) {
            return;
        }
        // Detaching first stops the old field from still feeding text changes into the editor
        // after it is replaced.
        if (EditorHost.editTextOf(editor) != null) {
            EditorHost.editTextOf(editor).removeTextChangedListener(EditorHost.watcherOf(editor));
            // Clears the focus listener only when it is the presenter's, leaving any other
            // listener on the old field in place.
            if (EditorHost.editTextOf(editor).getOnFocusChangeListener() == editor.getPresenter().getFocusListener()) {
                EditorHost.editTextOf(editor).setOnFocusChangeListener(null);
            }
        }
        EditorHost.setEditTextOf(editor, event.getEditText());
        if (EditorHost.editTextOf(editor) != null) {
            EditorHost.editTextOf(editor).addTextChangedListener(EditorHost.watcherOf(editor));
        }
        editor.getPresenter().bindEditText(EditorHost.editTextOf(editor));
        EditorHost.attachHost(editor, editor.getPresenter());
    }
}
