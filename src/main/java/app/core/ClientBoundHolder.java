/*
 * Empty generic type whose parameter must extend Marker15; it declares no members.
 */
package app.core;

public class ClientBoundHolder<C extends Marker15> {
}
