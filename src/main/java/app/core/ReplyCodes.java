/*
 * A final class with no members, so it defines no codes or behavior.
 */
package app.core;

public final class ReplyCodes {
}
