package app.core;

import android.view.View;

/** Holds a text field's clear button, which {@link ClearButtonWatcher} shows while the field has text. */
public class ClearButtonHolder {
    public View clearButton;
}
