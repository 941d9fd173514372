/*
 * Abstract specialisation of Filter for Anchor that adds no members of its own.
 */
package app.core;

public abstract class BaseListener extends Filter<Anchor> {

}
