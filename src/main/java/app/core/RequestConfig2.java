/*
 * Read-only view of a request's callback, enabled flag, timeout and headers.
 */
package app.core;

import app.core.JUW;

public interface RequestConfig2 extends Base {

    JUW getCallback();

    boolean isEnabled();

    int getTimeout();

    FieldValue getHeaders();
}
