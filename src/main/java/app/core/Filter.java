/*
 * Base for predicates that decide whether a given anchor is accepted.
 */
package app.core;

public abstract class Filter<T extends Anchor> {
	public abstract boolean accept(T anchor);
}
