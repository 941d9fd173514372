/*
 * Passes the before and after text-change callbacks through to the host's listener, keeping the
 * argument order the framework supplies. The listener is fetched anew on each callback, so a
 * listener swapped on the host takes effect at the next change.
 */
package app.core;

import android.text.Editable;

/**
 * Forwards text change callbacks to the host's listener.
 */
public class TextWatcherAdapter extends TextWatcherBase {
    public final EditorHost host;

    public TextWatcherAdapter(EditorHost host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence seq, int start, int after, int before) {
        host.getListener().beforeChange(seq, start, after, before);
    }

    @Override
    public void afterTextChanged(Editable edit) {
        host.getListener().afterChange(edit);
    }

}
