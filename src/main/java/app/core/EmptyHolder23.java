/*
 * Declares no fields or methods; it inherits only Object's behavior.
 */
package app.core;

public class EmptyHolder23 {
}
