/*
 * Declares a final class that implements Extension and adds no members.
 */
package app.core;

final public class NoOpCallback2 implements Extension {}
