package app.core;

/** What a calendar view lets the user pick: a day of a month, or a year. */
public enum SelectionMode {
    DAY,
    YEAR
}
