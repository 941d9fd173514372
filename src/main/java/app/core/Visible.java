package app.core;

/** A part of a time picker that can be set up, brought up to date, shown and hidden. */
public interface Visible {
    void refresh();

    void invalidate();

    void show();

    void hide();
}
