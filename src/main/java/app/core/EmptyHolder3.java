/*
 * Class with no members; only its type can be used.
 */
package app.core;

public class EmptyHolder3 {
}
