/*
 * Declares read access to an enabled flag, options, a callback and a limit.
 */
package app.core;

public interface RequestConfig extends Base{
    boolean isEnabled();

    Payload5 getOptions();

    ByteString getCallback();

    int getLimit();
}
