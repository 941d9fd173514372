/*
 * Subclass of EventListener2 that adds nothing and inherits all of its behavior.
 */
package app.core;

public class ExtendedEventListener extends EventListener2
{
}
