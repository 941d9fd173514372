/*
 * Iterates over a source's entries and returns the value held by each entry in turn.
 */
package app.core;

public class EntryIterator3<T> extends BaseIterator<T> {
	public final Source3<T> source;

	public EntryIterator3(Source3<T> source) {
		super(source.entries, null);
		this.source = source;
	}

	@Override
	public T next() {
		return (T) nextEntry().value;
	}
}
