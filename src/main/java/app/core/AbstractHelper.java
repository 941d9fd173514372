/*
 * Abstract subclass of ReaderBase that declares no members of its own.
 */
package app.core;

public abstract class AbstractHelper extends ReaderBase {
}
