/*
 * Set holding a single element. Membership, iteration, array copying and string form all act on
 * that one element, and its hash code is computed lazily and cached in a field.
 */
package app.core;

/** An immutable set with exactly one element. */
@SuppressWarnings("serial")
public final class SingletonSet<E> extends AbstractImmutableSet<E> {
	public final transient E element;
	// Cached hash code of the element; 0 until computed.
	public transient int cachedHash;

	public SingletonSet(E element) {
		this.element = NullChecker.checkNotNull(element);
	}

	/**
	 * This constructor skips the null check and trusts the supplied hash code as already computed.
	 */
	public SingletonSet(E element, int hashCode) {
		this.element = element;
		this.cachedHash = hashCode;
	}

	@Override
	public final boolean contains(Object target) {
		return element.equals(target);
	}

	@Override
	public final ReadOnlyIterator2<E> iterator() {
		return new SingletonIterator(element);
	}

	@Override
	public final ImmutableList2<E> asImmutableList() {
		return ImmutableList2.of(element);
	}

	@Override
	public final boolean isPartialView() {
		return false;
	}

	@Override
	public final int size() {
		return 1;
	}

	@Override
	public final int copyIntoArray(Object[] dst, int offset) {
		// Writes the element at offset and returns the next free index, so offset 3 returns 4.
		dst[offset] = element;
		return offset + 1;
	}

	@Override
	public final int hashCode() {
		int code = cachedHash;
		// Zero means not yet computed, so an element whose hash is 0 is rehashed on every call,
		// and isHashCodeCached keeps reporting false.
		if (code == 0) {
			code = element.hashCode();
			cachedHash = code;
		}
		return code;
	}

	@Override
	public final boolean isHashCodeCached() {
		return cachedHash != 0;
	}

	@Override
	public final String toString() {
		String elementToString = element.toString();
		// The capacity leaves room for the two brackets around the element's text.
		return new StringBuilder(
				2 + String.valueOf(elementToString).length())
				.append('[')
				.append(elementToString)
				.append(']')
				.toString();
	}
}
