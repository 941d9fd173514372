/*
 * ByteString2 base whose subclasses test a match against another ByteString2 and two ints.
 */
package app.core;

public abstract class AbstractMatcher extends ByteString2 {
    public abstract boolean matches(ByteString2 other, int i, int i2);
}
