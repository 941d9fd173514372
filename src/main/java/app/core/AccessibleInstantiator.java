package app.core;

import org.objenesis.instantiator.annotations.Instantiator;
import org.objenesis.instantiator.annotations.Typology;

/**
 * Instantiator that calls setAccessible(true) on the inherited constructor
 * to bypass visibility checks.
 * @param <T> the type of object to instantiate
 */
@Instantiator(Typology.NOT_COMPLIANT)
public class AccessibleInstantiator<T> extends BaseInstantiator<T> {

	public AccessibleInstantiator(final Class<T> type) {
		super(type);
		if (constructor != null) {
			constructor.setAccessible(true);
		}
	}
}
