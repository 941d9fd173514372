package app.core;

/**
 * A position in the bytecode of a method, referred to by attributes and by the parser's state.
 */
public class Label {
    /** The offset of this position in the method's bytecode. */
    public int bytecodeOffset;
}
