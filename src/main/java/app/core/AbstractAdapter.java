/*
 * Abstract ObjectFactory with no members of its own, so subclasses supply the whole
 * implementation.
 */
package app.core;

public abstract class AbstractAdapter implements ObjectFactory {
}
