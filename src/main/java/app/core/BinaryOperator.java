package app.core;

/** Combines two corner sizes into one. */
public interface BinaryOperator {
    RectSizer apply(RectSizer first, RectSizer second);
}
