/*
 * Stores an immutable range with first and last values plus a start and a length; end is derived
 * as start + length, so start 4 and length 3 give end 7.
 */
package app.core;

public final class Span {

    public final int first;
    public final int end;
    public final int last;
    public final int length;
    public final int start;

    /**
     * Parameters come in first, start, length, last order, which differs from the field order.
     */
    public Span(int first, int start, int length, int last) {
        this.first = first;
        this.last = last;
        this.start = start;
        this.length = length;
        this.end = start + length;
    }

    public int getFirst() {
        return this.first;
    }

    public int getLast() {
        return this.last;
    }

    public int getEnd() {
        return this.end;
    }

    public int getStart() {
        return this.start;
    }

    public int getLength() {
        return this.length;
    }
}
