/*
 * Declares a sink that reports a count and writes itself into an EncoderContext.
 */
package app.core;

public interface ByteSink3 {
    int getCount();

    void writeTo(EncoderContext target);
}
