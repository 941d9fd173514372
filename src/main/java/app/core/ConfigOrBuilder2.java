/*
 * Read accessors for a message's name bytes, mode number and options, plus a presence check for
 * options.
 */
package app.core;

public interface ConfigOrBuilder2 extends Base {
    ByteString getNameBytes();

    int getModeValue();

    ResultHolder getOptions();

    ByteString getOptionsBytes();

    boolean hasOptions();
}
