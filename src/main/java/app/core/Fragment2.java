package app.core;

/** A value of an enumerated message field, known by its number on the wire. */
public interface Fragment2 {
    int getNumber();
}
