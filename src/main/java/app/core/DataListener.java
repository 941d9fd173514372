/*
 * Callback contract with two events: one delivers a string together with a list of items, the
 * other delivers a single string.
 */
package app.core;

import java.util.List;

public interface DataListener {
    void onDataReceived(String str, List<?> list);

    void onMessage(String str);
}
