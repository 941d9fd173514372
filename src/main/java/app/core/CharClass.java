package app.core;

/** What a Code 128 writer finds at a position of its text: see {@link Code128Writer#classifyAt}. */
public enum CharClass {
    UNCODABLE,
    ONE_DIGIT,
    TWO_DIGITS,
    FNC_1
}
