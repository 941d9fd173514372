/*
 * An Extension implementation that declares no members of its own.
 */
package app.core;

public final class EmptyExtension implements Extension {
}
