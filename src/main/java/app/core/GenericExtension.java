/*
 * An empty generic class with two type parameters, the first bounded by ExchangeChannel; it
 * declares no members.
 */
package app.core;

public class GenericExtension<ContainingType extends ExchangeChannel, Type> {
}
