/*
 * Pairs an index with a score and orders items ascending by score using Double.compareTo; both
 * fields start at -1.
 */
package app.core;

public final class ScoredItem implements Comparable<ScoredItem> {
    public int index = -1;
    public double real = -1.0d;

    @Override
    public int compareTo(ScoredItem other) {
        return Double.valueOf(real).compareTo(Double.valueOf(other.real));
    }
}
