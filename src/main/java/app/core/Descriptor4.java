/*
 * Extends Identifiable with a readiness flag, a count and a Detail object.
 */
package app.core;

public interface
Descriptor4 extends Identifiable{
		boolean isReady();
		int getCount();
		Detail getInfo();
}
