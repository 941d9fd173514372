/*
 * Callback receiving the list of error results once a post operation completes.
 */
package app.core;

import java.util.List;

public interface PostCompletionListener {
    public void onPostCompleted(List<ErrorResult> results);
}
