/*
 * Mutable holder for parser fields, such as labels, constants, buffers, offsets and counters, with
 * no behavior; every field is public and starts at Java's default value.
 */
package app.core;

public class ParserState {
    public Label[] labels;
    public Object[] constants;
    public int offset;
    public int length;
    public String name;
    public int position;
    public String descriptor;
    public int flags;
    public ProtoNode[] nodes;
    public Object[] values;
    public char[] buffer;
    public Label[] startLabels;
    public int index;
    public Label[] endLabels;
    public int depth;
    public BytePath path;
    public int count;
    public int[] offsets;
    public int limit;
    public int[] codes;
}
